/*
 * Defines the stored waitlist entry that WaitlistTicketDao saves and finds and
 * TicketDao.deleteTicketsByNo removes. Plain fields hold the values, the realmGet$/realmSet$
 * methods reach them, and the public accessors call those methods. A lookup returns an unmanaged
 * copy, so edits to it stay out of the store.
 */
package com.cyleza.neeraj.quicktatkal.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm-backed waitlist entry; the named accessors delegate to the realmGet$/realmSet$ overrides
 * from the proxy interface.
 */
public class WaitlistTicket extends RealmObject implements io.realm.WaitlistTicketRealmProxyInterface ,Serializable {
    /**
     * The primary key: WaitlistTicketDao passes a random UUID when it creates each row, and there
     * is no setter, so it is fixed from then on.
     */
    @PrimaryKey
    private String passengerName;
    /**
     * WaitlistTicketDao.getWaitlistTicket and TicketDao.deleteTicketsByNo match a ticket number
     * against this field, tying the entry to a ticket; the lookup returns only the first match.
     */
    private int seatCount;
    /**
     * Confirmed and cancelled are separate flags, both false by default, and nothing here stops
     * both from being true at once.
     */
    private boolean confirmed;
    private boolean cancelled;
    private String remarks;
    private String journeyDate;

    public WaitlistTicket()
    {

    }

    @Override
    public String realmGet$passengerName() {
        return this.passengerName;
    }

    @Override
    public int realmGet$seatCount() {
        return this.seatCount;
    }

    @Override
    public boolean realmGet$confirmed() {
        return this.confirmed;
    }

    @Override
    public boolean realmGet$cancelled() {
        return this.cancelled;
    }

    @Override
    public String realmGet$journeyDate() {
        return this.journeyDate;
    }

    @Override
    public String realmGet$remarks() {
        return this.remarks;
    }

    @Override
    public void realmSet$seatCount(int seats) {
        this.seatCount=seats;
    }

    @Override
    public void realmSet$confirmed(boolean confirmed) {
        this.confirmed=confirmed;
    }

    @Override
    public void realmSet$cancelled(boolean cancelled) {
        this.cancelled=cancelled;
    }

    @Override
    public void realmSet$remarks(String remarks) {
        this.remarks=remarks;
    }

    @Override
    public void realmSet$journeyDate(String journeyDate) {
        this.journeyDate=journeyDate;
    }

    public String getJourneyDate() {
        return realmGet$journeyDate();
    }

    public void setJourneyDate(String journeyDate) {
        realmSet$journeyDate(journeyDate);
    }

    public int getSeatCount() {
        return realmGet$seatCount();
    }

    public void setSeatCount(int seatCount) {
        realmSet$seatCount(seatCount);
    }

    public boolean isConfirmed() {
        return realmGet$confirmed();
    }

    public void setConfirmed(boolean confirmed) {
        realmSet$confirmed(confirmed);
    }

    public boolean isCancelled() {
        return realmGet$cancelled();
    }

    public void setCancelled(boolean cancelled) {
        realmSet$cancelled(cancelled);
    }

    public String getRemarks() {
        return realmGet$remarks();
    }

    public void setRemarks(String remarks) {
        realmSet$remarks(remarks);
    }
}
