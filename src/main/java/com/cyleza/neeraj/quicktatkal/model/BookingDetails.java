package com.cyleza.neeraj.quicktatkal.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.m;

import java.io.Serializable;

/**
 * Realm-backed booking record; the named accessors delegate to the one-letter overrides from the
 * interface.
 */
public class BookingDetails extends RealmObject implements m,Serializable {
    private int passengerCount;
    private int childCount;
    private String toStation;
    private String arrivalTime;
    private String paymentMode;
    private String departureTime;
    private String trainName;
    private String paymentStatus;
    @PrimaryKey
    private String bookingId;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public BookingDetails()
    {

    }

    @Override
    public int j() {
        return this.passengerCount;
    }

    @Override
    public int k() {
        return this.childCount;
    }

    @Override
    public String m() {
        return this.toStation;
    }

    @Override
    public String o() {
        return this.arrivalTime;
    }

    @Override
    public String p() {
        return this.paymentMode;
    }

    @Override
    public String n() {
        return this.departureTime;
    }

    @Override
    public String l() {
        return this.trainName;
    }

    @Override
    public String q() {
        return this.paymentStatus;
    }

    /**
     * The bookingId field has no public getter or setter here, and saveBooking never copies it.
     */
    @Override
    public String i() {
        return this.bookingId;
    }

    @Override
    public void c(int passengerCount) {
        this.passengerCount=passengerCount;
    }

    @Override
    public void d(int childCount) {
        this.childCount=childCount;
    }

    @Override
    public void h(String toStation) {
        this.toStation=toStation;
    }

    @Override
    public void j(String arrivalTime) {
        this.arrivalTime=arrivalTime;
    }

    @Override
    public void k(String paymentMode) {
        this.paymentMode=paymentMode;
    }

    @Override
    public void i(String departureTime) {
        this.departureTime=departureTime;
    }

    @Override
    public void g(String trainName) {
        this.trainName=trainName;
    }

    @Override
    public void l(String paymentStatus) {
        this.paymentStatus=paymentStatus;
    }

    /**
     * The named accessors below pass straight through to the one-letter overrides, so any change
     * to storage behaviour belongs in those overrides.
     */
    public int getPassengerCount() {
        return j();
    }

    public void setPassengerCount(int passengerCount) {
        c(passengerCount);
    }

    public int getChildCount() {
        return k();
    }

    public void setChildCount(int childCount) {
        d(childCount);
    }

    public String getTrainName() {
        return l();
    }

    public void setTrainName(String trainName) {
        g(trainName);
    }

    public String getToStation() {
        return m();
    }

    public void setToStation(String toStation) {
        h(toStation);
    }

    public String getDepartureTime() {
        return n();
    }

    public void setDepartureTime(String departureTime) {
        i(departureTime);
    }

    public String getArrivalTime() {
        return o();
    }

    public void setArrivalTime(String arrivalTime) {
        j(arrivalTime);
    }

    public String getPaymentMode() {
        return p();
    }

    public void setPaymentMode(String paymentMode) {
        k(paymentMode);
    }

    public String getPaymentStatus() {
        return q();
    }

    public void setPaymentStatus(String paymentStatus) {
        l(paymentStatus);
    }
}
