/*
 * Binds three required views of a Landing from a root view into its fields, and clears them on
 * unbind. The constructor fails through Utils.findRequiredViewAsType if a view is missing or has
 * the wrong type. A second unbind throws IllegalStateException.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.neeraj.quicktatkal.R;

public class Landing_ViewBinding implements Unbinder {

  private Landing target;

  public Landing_ViewBinding(Landing target, View source) {
    this.target = target;

    target.saved_tickets =
        Utils.findRequiredViewAsType(source, R.id.saved_tickets, "field 'saved_tickets'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.lock = Utils.findRequiredViewAsType(source, R.id.lock, "field 'lock'", ImageView.class);
  }

  @Override public void unbind() {
    Landing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here marks the binding as spent, so a repeated unbind fails the null check
    // above.
    this.target = null;

    target.saved_tickets = null;
    target.time = null;
    target.lock = null;
  }
}
