package com.cyleza.neeraj.quicktatkal.activity;

import static com.cyleza.neeraj.quicktatkal.Screens.idle;
import static com.cyleza.neeraj.quicktatkal.Screens.idleFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.RecordingWebView;
import com.cyleza.neeraj.quicktatkal.Tickets;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives MainActivity's page-by-page auto-fill of the booking site, with each WebView load
 * recorded by RecordingWebView. Every test saves ticket 1 and opens the screen for it. page()
 * fakes a page start and finish through the activity's own WebViewClient, runs the main looper,
 * and returns the javascript: URLs the activity loaded in response. MainActivity.pageLoadCount is
 * static and outlives a screen, so setUp sets it back to 0 before each test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = RecordingWebView.class)
public class BookingAutoFillTest {

    private MainActivity screen;
    private WebView web;
    private List<String> urls;

    @Before
    public void setUp() {
        MainActivity.pageLoadCount = 0;
        Tickets.save(1, "01-01-2030");
        open();
    }

    /** Opens the booking screen for ticket 1, as TrainTickets does. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("ticket", 1);
        screen = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        web = screen.findViewById(R.id.webView);
        urls = ((RecordingWebView) Shadow.extract(web)).urls;
    }

    /** Lets the booking site load its next page, and returns what the app then loaded into it. */
    private List<String> page(long waitMillis) {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Clearing before the callbacks leaves only the loads made in answer to this page.
        urls.clear();
        client.onPageStarted(web, "https://www.irctc.co.in/page", null);
        client.onPageFinished(web, "https://www.irctc.co.in/page");
        // Advances the main looper by waitMillis so loads scheduled with a delay are included.
        // With 0, only work already due runs, which is why the journey and trains pages are given
        // 700 and 2100 ms.
        idleFor(waitMillis);
        return urls;
    }

    private static void assertLoaded(List<String> loaded, String script) {
        assertTrue(script + " in " + loaded, loaded.contains(script));
    }

    @Test
    public void fillsTheSitePageByPage() throws InterruptedException {
        // The first load, made as the screen opens, is the site's home page. The two finishes
        // after it are not checked, and the third one brings the login scripts.
        assertEquals("https://www.irctc.co.in", urls.get(0));
        page(0);
        page(0);
        List<String> login = page(0);
        assertLoaded(login, "javascript:var x = document.getElementById('usernameId').value = 'ravi_k';");
        // The stored value se'cret reaches the script as se\'cret, so the quote does not end the
        // JavaScript string literal.
        assertLoaded(login, "javascript:var y = document.getElementsByName('j_password')[0].value = 'se\\'cret';");

        List<String> journey = page(700);
        assertLoaded(journey, "javascript:var xx = document.getElementById('jpform:fromStation').value = 'NEW DELHI - NDLS';");
        assertLoaded(journey, "javascript:var yy = document.getElementById('jpform:toStation').value = 'MUMBAI CENTRAL - BCT';");
        assertLoaded(journey, "javascript:var zz = document.getElementById('jpform:journeyDateInputDate').value = '01-01-2030';");

        // On the trains page, the train number and the class code 3A form part of the ids of the
        // elements that are clicked.
        List<String> trains = page(2100);
        assertLoaded(trains, "javascript:var a0 = document.getElementById('cllink-12952-3A-0').click()");
        assertLoaded(trains, "javascript:var aa = document.getElementById('12952-3A-TQ-0').click()");
        // The activity registered its bridge under the name "any", which is how the shadow finds
        // it.
        final MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(web).getJavascriptInterface("any");
        urls.clear();
        final Throwable[] failed = new Throwable[1];
        // The bridge is called from a worker thread, as a WebView calls JavaScript interfaces.
        // RecordingWebView throws if the bridge loads a URL off the UI thread. Any such error is
        // caught into failed[0], and after join the test asserts that it stayed null.
        Thread pageScripts = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    bridge.readValue("GN", 0);
                    bridge.readValue("TQ", 3);
                } catch (Throwable e) {
                    failed[0] = e;
                }
            }
        });
        pageScripts.start();
        pageScripts.join();
        assertNull(failed[0]);
        // The bridge's load is posted to the main looper, so it shows in urls only after idle().
        idle();
        assertEquals(1, urls.size());
        // Exactly one load results: readValue("GN", 0) loads nothing, and readValue("TQ", 3)
        // checks quota radio 3.
        assertEquals("javascript:var xxx = document.getElementsByName('quota')[3].checked = true", urls.get(0));

        // Both page finishes after the trains page bring the full passenger-form scripts, so the
        // same expectations are checked twice.
        for (List<String> passengers : new List[] {page(0), page(0)}) {
            String row = "javascript:var nn1 = document.getElementById('addPassengerForm:psdetail:";
            assertLoaded(passengers, "javascript:var xax = document.getElementById('addPassengerForm:boardingStation').value = 'BVI';");
            assertLoaded(passengers, row + "0').childNodes[1].childNodes[0].value = 'Ravi';");
            assertLoaded(passengers, row + "0').childNodes[2].childNodes[0].value = '30';");
            assertLoaded(passengers, row + "0:psgnGender').value = 'M';");
            assertLoaded(passengers, row + "0').childNodes[4].childNodes[0].value = 'LB';");
            assertLoaded(passengers, row + "0:foodChoice').value = 'V';");
            assertLoaded(passengers, row + "1').childNodes[1].childNodes[0].value = 'Sita';");
            assertLoaded(passengers, row + "1:psgnGender').value = 'F';");
            // For the second adult, an empty berth is written as two spaces and an empty meal as
            // 'D'.
            assertLoaded(passengers, row + "1').childNodes[4].childNodes[0].value = '  ';");
            assertLoaded(passengers, row + "1:foodChoice').value = 'D';");
            assertLoaded(passengers, "javascript:var nn1 = document.getElementById('addPassengerForm:childInfoTable:0:infantName').value = 'Anu';");
            assertLoaded(passengers, "javascript:var nn1 = document.getElementById('addPassengerForm:childInfoTable:0:infantAge').value = '2';");
            assertLoaded(passengers, "javascript:var nn1 = document.getElementById('addPassengerForm:childInfoTable:0:infantGender').value = 'F';");
            // The child goes only into childInfoTable, so no third adult row is written.
            assertFalse(passengers.toString(), passengers.toString().contains("psdetail:2"));
            // The saved options appear as the auto-upgrade box, booking condition 2, the
            // preferred-coach box and coach B2.
            assertLoaded(passengers, "javascript:var nn1 = document.getElementById('addPassengerForm:autoUpgrade').checked = true");
            assertLoaded(passengers, "javascript:var nn1 = document.getElementById('addPassengerForm:bookingCond:2').checked = true");
            assertLoaded(passengers, "javascript:var nn2 = document.getElementById('addPassengerForm:prefCoachOpt').checked = true");
            assertLoaded(passengers, "javascript:var nn3 = document.getElementById('addPassengerForm:coachID').value = 'B2';");
            assertLoaded(passengers, "javascript:var nn12 = document.getElementById('addPassengerForm:mobileNo').value = '9876543210';");
        }
    }

    /**
     * After the login page, setting the bridge's element to null makes the next page repeat the
     * login fill instead of the journey fill. pageLoadCount stays at 3 rather than moving on.
     */
    @Test
    public void aFailedCaptchaRefillsTheLogin() {
        page(0);
        page(0);
        page(0);
        MainActivity.JsBridge bridge = (MainActivity.JsBridge) shadowOf(web).getJavascriptInterface("any");
        bridge.setElement(null);
        List<String> again = page(700);
        assertLoaded(again, "javascript:var x = document.getElementById('usernameId').value = 'ravi_k';");
        assertFalse(again.toString().contains("jpform:fromStation"));
        assertEquals(3, MainActivity.pageLoadCount);
    }

    @Test
    public void aNewScreenFillsFromTheLoginPageWhateverAnEarlierOneLeft() {
        // A count of 4 left by an earlier screen is ignored: a newly opened screen starts again
        // from the home page, so its third page is once more the login.
        MainActivity.pageLoadCount = 4;
        open();
        page(0);
        page(0);
        assertLoaded(page(0), "javascript:var x = document.getElementById('usernameId').value = 'ravi_k';");
    }

    @Test
    public void backAsksBeforeLeaving() {
        screen.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(screen.isFinishing());
        page(0);
        screen.onBackPressed();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(screen.isFinishing());
        assertEquals(0, MainActivity.pageLoadCount);
    }
}
