/*
 * Launches the app's launcher activity under Robolectric against a local railway API server and
 * waits for the first-run load. It then prints the visible texts and saves a PNG of the screen to
 * target/screen.png. The server's address goes into the "api_url" preference before the activity
 * is built, and the finally block stops the server whether or not the run fails.
 */
package com.cyleza.neeraj.quicktatkal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import railwayapi.RailwayApiServer;

/**
 * The start: launches the app as Android would (MyApplication, then the manifest's launcher
 * activity) under Robolectric, with the train-search stand-in on 127.0.0.1, waits for the first-run
 * load, prints the texts on the screen and saves a picture of it as target/screen.png.
 * Run with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        // Port 0 is passed here, and the port actually used is read back with server.port().
        RailwayApiServer server = RailwayApiServer.start(0);
        try {
            Application app = RuntimeEnvironment.getApplication();
            // commit writes synchronously, so the address is stored before any activity exists.
            PreferenceManager.getDefaultSharedPreferences(app).edit()
                    .putString("api_url", "http://127.0.0.1:" + server.port()).commit();
            // The class comes from the package's launch intent, so the test starts whichever
            // activity the manifest marks as launcher, without naming it.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> launcher =
                    (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

            // The loop polls every 50 ms for up to 60 seconds for the app to set "firstTime". If
            // the flag never appears, the loop still ends at the deadline and the test goes on
            // with whatever is on screen.
            long deadline = System.currentTimeMillis() + 60000;
            while (!PreferenceManager.getDefaultSharedPreferences(app).getBoolean("firstTime", false)
                    && System.currentTimeMillis() < deadline) {
                Thread.sleep(50);
            }
            // Runs a further second of main-looper work so views updated at the end of the load
            // are drawn.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));

            View root = activity.getWindow().getDecorView();
            System.out.println("== " + launcher.getSimpleName());
            print(root);
            // The bitmap takes the decor view's laid-out size, which follows the
            // w411dp-h891dp-xhdpi qualifiers in @Config.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== picture: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden view is skipped together with all its children, so only text a user could see
        // is printed. Empty TextViews are skipped too.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
