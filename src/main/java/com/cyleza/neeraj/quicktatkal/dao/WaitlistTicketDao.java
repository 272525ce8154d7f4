package com.cyleza.neeraj.quicktatkal.dao;

import com.cyleza.neeraj.quicktatkal.model.WaitlistTicket;

import io.realm.Realm;

import java.util.UUID;

/**
 * Each method opens the default Realm instance and closes it again before returning.
 */
public class WaitlistTicketDao {

    /**
     * This method would save the WaitlistTicket in the local data store
     */
    public void saveWaitlistTicket(final WaitlistTicket ticket) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The random UUID becomes the new object's primary key, so every call inserts a
                // new row.
                WaitlistTicket ticketEntry = realm.createObject(WaitlistTicket.class, UUID.randomUUID().toString());
                // passengerName is not copied, so the stored entry keeps the field's default.
                ticketEntry.setSeatCount(ticket.getSeatCount());
                ticketEntry.setConfirmed(ticket.isConfirmed());
                ticketEntry.setCancelled(ticket.isCancelled());
                ticketEntry.setRemarks(ticket.getRemarks());
                ticketEntry.setJourneyDate(ticket.getJourneyDate());
            }
        });
        realm.close();
    }


    /**
     * This method would return the specific WaitlistTicket according to the param of ticketNo entered
     */
    public WaitlistTicket getWaitlistTicket(int ticketNo){
        Realm realm= Realm.getDefaultInstance();
        WaitlistTicket ticket=realm.where(WaitlistTicket.class)
                .equalTo("seatCount",ticketNo)
                .findFirst();
        // Once the Realm is closed, a managed object can no longer be read, so a copy is returned.
        if(ticket!=null)
            ticket=realm.copyFromRealm(ticket);
        realm.close();
        return ticket;
    }
}
