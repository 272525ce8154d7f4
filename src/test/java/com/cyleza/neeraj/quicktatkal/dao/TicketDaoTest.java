/*
 * Checks that ticket numbers and booking ids follow the highest value saved, and that deleting one
 * ticket removes only its own bookings and waitlist entry. Both tests build their data with
 * Tickets.save.
 */
package com.cyleza.neeraj.quicktatkal.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyleza.neeraj.quicktatkal.Tickets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TicketDaoTest {

    @Test
    public void numbersStartAtOneAndFollowTheHighestSaved() {
        TicketDao tickets = new TicketDao();
        BookingDao bookings = new BookingDao();
        // An empty store gives 1 for both counters.
        assertEquals(1, tickets.nextTicketNo());
        assertEquals(1, bookings.nextBookingId());

        Tickets.save(7, "01-01-2030");
        Tickets.save(3, "01-01-2030");
        // The next ticket number is the highest saved number plus one (7 + 1 = 8), not the count
        // plus one or the last saved plus one. A next booking id of 7 fits three bookings per
        // ticket, as the second test counts: six bookings in all, plus one.
        assertEquals(8, tickets.nextTicketNo());
        assertEquals(7, bookings.nextBookingId());
        assertEquals(2, tickets.countTickets());
    }

    @Test
    public void deletingATicketRemovesItsPassengersAndOptionsOnly() {
        Tickets.save(1, "01-01-2030");
        Tickets.save(2, "01-01-2030");
        TicketDao tickets = new TicketDao();

        // After the delete, ticket 2's passengers, bookings and waitlist entry must remain
        // untouched.
        tickets.deleteTicketsByNo(1);

        assertNull(tickets.getTicketByNo(1));
        assertEquals(0, new BookingDao().findBookingsByTicketNo(1).size());
        assertNull(new WaitlistTicketDao().getWaitlistTicket(1));
        assertEquals("12952-MUMBAI RAJDHANI", tickets.getTicketByNo(2).getPassengerName());
        assertEquals(3, new BookingDao().findBookingsByTicketNo(2).size());
        assertEquals("B2", new WaitlistTicketDao().getWaitlistTicket(2).getJourneyDate());
        assertEquals(1, tickets.getAllTickets().size());
    }
}
