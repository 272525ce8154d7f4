/*
 * Defines the stored ticket record that TicketDao saves, numbers, looks up and deletes. Values
 * live in plain fields, reached through realmGet$/realmSet$ methods that the public accessors
 * call. TicketDao creates each managed row with a random UUID key and copies every other field
 * from an unmanaged instance; lookups by number return unmanaged copies, so changing them does not
 * touch the store.
 */
package com.cyleza.neeraj.quicktatkal.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm-backed ticket record; the realmGet$/realmSet$ overrides come from the proxy interface and
 * the named getters and setters delegate to them.
 */
public class PassengerTicket extends RealmObject implements io.realm.PassengerTicketRealmProxyInterface,Serializable {
    /**
     * Filled only by the random UUID TicketDao passes to createObject; there is no setter, so it
     * cannot be changed after creation.
     */
    @PrimaryKey
    private String pnr;
    /**
     * Serial number for the ticket: TicketDao.nextTicketNo returns the highest stored value plus
     * one, starting at 1 on an empty table. Nothing here or in saveTicket enforces uniqueness,
     * which is why deleteTicketsByNo removes every ticket, booking and waitlist entry sharing the
     * number, while getTicketByNo returns only the first match.
     */
    private int ticketNo;
    private String fromStation;
    private String toStation;
    /**
     * Stored as text, so train numbers keep any leading zeros.
     */
    private String trainNo;
    private String trainName;
    private String classCode;
    private String passengerName;
    private String gender;
    private String mobile;
    private String email;
    /**
     * Held as free text; no set of allowed quota values is checked here.
     */
    private String quota;

    /**
     * Public no-argument constructor that Realm needs; a ticket built here stays unmanaged until
     * TicketDao copies it into a managed row.
     */
    public PassengerTicket()
    {

    }

    @Override
    public String realmGet$pnr() {
        return this.pnr;
    }

    @Override
    public int realmGet$ticketNo() {
        return this.ticketNo;
    }

    @Override
    public void realmSet$ticketNo(int ticketNo) {
        this.ticketNo=ticketNo;
    }

    @Override
    public String realmGet$fromStation() {
        return this.fromStation;
    }

    @Override
    public void realmSet$fromStation(String fromStation) {
        this.fromStation=fromStation;
    }

    @Override
    public String realmGet$toStation() {
        return this.toStation;
    }

    @Override
    public void realmSet$toStation(String to){
        this.toStation=to;
    }

    @Override
    public String realmGet$trainNo() {
        return this.trainNo;
    }

    @Override
    public void realmSet$trainNo(String trainNo) {
        this.trainNo=trainNo;
    }

    @Override
    public String realmGet$trainName() {
        return trainName;
    }

    @Override
    public void realmSet$trainName(String trainName) {
        this.trainName=trainName;
    }

    @Override
    public String realmGet$classCode() {
        return this.classCode;
    }

    @Override
    public void realmSet$classCode(String classCode){
        this.classCode=classCode;
    }

    @Override
    public String realmGet$quota() {
        return quota;
    }

    @Override
    public void realmSet$quota(String quota){
        this.quota=quota;
    }

    @Override
    public String realmGet$passengerName() {
        return this.passengerName;
    }

    @Override
    public void realmSet$passengerName(String passengerName) {
        this.passengerName=passengerName;
    }

    @Override
    public String realmGet$gender() {
        return this.gender;
    }

    @Override
    public void realmSet$gender(String gender){
        this.gender=gender;
    }

    @Override
    public String realmGet$mobile() {
        return this.mobile;
    }

    /**
     * The value is stored unchanged, with no format check on the number.
     */
    @Override
    public void realmSet$mobile(String mobileNo){
        this.mobile=mobileNo;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    /**
     * Stored as given; no address format is checked.
     */
    @Override
    public void realmSet$email(String email){
        this.email=email;
    }

    /**
     * The named accessors below pass straight through to the realmGet$/realmSet$ overrides, so any
     * change to storage behaviour belongs in those overrides.
     */
    public String getMobile() {
        return realmGet$mobile();
    }

    public void setMobile(String mobile) {
        realmSet$mobile(mobile);
    }

    /**
     * Returns a plain int, so a ticket whose number was never set reads as 0.
     */
    public int getTicketNo() {
        return realmGet$ticketNo();
    }

    public void setTicketNo(int ticketNo) {
        realmSet$ticketNo(ticketNo);
    }

    public String getFromStation() {
        return realmGet$fromStation();
    }

    public void setFromStation(String fromStation) {
        realmSet$fromStation(fromStation);
    }

    public String getToStation() {
        return realmGet$toStation();
    }

    public void setToStation(String toStation) {
        realmSet$toStation(toStation);
    }

    public String getTrainNo() {
        return realmGet$trainNo();
    }

    public void setTrainNo(String trainNo) {
        realmSet$trainNo(trainNo);
    }

    public String getTrainName() {
        return realmGet$trainName();
    }

    public void setTrainName(String trainName) {
        realmSet$trainName(trainName);
    }

    public String getClassCode() {
        return realmGet$classCode();
    }

    public void setClassCode(String classCode) {
        realmSet$classCode(classCode);
    }

    public String getQuota() {
        return realmGet$quota();
    }

    public void setQuota(String quota) {
        realmSet$quota(quota);
    }

    public String getPassengerName() {
        return realmGet$passengerName();
    }

    public void setPassengerName(String passengerName) {
        realmSet$passengerName(passengerName);
    }

    public String getGender() {
        return realmGet$gender();
    }

    public void setGender(String gender) {
        realmSet$gender(gender);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }
}
