package com.cyleza.neeraj.quicktatkal;

import com.cyleza.neeraj.quicktatkal.dao.BookingDao;
import com.cyleza.neeraj.quicktatkal.dao.TicketDao;
import com.cyleza.neeraj.quicktatkal.dao.WaitlistTicketDao;
import com.cyleza.neeraj.quicktatkal.model.BookingDetails;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;
import com.cyleza.neeraj.quicktatkal.model.WaitlistTicket;

/** Test helper: a ticket as TrainDetails, PassengerDetailsNew and MoreInfo fill it. */
public final class Tickets {

    private Tickets() {
    }

    /** The journey TrainDetails hands on: username, password, stations, train, class, date, quota. */
    public static PassengerTicket journey(int ticketNo, String date, String quota) {
        // Fields are filled the way the app's screens fill them. fromStation holds the username,
        // toStation the password, trainNo and trainName the stations, classCode the boarding
        // point, gender the class, passengerName the train, quota the date and email the quota.
        PassengerTicket ticket = new PassengerTicket();
        ticket.setTicketNo(ticketNo);
        ticket.setMobile("9876543210");
        ticket.setFromStation("ravi_k");
        // The quote checks that the password is escaped when it is written into the site's script.
        ticket.setToStation("se'cret");
        ticket.setTrainNo("NEW DELHI - NDLS");
        ticket.setTrainName("MUMBAI CENTRAL - BCT");
        ticket.setClassCode("BORIVALI - BVI");
        ticket.setGender("3AC");
        ticket.setPassengerName("12952-MUMBAI RAJDHANI");
        ticket.setQuota(date);
        ticket.setEmail(quota);
        return ticket;
    }

    /** A passenger as PassengerDetailsNew adds it: "A" for an adult, "C" for a child. */
    public static BookingDetails passenger(int ticketNo, String type, String name, String age, String gender,
                                           String berth, String meal) {
        BookingDetails passenger = new BookingDetails();
        // passengerCount takes the next booking id. paymentStatus holds the type, childCount the
        // ticket number, trainName the name, toStation the age, departureTime the gender,
        // arrivalTime the berth and paymentMode the meal.
        passenger.setPassengerCount(new BookingDao().nextBookingId());
        passenger.setPaymentStatus(type);
        passenger.setChildCount(ticketNo);
        passenger.setTrainName(name);
        passenger.setToStation(age);
        passenger.setDepartureTime(gender);
        passenger.setArrivalTime(berth);
        passenger.setPaymentMode(meal);
        return passenger;
    }

    /** Saves a Tatkal ticket with two adults and a child, coach B2, as MoreInfo does. */
    public static void save(int ticketNo, String date) {
        new TicketDao().saveTicket(journey(ticketNo, date, "Tatkal"));
        BookingDao bookings = new BookingDao();
        bookings.saveBooking(passenger(ticketNo, "A", "Ravi", "30", "Male", "Lower", "Veg"));
        // The empty and the null berth and meal are kept apart on purpose: TicketDetails shows
        // them as "No Pref" and "NA".
        bookings.saveBooking(passenger(ticketNo, "A", "Sita", "28", "Female", "", ""));
        bookings.saveBooking(passenger(ticketNo, "C", "Anu", "2", "Female", null, null));
        WaitlistTicket options = new WaitlistTicket();
        // seatCount holds the ticket number. The two flags map to the first two option boxes,
        // remarks to the chosen condition and journeyDate to the coach.
        options.setSeatCount(ticketNo);
        options.setConfirmed(true);
        options.setCancelled(false);
        options.setRemarks("Book, only if at least 1 lower berth is allotted");
        options.setJourneyDate("B2");
        new WaitlistTicketDao().saveWaitlistTicket(options);
    }
}
