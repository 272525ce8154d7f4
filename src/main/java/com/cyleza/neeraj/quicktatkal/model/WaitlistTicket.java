package com.cyleza.neeraj.quicktatkal.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm-backed waitlist entry; the named accessors delegate to the one-letter overrides from the
 * interface.
 */
public class WaitlistTicket extends RealmObject implements io.realm.h ,Serializable {
    @PrimaryKey
    private String passengerName;
    private int seatCount;
    private boolean confirmed;
    private boolean cancelled;
    private String remarks;
    private String journeyDate;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public WaitlistTicket()
    {

    }

    /**
     * The passengerName field has no public setter here, and saveWaitlistTicket never copies it.
     */
    @Override
    public String f() {
        return this.passengerName;
    }

    @Override
    public int g() {
        return this.seatCount;
    }

    @Override
    public boolean h() {
        return this.confirmed;
    }

    @Override
    public boolean i() {
        return this.cancelled;
    }

    @Override
    public String j() {
        return this.journeyDate;
    }

    @Override
    public String k() {
        return this.remarks;
    }

    @Override
    public void b(int seats) {
        this.seatCount=seats;
    }

    @Override
    public void c(boolean confirmed) {
        this.confirmed=confirmed;
    }

    @Override
    public void d(boolean cancelled) {
        this.cancelled=cancelled;
    }

    /**
     * Same name as d(boolean); Java picks the overload from the argument type, so setCancelled and
     * setRemarks reach different fields.
     */
    @Override
    public void d(String remarks) {
        this.remarks=remarks;
    }

    /**
     * Same name as c(boolean); setJourneyDate passes a String, so it reaches this overload and not
     * setConfirmed's.
     */
    @Override
    public void c(String journeyDate) {
        this.journeyDate=journeyDate;
    }

    public String getJourneyDate() {
        return j();
    }

    public void setJourneyDate(String journeyDate) {
        c(journeyDate);
    }

    public int getSeatCount() {
        return g();
    }

    public void setSeatCount(int seatCount) {
        b(seatCount);
    }

    public boolean isConfirmed() {
        return h();
    }

    public void setConfirmed(boolean confirmed) {
        c(confirmed);
    }

    public boolean isCancelled() {
        return i();
    }

    public void setCancelled(boolean cancelled) {
        d(cancelled);
    }

    public String getRemarks() {
        return k();
    }

    public void setRemarks(String remarks) {
        d(remarks);
    }
}
