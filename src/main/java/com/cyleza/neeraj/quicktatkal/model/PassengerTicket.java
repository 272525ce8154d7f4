package com.cyleza.neeraj.quicktatkal.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

/**
 * Realm-backed ticket record; the one-letter overrides come from the interface and the named
 * getters and setters delegate to them.
 */
public class PassengerTicket extends RealmObject implements io.realm.e,Serializable {
    @PrimaryKey
    private String pnr;
    private int ticketNo;
    private String fromStation;
    private String toStation;
    private String trainNo;
    private String trainName;
    private String classCode;
    private String passengerName;
    private String gender;
    private String mobile;
    private String email;
    private String quota;

    /**
     * Realm needs a public no-argument constructor to build managed instances.
     */
    public PassengerTicket()
    {

    }

    /**
     * The pnr field has no public setter here, and saveTicket never copies it.
     */
    @Override
    public String l() {
        return this.pnr;
    }

    @Override
    public int m() {
        return this.ticketNo;
    }

    @Override
    public void b(int ticketNo) {
        this.ticketNo=ticketNo;
    }

    @Override
    public String n() {
        return this.fromStation;
    }

    @Override
    public void k(String fromStation) {
        this.fromStation=fromStation;
    }

    @Override
    public String o() {
        return this.toStation;
    }

    @Override
    public void l(String to){
        this.toStation=to;
    }

    @Override
    public String p() {
        return this.trainNo;
    }

    @Override
    public void m(String trainNo) {
        this.trainNo=trainNo;
    }

    @Override
    public String q() {
        return trainName;
    }

    @Override
    public void n(String trainName) {
        this.trainName=trainName;
    }

    @Override
    public String r() {
        return this.classCode;
    }

    @Override
    public void o(String classCode){
        this.classCode=classCode;
    }

    @Override
    public String s() {
        return quota;
    }

    @Override
    public void p(String quota){
        this.quota=quota;
    }

    @Override
    public String t() {
        return this.passengerName;
    }

    @Override
    public void q(String passengerName) {
        this.passengerName=passengerName;
    }

    @Override
    public String u() {
        return this.gender;
    }

    @Override
    public void r(String gender){
        this.gender=gender;
    }

    @Override
    public String v() {
        return this.mobile;
    }

    @Override
    public void s(String mobileNo){
        this.mobile=mobileNo;
    }

    @Override
    public String w() {
        return email;
    }

    @Override
    public void t(String email){
        this.email=email;
    }

    /**
     * The named accessors below pass straight through to the one-letter overrides, so any change
     * to storage behaviour belongs in those overrides.
     */
    public String getMobile() {
        return v();
    }

    public void setMobile(String mobile) {
        s(mobile);
    }

    public int getTicketNo() {
        return m();
    }

    public void setTicketNo(int ticketNo) {
        b(ticketNo);
    }

    public String getFromStation() {
        return n();
    }

    public void setFromStation(String fromStation) {
        k(fromStation);
    }

    public String getToStation() {
        return o();
    }

    public void setToStation(String toStation) {
        l(toStation);
    }

    public String getTrainNo() {
        return p();
    }

    public void setTrainNo(String trainNo) {
        m(trainNo);
    }

    public String getTrainName() {
        return q();
    }

    public void setTrainName(String trainName) {
        n(trainName);
    }

    public String getClassCode() {
        return r();
    }

    public void setClassCode(String classCode) {
        o(classCode);
    }

    public String getQuota() {
        return s();
    }

    public void setQuota(String quota) {
        p(quota);
    }

    public String getPassengerName() {
        return t();
    }

    public void setPassengerName(String passengerName) {
        q(passengerName);
    }

    public String getGender() {
        return u();
    }

    public void setGender(String gender) {
        r(gender);
    }

    public String getEmail() {
        return w();
    }

    public void setEmail(String email) {
        t(email);
    }
}
