package com.cyleza.neeraj.quicktatkal.activity;

import static com.cyleza.neeraj.quicktatkal.Screens.idle;
import static com.cyleza.neeraj.quicktatkal.Screens.snackbar;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.Tickets;
import com.cyleza.neeraj.quicktatkal.dao.BookingDao;
import com.cyleza.neeraj.quicktatkal.dao.TicketDao;
import com.cyleza.neeraj.quicktatkal.dao.WaitlistTicketDao;
import com.cyleza.neeraj.quicktatkal.model.BookingDetails;
import com.cyleza.neeraj.quicktatkal.model.PassengerTicket;
import com.cyleza.neeraj.quicktatkal.model.WaitlistTicket;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Follows a ticket through its screens. TrainDetails collects the journey, PassengerDetailsNew
 * collects the passengers, and MoreInfo collects the booking options and saves all three through
 * the DAOs. TrainTickets lists saved tickets to book, view or delete, and TicketDetails shows one
 * back. Each screen is built directly with the extras the one before it sends: "journey", then
 * "jour" and "passengerList", then "pk" or "ticket". Validation messages are read from Snackbars
 * through Screens.snackbar. Dates are counted from today, so past and future cases hold on any day
 * the tests run.
 */
@RunWith(RobolectricTestRunner.class)
public class TicketFlowTest {

    /**
     * Formats today plus the given number of days as dd-MM-yyyy. For example, -1 gives yesterday,
     * which the ticket list treats as outdated.
     */
    private static String date(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, daysFromToday);
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static TrainDetails journeyScreen() {
        // The "check" flag in the "abc" preferences is committed before every TrainDetails built
        // here.
        RuntimeEnvironment.getApplication().getSharedPreferences("abc", 0).edit().putBoolean("check", true).commit();
        return Robolectric.buildActivity(TrainDetails.class).setup().get();
    }

    @Test
    public void journeyDetailsGoOnAsAPassengerTicket() {
        TrainDetails screen = journeyScreen();
        type(screen, R.id.username, "ravi_k");
        type(screen, R.id.pwd, "secret");
        type(screen, R.id.date, date(3));
        type(screen, R.id.src_station, "NEW DELHI - NDLS");
        type(screen, R.id.dst_station, "MUMBAI CENTRAL - BCT");
        type(screen, R.id.train_no, "12952-MUMBAI RAJDHANI");
        type(screen, R.id.select_quota, "Tatkal");
        type(screen, R.id.select_class, "3AC");
        type(screen, R.id.mobile_number, "9876543210");
        // Next starts PassengerDetailsNew with a PassengerTicket numbered 1 as the "journey"
        // extra. Its fields are laid out as in Tickets.journey, for example the username in
        // fromStation, the date in quota and the quota in email.
        screen.findViewById(R.id.next_first).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(PassengerDetailsNew.class.getName(), next.getComponent().getClassName());
        PassengerTicket ticket = (PassengerTicket) next.getSerializableExtra("journey");
        assertEquals(1, ticket.getTicketNo());
        assertEquals("ravi_k", ticket.getFromStation());
        assertEquals("NEW DELHI - NDLS", ticket.getTrainNo());
        assertEquals("12952-MUMBAI RAJDHANI", ticket.getPassengerName());
        assertEquals("3AC", ticket.getGender());
        assertEquals(date(3), ticket.getQuota());
        assertEquals("Tatkal", ticket.getEmail());
    }

    @Test
    public void journeyDetailsAreCheckedInOrder() {
        TrainDetails screen = journeyScreen();
        // Each row gives the field to type, its text, and the message expected from the click
        // before typing it, so the rows follow the screen's own checking order. A station without
        // its " - CODE" part is refused as invalid. The same station at both ends gives req_s_d.
        // The five-digit mobile is still refused at the end, so no screen is started.
        Object[][] steps = {
                {R.id.username, "ravi_k", R.string.req_user},
                {R.id.date, date(3), R.string.req_date},
                {R.id.src_station, "NEW DELHI", R.string.req_src_stn},
                {R.id.dst_station, "MUMBAI CENTRAL", R.string.req_dst_stn},
                {R.id.src_station, "NEW DELHI - NDLS", R.string.invalid_src_stn},
                {R.id.dst_station, "NEW DELHI - NDLS", R.string.invalid_dst_stn},
                {R.id.dst_station, "MUMBAI CENTRAL - BCT", R.string.req_s_d},
                {R.id.train_no, "12952-MUMBAI RAJDHANI", R.string.req_train},
                {R.id.select_quota, "General", R.string.req_quota},
                {R.id.select_class, "SL", R.string.req_class},
                {R.id.mobile_number, "98765", R.string.req_mobile},
        };
        for (Object[] step : steps) {
            screen.findViewById(R.id.next_first).performClick();
            assertEquals(screen.getString((Integer) step[2]), snackbar(screen));
            type(screen, (Integer) step[0], (String) step[1]);
        }
        screen.findViewById(R.id.next_first).performClick();
        assertEquals(screen.getString(R.string.req_mobile), snackbar(screen));
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Builds PassengerDetailsNew straight from a "journey" extra for ticket 5, so each test can
     * vary the quota.
     */
    private static PassengerDetailsNew passengerScreen(String quota) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PassengerDetailsNew.class)
                .putExtra("journey", Tickets.journey(5, date(3), quota));
        return Robolectric.buildActivity(PassengerDetailsNew.class, intent).setup().get();
    }

    /**
     * Adds an adult and returns the Snackbar's answer, read before the next add: a Snackbar queued
     * behind another is only weakly held and may be collected unseen.
     */
    private static String addAdult(PassengerDetailsNew screen, String name, String age, String gender) {
        type(screen, R.id.p_name, name);
        type(screen, R.id.p_age, age);
        type(screen, R.id.p_gender, gender);
        screen.findViewById(R.id.add_p).performClick();
        return snackbar(screen);
    }

    private static String addChild(PassengerDetailsNew screen, String name, String age, String gender) {
        type(screen, R.id.c_name, name);
        type(screen, R.id.c_age, age);
        type(screen, R.id.c_gender, gender);
        screen.findViewById(R.id.add_child).performClick();
        return snackbar(screen);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void passengersAreAddedAndHandedOnWithTheJourney() {
        PassengerDetailsNew screen = passengerScreen("Tatkal");
        type(screen, R.id.p_birth, "Lower");
        type(screen, R.id.p_meal, "Veg");
        addAdult(screen, "Ravi", "30", "Male");
        // The child's age is typed in words, and "Two year" is handed on as "2".
        addChild(screen, "Anu", "Two year", "Female");
        screen.findViewById(R.id.next_second).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MoreInfo.class.getName(), next.getComponent().getClassName());
        assertEquals(5, ((PassengerTicket) next.getSerializableExtra("jour")).getTicketNo());
        List<BookingDetails> passengers = (List<BookingDetails>) next.getSerializableExtra("passengerList");
        // The list holds the adult first and the child second. The adult carries ticket number 5
        // from the journey and its berth and meal.
        assertEquals(2, passengers.size());
        BookingDetails adult = passengers.get(0);
        assertEquals("A", adult.getPaymentStatus());
        assertEquals(5, adult.getChildCount());
        assertEquals("Ravi", adult.getTrainName());
        assertEquals("30", adult.getToStation());
        assertEquals("Male", adult.getDepartureTime());
        assertEquals("Lower", adult.getArrivalTime());
        assertEquals("Veg", adult.getPaymentMode());
        assertEquals("C", passengers.get(1).getPaymentStatus());
        assertEquals("2", passengers.get(1).getToStation());
    }

    @Test
    public void passengerRulesRefuseBadInputAndTooManyPassengers() {
        PassengerDetailsNew screen = passengerScreen("Tatkal");
        screen.findViewById(R.id.next_second).performClick();
        // Next with no passenger is refused first. Then a one-letter name, an age of 4 and an
        // eleven-digit age are each refused, as are an empty gender and an empty child age.
        assertEquals(screen.getString(R.string.valid_atleast), snackbar(screen));
        assertEquals(screen.getString(R.string.valid_name), addAdult(screen, "R", "30", "Male"));
        assertEquals(screen.getString(R.string.valid_age), addAdult(screen, "Ravi", "4", "Male"));
        assertEquals(screen.getString(R.string.valid_age), addAdult(screen, "Ravi", "99999999999", "Male"));
        assertEquals(screen.getString(R.string.valid_gender), addAdult(screen, "Ravi", "30", ""));
        assertEquals(screen.getString(R.string.valid_age), addChild(screen, "Anu", "", "Female"));
        // Four valid adults fill the Tatkal limit, so the fifth is refused. Two children are
        // accepted and a third is refused.
        for (int i = 0; i < 4; i++) {
            addAdult(screen, "Ravi", "30", "Male");
        }
        assertEquals("Maximum 4 passenger can be added", addAdult(screen, "Ravi", "30", "Male"));
        addChild(screen, "Anu", "One year", "Female");
        addChild(screen, "Anu", "One year", "Female");
        assertEquals(screen.getString(R.string.valid_child_num), addChild(screen, "Anu", "One year", "Female"));

        // The General quota allows six adults: the sixth is still added and the seventh is
        // refused.
        PassengerDetailsNew general = passengerScreen("General");
        for (int i = 0; i < 5; i++) {
            addAdult(general, "Ravi", "30", "Male");
        }
        assertEquals("Passenger added successfully", addAdult(general, "Ravi", "30", "Male"));
        assertEquals("Maximum 6 passenger can be added", addAdult(general, "Ravi", "30", "Male"));
    }

    private static MoreInfo optionsScreen() {
        ArrayList<BookingDetails> passengers = new ArrayList<>();
        passengers.add(Tickets.passenger(9, "A", "Ravi", "30", "Male", "Lower", "Veg"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreInfo.class)
                .putExtra("jour", Tickets.journey(9, date(3), "Tatkal"))
                .putExtra("passengerList", (Serializable) passengers);
        return Robolectric.buildActivity(MoreInfo.class, intent).setup().get();
    }

    @Test
    public void optionsAreSavedWithTheTicketAndItsPassengers() {
        MoreInfo screen = optionsScreen();
        EditText coach = screen.findViewById(R.id.coach);
        // The coach box starts disabled and is enabled once the boxes are checked.
        assertFalse(coach.isEnabled());
        ((CheckBox) screen.findViewById(R.id.checkbox_1)).setChecked(true);
        ((CheckBox) screen.findViewById(R.id.checkbox_3)).setChecked(true);
        assertTrue(coach.isEnabled());
        ((RadioButton) screen.findViewById(R.id.radio_option_3)).setChecked(true);

        // With the coach box enabled but empty, Next shows a toast and saves no ticket.
        screen.findViewById(R.id.next_third).performClick();
        assertEquals("Enter Coach no.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, new TicketDao().countTickets());

        // Surrounding spaces are trimmed, so " B2 " is stored as "B2".
        coach.setText(" B2 ");
        screen.findViewById(R.id.next_third).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(Landing.class.getName(), next.getComponent().getClassName());
        assertEquals(1, new TicketDao().countTickets());
        assertEquals("Ravi", new BookingDao().findBookingsByTicketNo(9).get(0).getTrainName());
        // Checkboxes 1 and 3 and radio option 3 come back as confirmed, not cancelled, the
        // lower-berth remark and coach B2.
        WaitlistTicket options = new WaitlistTicketDao().getWaitlistTicket(9);
        assertTrue(options.isConfirmed());
        assertFalse(options.isCancelled());
        assertEquals("Book, only if at least 1 lower berth is allotted", options.getRemarks());
        assertEquals("B2", options.getJourneyDate());

        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstTime", true).commit();
        // Landing is built from the very intent MoreInfo started, so it shows the saved toast and
        // a count of "01".
        Landing landing = Robolectric.buildActivity(Landing.class, next).setup().get();
        assertEquals("Ticket saved Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("01", ((TextView) landing.findViewById(R.id.saved_tickets)).getText().toString());
    }

    @Test
    public void withoutThePreferredCoachNoCoachIsKept() {
        // A coach typed while the preferred-coach box is unchecked is dropped. With no radio
        // chosen, the remark is "None".
        MoreInfo screen = optionsScreen();
        ((EditText) screen.findViewById(R.id.coach)).setText("B2");
        screen.findViewById(R.id.next_third).performClick();
        assertEquals("", new WaitlistTicketDao().getWaitlistTicket(9).getJourneyDate());
        assertEquals("None", new WaitlistTicketDao().getWaitlistTicket(9).getRemarks());
    }

    @Test
    public void savedTicketsAreListedWithPastOnesOutdated() {
        // With nothing saved, the empty view is shown.
        TrainTickets empty = Robolectric.buildActivity(TrainTickets.class).setup().get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_view_saved).getVisibility());

        // Yesterday's ticket is listed first and marked Outdated, with its button disabled. The
        // texts are split from the stored strings: "12952-MUMBAI RAJDHANI" shows as "MUMBAI
        // RAJDHANI (12952)", stations show their code after " - ", and class 3AC shows as THIRD
        // AC.
        Tickets.save(1, date(-1));
        Tickets.save(2, date(2));
        TrainTickets screen = Robolectric.buildActivity(TrainTickets.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view_saved).getVisibility());
        assertEquals(2, list.getAdapter().getItemCount());
        View past = com.cyleza.neeraj.quicktatkal.Screens.row(list, 0);
        assertEquals("MUMBAI RAJDHANI (12952)", ((TextView) past.findViewById(R.id.ticket_train_no)).getText().toString());
        assertEquals("NDLS", ((TextView) past.findViewById(R.id.ticket_src)).getText().toString());
        assertEquals("BCT", ((TextView) past.findViewById(R.id.ticket_dst)).getText().toString());
        assertEquals(date(-1), ((TextView) past.findViewById(R.id.ticket_date)).getText().toString());
        assertEquals("THIRD AC", ((TextView) past.findViewById(R.id.ticket_class)).getText().toString());
        assertEquals("Outdated", ((Button) past.findViewById(R.id.book_now)).getText().toString());
        assertFalse(past.findViewById(R.id.book_now).isEnabled());
        assertEquals("Book Now", ((Button) com.cyleza.neeraj.quicktatkal.Screens.row(list, 1)
                .findViewById(R.id.book_now)).getText().toString());
    }

    @Test
    public void aSavedTicketIsBookedViewedOrDeletedAfterAConfirm() {
        Tickets.save(1, date(1));
        Tickets.save(2, date(2));
        TrainTickets screen = Robolectric.buildActivity(TrainTickets.class).setup().get();
        // Row 1 is ticket 2, so its buttons pass 2 as "pk" to TicketDetails and as "ticket" to
        // MainActivity.
        View row = com.cyleza.neeraj.quicktatkal.Screens.row((RecyclerView) screen.findViewById(R.id.recycler_view), 1);

        row.findViewById(R.id.ticket_view_details).performClick();
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TicketDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(2, details.getIntExtra("pk", 0));

        row.findViewById(R.id.book_now).performClick();
        Intent book = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), book.getComponent().getClassName());
        assertEquals(2, book.getIntExtra("ticket", 0));

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, book now only shows a toast and starts nothing.
        shadowOf(network).setActiveNetworkInfo(null);
        row.findViewById(R.id.book_now).performClick();
        assertEquals("Not connected to Internet", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Delete asks first. The negative button keeps both tickets. The positive button removes
        // ticket 2 with its passengers and options, then starts TrainTickets again.
        row.findViewById(R.id.delete).performClick();
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, new TicketDao().countTickets());
        row.findViewById(R.id.delete).performClick();
        confirm = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, new TicketDao().countTickets());
        // All three stores are cleared for ticket 2: the ticket, its bookings and its waitlist
        // options.
        assertNull(new TicketDao().getTicketByNo(2));
        assertEquals(0, new BookingDao().findBookingsByTicketNo(2).size());
        assertNull(new WaitlistTicketDao().getWaitlistTicket(2));
        assertEquals(TrainTickets.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ticketDetailsShowTheJourneyPassengersAndOptions() {
        Tickets.save(4, date(3));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketDetails.class).putExtra("pk", 4);
        TicketDetails screen = Robolectric.buildActivity(TicketDetails.class, intent).setup().get();

        // Ticket 4's stored values appear in this order. For example, tun shows the value stored
        // in fromStation and tbrd the one in classCode.
        int[] ids = {R.id.tun, R.id.tpwd, R.id.tfrm, R.id.tdst, R.id.tdate, R.id.ttype, R.id.tmobile, R.id.tname, R.id.tbrd};
        String[] shown = {"ravi_k", "se'cret", "NEW DELHI - NDLS", "MUMBAI CENTRAL - BCT", date(3), "Tatkal",
                "9876543210", "12952-MUMBAI RAJDHANI", "BORIVALI - BVI"};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(shown[i], ((TextView) screen.findViewById(ids[i])).getText().toString());
        }
        TableLayout table = screen.findViewById(R.id.table_2);
        // One header row plus one row per passenger. An empty berth or meal shows "No Pref", while
        // a null one shows "NA".
        assertEquals(4, table.getChildCount());
        String[][] rows = {{"Ravi", "30", "Male", "Lower", "Veg"}, {"Sita", "28", "Female", "No Pref", "No Pref"},
                {"Anu", "2", "Female", "NA", "NA"}};
        for (int r = 0; r < rows.length; r++) {
            TableRow row = (TableRow) table.getChildAt(r + 1);
            for (int c = 0; c < 5; c++) {
                assertEquals(rows[r][c], ((TextView) row.getChildAt(c)).getText().toString());
            }
        }
        // The saved options come back as boxes 1 and 3 checked, box 2 clear, coach B2, and radio
        // option 3, which matches the lower-berth remark.
        assertTrue(((CheckBox) screen.findViewById(R.id.ticket_checkbox_1)).isChecked());
        assertFalse(((CheckBox) screen.findViewById(R.id.ticket_checkbox_2)).isChecked());
        assertTrue(((CheckBox) screen.findViewById(R.id.ticket_checkbox_3)).isChecked());
        assertEquals("B2", ((TextView) screen.findViewById(R.id.ticket_coach)).getText().toString());
        assertTrue(((RadioButton) screen.findViewById(R.id.ticket_radio_option_3)).isChecked());
    }
}
