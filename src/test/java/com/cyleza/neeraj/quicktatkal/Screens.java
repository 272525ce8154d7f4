package com.cyleza.neeraj.quicktatkal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

/** Test helper: runs the main looper and reads what the screens show. */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The text of the Snackbar an activity shows, read once it is in, then left to time out. */
    public static String snackbar(Activity activity) {
        // Lets the Snackbar come in before its text view is searched for.
        idleFor(300);
        TextView[] found = new TextView[1];
        find(activity.getWindow().getDecorView(), android.support.design.R.id.snackbar_text, found);
        // Waits past the Snackbar's duration so it is dismissed before the next one is shown.
        idleFor(3500);
        return found[0] == null ? null : found[0].getText().toString();
    }

    /**
     * Depth-first walk in which a later match overwrites an earlier one. The cast assumes the view
     * with this id is a TextView.
     */
    private static void find(View view, int id, TextView[] found) {
        if (view.getId() == id) {
            found[0] = (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), id, found);
            }
        }
    }

    /** The row view at a position of a list, laid out. */
    public static View row(RecyclerView list, int position) {
        idle();
        // A fixed 1080 x 4000 px layout makes the RecyclerView bind its rows. Without a layout no
        // view holder exists for any position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // Throws NullPointerException if the position was not bound within the 4000 px.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
