/*
 * Connects each TrainDetails field marked with BindView to its view under the given layout root,
 * and clears them again on unbind. ButterKnife.bind in TrainDetails.onCreate constructs it. The
 * constructor must run before those fields are read, and unbind may run only once.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.neeraj.quicktatkal.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class TrainDetails_ViewBinding implements Unbinder {
  private TrainDetails target;

  /**
   * Each lookup searches source by id and casts the view to the field's type. A missing view, or
   * one of another type, fails with a message naming the field, so the layout must define all
   * eleven ids.
   */
  public TrainDetails_ViewBinding(TrainDetails target, View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.pwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'pwd'", EditText.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", EditText.class);
    target.mobileNumber = Utils.findRequiredViewAsType(source, R.id.mobile_number, "field 'mobileNumber'", EditText.class);
    target.quota_val = Utils.findRequiredViewAsType(source, R.id.select_quota, "field 'quota_val'", MaterialBetterSpinner.class);
    target.class_val = Utils.findRequiredViewAsType(source, R.id.select_class, "field 'class_val'", MaterialBetterSpinner.class);
    target.srcStation = Utils.findRequiredViewAsType(source, R.id.src_station, "field 'srcStation'", AutoCompleteTextView.class);
    target.dstStation = Utils.findRequiredViewAsType(source, R.id.dst_station, "field 'dstStation'", AutoCompleteTextView.class);
    target.trainNo = Utils.findRequiredViewAsType(source, R.id.train_no, "field 'trainNo'", AutoCompleteTextView.class);
    target.brdStation = Utils.findRequiredViewAsType(source, R.id.brd_station, "field 'brdStation'", AutoCompleteTextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrainDetails target = this.target;
    // Nulling target before clearing makes a second call throw rather than repeat the work on a
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the layout be freed even while this binding object is
    // still held.
    target.username = null;
    target.pwd = null;
    target.date = null;
    target.mobileNumber = null;
    target.quota_val = null;
    target.class_val = null;
    target.srcStation = null;
    target.dstStation = null;
    target.trainNo = null;
    target.brdStation = null;
    target.linearLayout = null;
  }
}
