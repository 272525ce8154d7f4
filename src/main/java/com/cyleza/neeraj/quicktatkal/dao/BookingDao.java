package com.cyleza.neeraj.quicktatkal.dao;

import com.cyleza.neeraj.quicktatkal.model.BookingDetails;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.UUID;

/**
 * Each method opens the default Realm instance and closes it again before returning, apart from
 * findBookingsByTicketNo.
 */
public class BookingDao {


    /**
     * This method would allow to save the booking details in the local store
     */
    public void saveBooking(final BookingDetails booking) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The random UUID becomes the new object's primary key, so every call inserts a
                // new row.
                BookingDetails bookingEntry = realm.createObject(BookingDetails.class, UUID.randomUUID().toString());
                bookingEntry.setPassengerCount(booking.getPassengerCount());
                bookingEntry.setChildCount(booking.getChildCount());
                bookingEntry.setToStation(booking.getToStation());
                bookingEntry.setArrivalTime(booking.getArrivalTime());
                bookingEntry.setPaymentMode(booking.getPaymentMode());
                bookingEntry.setDepartureTime(booking.getDepartureTime());
                bookingEntry.setTrainName(booking.getTrainName());
                bookingEntry.setPaymentStatus(booking.getPaymentStatus());

            }
        });
        realm.close();
    }


    /**
     * This method return what should be the next id for the booking to be saved
     */
    public int nextBookingId(){
        Realm realm= Realm.getDefaultInstance();
        // max returns null when the table is empty, so ids start at 1; for example, with a highest
        // passengerCount of 4 the next id is 5.
        Number num=realm.where(BookingDetails.class).max("passengerCount");
        int nextID;
        if(num==null)
            nextID=1;
        else nextID=num.intValue()+1;
        realm.close();
        return nextID;
    }


    /**
     * This method would filter the booking details with the list of all the bookings
     * on the basis of ticketNo param passed as an argument
     */
    public RealmResults<BookingDetails> findBookingsByTicketNo(int ticketNo){
        Realm realm= Realm.getDefaultInstance();
        RealmResults<BookingDetails> bookings=realm.where(BookingDetails.class)
                .equalTo("childCount",ticketNo)
                .findAll();
        // This instance is left open because live RealmResults can only be read while their Realm
        // is open.
        return bookings;
    }

}
