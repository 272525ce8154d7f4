package com.cyleza.neeraj.quicktatkal.dao;

import com.cyleza.neeraj.quicktatkal.model.BookingDetails;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;
import com.cyleza.neeraj.quicktatkal.model.WaitlistTicket;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.UUID;

/**
 * Each method opens the default Realm instance and closes it itself, apart from getAllTickets.
 */
public class TicketDao {

    /**
     * This method saves the ticket details in the local store
     */
    public void saveTicket(final PassengerTicket ticket) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The random UUID becomes the new object's primary key, so every save adds a new
                // row even when the same ticket is saved twice.
                PassengerTicket ticketEntry = realm.createObject(PassengerTicket.class, UUID.randomUUID().toString());
                ticketEntry.setTicketNo(ticket.getTicketNo());
                ticketEntry.setFromStation(ticket.getFromStation());
                ticketEntry.setToStation(ticket.getToStation());
                ticketEntry.setTrainNo(ticket.getTrainNo());
                ticketEntry.setTrainName(ticket.getTrainName());
                ticketEntry.setClassCode(ticket.getClassCode());
                ticketEntry.setPassengerName(ticket.getPassengerName());
                ticketEntry.setGender(ticket.getGender());
                ticketEntry.setMobile(ticket.getMobile());
                ticketEntry.setQuota(ticket.getQuota());
                ticketEntry.setEmail(ticket.getEmail());
            }
        });
        realm.close();
    }


    /**
     * This method would get all the tickets saved in the local store
     */
    public RealmResults<PassengerTicket> getAllTickets(){
        // This instance is left open because live RealmResults can only be read while their Realm
        // is open.
        Realm realm= Realm.getDefaultInstance();
        RealmResults<PassengerTicket> ticket=realm.where(PassengerTicket.class)
                .findAll();
        return ticket;
    }


    /**
     * This method would return the specific record according to the ticketNo passed as the param
     */
    public PassengerTicket getTicketByNo(int ticketNo){
        Realm realm= Realm.getDefaultInstance();
        PassengerTicket ticket=realm.where(PassengerTicket.class)
                .equalTo("ticketNo",ticketNo)
                .findFirst();
        // An unmanaged copy stays readable once the Realm is closed.
        if(ticket!=null)
            ticket=realm.copyFromRealm(ticket);
        realm.close();
        return ticket;
    }


    /**
     * This method would return the next serial no to be allotted to this tatkal ticket
     */
    public int nextTicketNo(){
        Realm realm= Realm.getDefaultInstance();
        // max returns null when the table is empty, so numbering starts at 1; for example, with a
        // highest ticketNo of 7 the next one is 8.
        Number num=realm.where(PassengerTicket.class).max("ticketNo");
        int nextID;
        if(num==null)
            nextID=1;
        else
            nextID=num.intValue()+1;

        realm.close();
        return nextID;
    }


    /**
     * This method would return the count of all the tickets saved in the local store
     */
    public int countTickets(){
        Realm realm= Realm.getDefaultInstance();
        // count returns a primitive long, so num can never be null and the null branch never runs.
        Number num=realm.where(PassengerTicket.class).count();
        int count;
        if(num==null)
            count=0;
        else
            count=num.intValue();

        realm.close();
        return count;
    }


    /**
     * This method would delete the tickets, bookings and waitlist entries with the ticketNo passed as the param
     */
    public void deleteTicketsByNo(final int ticketNo){
        // All three deletions run in one transaction, so either every matching row goes or none
        // does.
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<PassengerTicket> tickets = realm.where(PassengerTicket.class)
                        .equalTo("ticketNo", ticketNo)
                        .findAll();
                RealmResults<BookingDetails> bookings = realm.where(BookingDetails.class)
                        .equalTo("childCount", ticketNo)
                        .findAll();
                RealmResults<WaitlistTicket> waitlistTickets=realm.where(WaitlistTicket.class)
                        .equalTo("seatCount",ticketNo)
                        .findAll();

                tickets.deleteAllFromRealm();
                bookings.deleteAllFromRealm();
                waitlistTickets.deleteAllFromRealm();
            }
        });
        realm.close();
    }
}
