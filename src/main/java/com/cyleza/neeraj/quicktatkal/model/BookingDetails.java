/*
 * Defines the stored booking record used by BookingDao: plain fields hold the values, and
 * Serializable lets instances go through Java serialization. BookingDao builds each managed row by
 * creating it with a random UUID key and then copying every other field from an unmanaged instance
 * through the public setters.
 */
package com.cyleza.neeraj.quicktatkal.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.BookingDetailsRealmProxyInterface;

import java.io.Serializable;

/**
 * Realm-backed booking record; the named accessors delegate to the realmGet$/realmSet$ overrides
 * from the proxy interface.
 */
public class BookingDetails extends RealmObject implements BookingDetailsRealmProxyInterface,Serializable {
    /**
     * BookingDao.nextBookingId takes the highest value stored here across all bookings and adds
     * one.
     */
    private int passengerCount;
    /**
     * BookingDao.findBookingsByTicketNo and TicketDao.deleteTicketsByNo compare a ticket number
     * against this field, so it is what links a booking to its ticket; deleting a ticket number
     * removes every booking holding that value.
     */
    private int childCount;
    private String toStation;
    private String arrivalTime;
    private String paymentMode;
    private String departureTime;
    private String trainName;
    private String paymentStatus;
    /**
     * Given only when BookingDao creates the managed object; there is no realmSet$ method or
     * public setter for it, so it cannot change afterwards.
     */
    @PrimaryKey
    private String bookingId;

    /**
     * Realm needs a public no-argument constructor to build instances; an object made here is
     * unmanaged until its values are copied into a managed one.
     */
    public BookingDetails()
    {

    }

    /**
     * Each realmGet$ method returns its field directly; the public getters below call these rather
     * than touching the fields.
     */
    @Override
    public int realmGet$passengerCount() {
        return this.passengerCount;
    }

    @Override
    public int realmGet$childCount() {
        return this.childCount;
    }

    @Override
    public String realmGet$toStation() {
        return this.toStation;
    }

    @Override
    public String realmGet$arrivalTime() {
        return this.arrivalTime;
    }

    @Override
    public String realmGet$paymentMode() {
        return this.paymentMode;
    }

    @Override
    public String realmGet$departureTime() {
        return this.departureTime;
    }

    @Override
    public String realmGet$trainName() {
        return this.trainName;
    }

    @Override
    public String realmGet$paymentStatus() {
        return this.paymentStatus;
    }

    @Override
    public String realmGet$bookingId() {
        return this.bookingId;
    }

    /**
     * Each realmSet$ method writes its field directly; Realm requires writes to a managed object
     * to happen inside a transaction, such as the one BookingDao opens.
     */
    @Override
    public void realmSet$passengerCount(int passengerCount) {
        this.passengerCount=passengerCount;
    }

    @Override
    public void realmSet$childCount(int childCount) {
        this.childCount=childCount;
    }

    @Override
    public void realmSet$toStation(String toStation) {
        this.toStation=toStation;
    }

    @Override
    public void realmSet$arrivalTime(String arrivalTime) {
        this.arrivalTime=arrivalTime;
    }

    @Override
    public void realmSet$paymentMode(String paymentMode) {
        this.paymentMode=paymentMode;
    }

    @Override
    public void realmSet$departureTime(String departureTime) {
        this.departureTime=departureTime;
    }

    @Override
    public void realmSet$trainName(String trainName) {
        this.trainName=trainName;
    }

    @Override
    public void realmSet$paymentStatus(String paymentStatus) {
        this.paymentStatus=paymentStatus;
    }

    /**
     * The named accessors below pass straight through to the realmGet$/realmSet$ overrides, so any
     * change to storage behaviour belongs in those overrides.
     */
    public int getPassengerCount() {
        return realmGet$passengerCount();
    }

    public void setPassengerCount(int passengerCount) {
        realmSet$passengerCount(passengerCount);
    }

    public int getChildCount() {
        return realmGet$childCount();
    }

    public void setChildCount(int childCount) {
        realmSet$childCount(childCount);
    }

    public String getTrainName() {
        return realmGet$trainName();
    }

    public void setTrainName(String trainName) {
        realmSet$trainName(trainName);
    }

    public String getToStation() {
        return realmGet$toStation();
    }

    public void setToStation(String toStation) {
        realmSet$toStation(toStation);
    }

    public String getDepartureTime() {
        return realmGet$departureTime();
    }

    public void setDepartureTime(String departureTime) {
        realmSet$departureTime(departureTime);
    }

    public String getArrivalTime() {
        return realmGet$arrivalTime();
    }

    public void setArrivalTime(String arrivalTime) {
        realmSet$arrivalTime(arrivalTime);
    }

    public String getPaymentMode() {
        return realmGet$paymentMode();
    }

    public void setPaymentMode(String paymentMode) {
        realmSet$paymentMode(paymentMode);
    }

    public String getPaymentStatus() {
        return realmGet$paymentStatus();
    }

    public void setPaymentStatus(String paymentStatus) {
        realmSet$paymentStatus(paymentStatus);
    }
}
