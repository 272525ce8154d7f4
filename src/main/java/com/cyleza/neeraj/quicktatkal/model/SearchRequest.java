/*
 * Holds the inputs of one search (stations, journey date, passenger, quota, travel class, contact
 * and chosen seats) as plain text with no checks or storage. The fields have package access, so
 * code in this package can also read and write them without the accessors.
 */
package com.cyleza.neeraj.quicktatkal.model;

public class SearchRequest {
    String boardingStation;
    String destinationStation;
    /**
     * Kept as text; no date format is checked.
     */
    String journeyDate;
    String passengerName;
    String quota;
    String travelClass;
    String contact;
    /**
     * The array itself is stored and handed back, not a copy, so changes the caller makes to it
     * show up here too.
     */
    String[] selectedSeats;
    public SearchRequest()
    {

    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getBoardingStation() {
        return boardingStation;
    }

    public void setBoardingStation(String boardingStation) {
        this.boardingStation = boardingStation;
    }

    public String getDestinationStation() {
        return destinationStation;
    }

    public void setDestinationStation(String destinationStation) {
        this.destinationStation = destinationStation;
    }

    public String getJourneyDate() {
        return journeyDate;
    }

    public void setJourneyDate(String journeyDate) {
        this.journeyDate = journeyDate;
    }

    public String getTravelClass() {
        return travelClass;
    }

    public void setTravelClass(String travelClass) {
        this.travelClass = travelClass;
    }

    public void setQuota(String quota) {
        this.quota = quota;
    }

    public String[] getSelectedSeats() {
        return selectedSeats;
    }

    public void setSelectedSeats(String[] selectedSeats) {
        this.selectedSeats = selectedSeats;
    }
}
