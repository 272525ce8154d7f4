/*
 * Binds PlanJourney's two station fields and its date field from a source view, throwing
 * IllegalStateException if any id is missing or has another view type. unbind nulls the three
 * fields and throws if called a second time.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.neeraj.quicktatkal.R;

public class PlanJourney_ViewBinding implements Unbinder {
  private PlanJourney target;

  public PlanJourney_ViewBinding(PlanJourney target, View source) {
    this.target = target;

    target.srcPlanStation = Utils.findRequiredViewAsType(source, R.id.plan_src_station, "field 'srcPlanStation'", AutoCompleteTextView.class);
    target.dstPlanStation = Utils.findRequiredViewAsType(source, R.id.plan_dst_station, "field 'dstPlanStation'", AutoCompleteTextView.class);
    target.planDate = Utils.findRequiredViewAsType(source, R.id.plan_date, "field 'planDate'", EditText.class);
  }

  @Override
  public void unbind() {
    PlanJourney target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srcPlanStation = null;
    target.dstPlanStation = null;
    target.planDate = null;
  }
}
