package com.cyleza.neeraj.quicktatkal.activity;

import static com.cyleza.neeraj.quicktatkal.Screens.idle;
import static com.cyleza.neeraj.quicktatkal.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.dao.SavedPassengerDao;
import com.cyleza.neeraj.quicktatkal.dao.SavedTrainDao;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Checks the Landing screen. That covers the first-run load of the station and train lists behind
 * a progress dialog, the clock and weekday header, and the lock password dialog. It also checks
 * the cards that open other screens. Every test except the first sets "firstTime" beforehand, so
 * it starts as after a completed first run. answer() is shared with SettingTest for password
 * dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class LandingTest {

    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void firstStartShowsClockWeekdayAndCountAndLoadsTheListsOnce() throws Exception {
        // The progress dialog is already the latest dialog right after setup, so Landing must show
        // it while the activity is being created.
        Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        long deadline = System.currentTimeMillis() + 60000;
        // Waits up to 60 seconds for both the "firstTime" flag and the dialog's dismissal. Each
        // pass idles the main looper so that work posted back from the load can run.
        while ((!prefs.getBoolean("firstTime", false) || progress.isShowing())
                && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
            idle();
        }
        idleFor(2000);

        assertFalse(progress.isShowing());
        // The clock must look like HH:mm:ss. The view with id bookedTickets shows today's weekday
        // name. saved_tickets shows the ticket count padded to two digits, here "00".
        assertTrue(((TextView) landing.findViewById(R.id.time)).getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertEquals(new SimpleDateFormat("EEEE").format(new Date()),
                ((TextView) landing.findViewById(R.id.bookedTickets)).getText().toString());
        assertEquals("00", ((TextView) landing.findViewById(R.id.saved_tickets)).getText().toString());
        int stations = new SavedPassengerDao().getSavedPassengerNames().size();
        int trains = new SavedTrainDao().getSavedTrainNames().size();
        // The station count is only bounded from below, while the train count must match exactly.
        assertTrue(stations >= 250);
        assertEquals(2546, trains);
        assertTrue(new SavedPassengerDao().getSavedPassengerNames().contains("NEW DELHI - NDLS"));

        // A second Landing start must not load the lists again: 200 ms later both counts are
        // unchanged, so nothing was added twice.
        Robolectric.buildActivity(Landing.class).setup();
        Thread.sleep(200);
        assertEquals(stations, new SavedPassengerDao().getSavedPassengerNames().size());
        assertEquals(trains, new SavedTrainDao().getSavedTrainNames().size());
    }

    @Test
    public void lockRefusesAnEmptyPasswordThenGuardsTheSavedTickets() {
        prefs.edit().putBoolean("firstTime", true).commit();
        Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
        ImageView lock = landing.findViewById(R.id.lock);

        // A password made only of spaces counts as empty, so it is refused with a toast and no
        // lock is stored.
        lock.performClick();
        answer("  ");
        assertEquals("Enter password", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs.getBoolean("islock", false));

        lock.performClick();
        answer("1234");
        assertTrue(prefs.getBoolean("islock", false));
        // Locking swaps the lock icon for the red outline drawable. Drawables are compared through
        // their constant state.
        assertEquals(landing.getDrawable(R.drawable.ic_lock_outline_red_600_36dp).getConstantState(),
                lock.getDrawable().getConstantState());

        // With a lock set, the book-now card asks for the password first. A wrong one opens
        // nothing, and the right one opens TrainTickets.
        landing.findViewById(R.id.card_booknow).performClick();
        answer("0000");
        assertEquals("Incorrect Password", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(landing).getNextStartedActivity());

        landing.findViewById(R.id.card_booknow).performClick();
        answer("1234");
        assertEquals(TrainTickets.class.getName(),
                shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theClockStopsWithTheScreen() {
        prefs.edit().putBoolean("firstTime", true).commit();
        ActivityController<Landing> controller = Robolectric.buildActivity(Landing.class).setup();
        TextView time = controller.get().findViewById(R.id.time);
        // After destroy, a text set by hand survives 3 seconds of looper time, so the clock no
        // longer writes to the view.
        controller.destroy();
        time.setText("gone");
        idleFor(3000);
        assertEquals("gone", time.getText().toString());
    }

    @Test
    public void cardsOpenTheirScreens() {
        prefs.edit().putBoolean("firstTime", true).commit();
        Landing landing = Robolectric.buildActivity(Landing.class).setup().get();
        // Cards and screens pair by index: card_ins opens Instruction and card_instructions opens
        // Setting.
        int[] cards = {R.id.card_booknow, R.id.card_plan, R.id.card_ins, R.id.card_instructions};
        Class<?>[] screens = {TrainTickets.class, PlanJourney.class, Instruction.class, Setting.class};
        for (int i = 0; i < cards.length; i++) {
            landing.findViewById(cards[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(landing).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Types a password into the dialog on screen and presses its positive button. */
    static void answer(String password) {
        // Acts on whichever dialog was shown last, so call it right after the click that opens the
        // password dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.alert_pwd)).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click so its toast and stored state can be asserted.
        idle();
    }
}
