/*
 * Drives the train-search and journey-planning screens under Robolectric against a local
 * RailwayApiServer, so the train results come from its timetable rather than from an outside
 * service. setUp starts the server on a free port and points the api_url preference at it, and
 * tearDown stops it. Each search test uses search(), which builds a Trains screen and waits for
 * its request to finish. The expected trains, times and running days depend on the timetable the
 * server loads.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import static com.cyleza.neeraj.quicktatkal.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.Screens;
import com.cyleza.neeraj.quicktatkal.dao.SavedPassengerDao;
import com.cyleza.neeraj.quicktatkal.model.SavedPassenger;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import railwayapi.RailwayApiServer;

@RunWith(RobolectricTestRunner.class)
public class TrainSearchTest {

    private static final String ERNAKULAM = "ERNAKULAM JN - ERS";
    private static final String NIZAMUDDIN = "HAZRAT NIZAMUDDIN - NZM";
    private RailwayApiServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server take any free port, and port() reports the one chosen; commit()
        // stores the preference synchronously, before any activity is built.
        server = RailwayApiServer.start(0);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("api_url", "http://127.0.0.1:" + server.port()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The next date on a weekday, as the date picker writes it. */
    private static String next(int weekday) {
        // Starting from tomorrow means today is never returned: if today is a Sunday, next(SUNDAY)
        // gives the date seven days ahead, so results are always one to seven days out.
        Calendar day = Calendar.getInstance();
        do {
            day.add(Calendar.DAY_OF_MONTH, 1);
        } while (day.get(Calendar.DAY_OF_WEEK) != weekday);
        // The dd-MM-yyyy form is the one the server's strict dd-MM-uuuu parser accepts.
        return new SimpleDateFormat("dd-MM-yyyy").format(day.getTime());
    }

    private static Trains search(String src, String dst, String date) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Trains.class)
                .putExtra("src", src).putExtra("dst", dst).putExtra("date", date);
        // setup() runs the activity through create, start and resume, which is where its search
        // request starts.
        Trains screen = Robolectric.buildActivity(Trains.class, intent).setup().get();
        View progress = screen.findViewById(R.id.progressBar);
        // The wait for the progress bar to hide is bounded at 20 seconds, polling every 20 ms and
        // calling idle() between checks. If the deadline passes, the screen is returned anyway, so
        // a stuck request fails the assertions rather than hanging the run.
        long deadline = System.currentTimeMillis() + 20000;
        while (progress.getVisibility() == View.VISIBLE && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        return screen;
    }

    @Test
    public void listsTheTrainsWithTheirRunningDaysAndATapFillsTheJourney() throws Exception {
        // A Sunday is chosen because the test expects train 12645 to leave ERS on Sundays and not
        // on Mondays, as the colours below check.
        String sunday = next(Calendar.SUNDAY);
        Trains screen = search(ERNAKULAM, NIZAMUDDIN, sunday);
        RecyclerView list = screen.findViewById(R.id.recycler_view_all_train);
        assertEquals("1 trains found", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());
        View card = Screens.row(list, 0);
        assertEquals("NIZAMUDDIN EXP (12645)", ((TextView) card.findViewById(R.id.train_name_num)).getText().toString());
        assertEquals("14:15", ((TextView) card.findViewById(R.id.train_dep_time_value)).getText().toString());
        // The server does not wrap travel time at 24 hours: leaving at 14:15 and taking 46:45
        // means arriving at 61:00, which is 13:00 two days later.
        assertEquals("46:45", ((TextView) card.findViewById(R.id.train_travel_time_value)).getText().toString());
        assertEquals("ERS", ((TextView) card.findViewById(R.id.train_src)).getText().toString());
        assertEquals("NZM", ((TextView) card.findViewById(R.id.train_dst)).getText().toString());
        // The days[] flags turn into colours: green for a day the train runs and grey for one it
        // does not.
        assertEquals(Color.parseColor("#14ed14"), ((TextView) card.findViewById(R.id.sun)).getCurrentTextColor());
        assertEquals(Color.parseColor("#6b838f"), ((TextView) card.findViewById(R.id.mon)).getCurrentTextColor());

        card.findViewById(R.id.card11).performClick();
        // getNextStartedActivity consumes the recorded intent, and building TrainDetails from it
        // passes on the extras the tap set.
        Intent details = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainDetails.class.getName(), details.getComponent().getClassName());
        TrainDetails journey = Robolectric.buildActivity(TrainDetails.class, details).setup().get();
        // The ids and shown arrays run in parallel. Each journey field must carry the searched
        // value and be disabled; the train field shows the number and then the name, joined by a
        // hyphen.
        int[] ids = {R.id.src_station, R.id.dst_station, R.id.date, R.id.train_no};
        String[] shown = {ERNAKULAM, NIZAMUDDIN, sunday, "12645-NIZAMUDDIN EXP"};
        for (int i = 0; i < ids.length; i++) {
            EditText field = journey.findViewById(ids[i]);
            assertEquals(shown[i], field.getText().toString());
            assertFalse(field.isEnabled());
        }
    }

    @Test
    public void noTrainShowsTheEmptyView() throws Exception {
        // The train does not run on Mondays, so the server answers with a total of 0, and the
        // screen is expected to show the empty view in place of the list.
        Trains screen = search(ERNAKULAM, NIZAMUDDIN, next(Calendar.MONDAY));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.empty_view_trains).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.recycler_view_all_train).getVisibility());
    }

    @Test
    public void anUnknownStationSaysTryOtherOption() throws Exception {
        // XQZ is not a station the server has loaded, so it answers with response_code 502. The
        // expected toast, together with the hidden empty view, tells this case apart from the case
        // of no trains.
        Trains screen = search("NOWHERE - XQZ", NIZAMUDDIN, next(Calendar.MONDAY));
        assertEquals("Try other option", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.empty_view_trains).getVisibility());
    }

    @Test
    public void aFailedRequestSaysTryAgainLater() throws Exception {
        // With the server stopped, the connection fails; tearDown still calls stop again
        // afterwards.
        server.stop();
        search(ERNAKULAM, NIZAMUDDIN, next(Calendar.SUNDAY));
        assertEquals("Try again later", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void planningSuggestsStationsPicksAFutureDateAndChecksTheInput() {
        // The two saved passengers feed the station suggestions; the test expects both, in the
        // order they were saved.
        new SavedPassengerDao().saveSavedPassenger(new SavedPassenger(1, ERNAKULAM));
        new SavedPassengerDao().saveSavedPassenger(new SavedPassenger(2, NIZAMUDDIN));
        PlanJourney screen = Robolectric.buildActivity(PlanJourney.class).setup().get();
        AutoCompleteTextView src = screen.findViewById(R.id.plan_src_station);
        AutoCompleteTextView dst = screen.findViewById(R.id.plan_dst_station);
        EditText date = screen.findViewById(R.id.plan_date);
        assertEquals(2, src.getAdapter().getCount());
        assertEquals(NIZAMUDDIN, dst.getAdapter().getItem(1));

        date.performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        long now = System.currentTimeMillis();
        // The minimum date must fall within the last minute and not be later than now, which keeps
        // past days from being picked.
        assertTrue(picker.getDatePicker().getMinDate() > now - 60000);
        assertTrue(picker.getDatePicker().getMinDate() <= now);
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DAY_OF_MONTH, 5);
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(later.getTime()), date.getText().toString());

        // "ERNAKULAM" on its own is not empty, but it lacks the " - ERS" suffix of a suggestion
        // and is expected to be rejected.
        src.setText("ERNAKULAM");
        dst.setText(NIZAMUDDIN);
        screen.findViewById(R.id.plan_next_first).performClick();
        assertEquals("Empty or Invalid Details", ShadowToast.getTextOfLatestToast());

        src.setText(ERNAKULAM);
        screen.findViewById(R.id.plan_next_first).performClick();
        // The extras checked here are the ones search() sends, so the two tests cover the same
        // hand-off.
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(Trains.class.getName(), search.getComponent().getClassName());
        assertEquals(ERNAKULAM, search.getStringExtra("src"));
        assertEquals(NIZAMUDDIN, search.getStringExtra("dst"));
        assertEquals(date.getText().toString(), search.getStringExtra("date"));

        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The input is valid at this point, so the "No Internet Connection" toast can only come
        // from the missing active network.
        shadowOf(network).setActiveNetworkInfo(null);
        screen.findViewById(R.id.plan_next_first).performClick();
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void havingTroubleOpensEmptyEditableJourneyDetails() {
        PlanJourney screen = Robolectric.buildActivity(PlanJourney.class).setup().get();
        // Without the extras of a tapped train, TrainDetails is expected to open with empty fields
        // that can be edited, unlike the disabled ones in the first test.
        screen.findViewById(R.id.trouble).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrainDetails.class.getName(), next.getComponent().getClassName());
        TrainDetails journey = Robolectric.buildActivity(TrainDetails.class, next).setup().get();
        EditText train = journey.findViewById(R.id.train_no);
        assertEquals("", train.getText().toString());
        assertTrue(train.isEnabled());
        assertTrue(journey.findViewById(R.id.src_station).isEnabled());
    }
}
