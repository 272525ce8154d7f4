/*
 * Binds MoreInfo's five annotated view fields from a source view and clears them again on unbind.
 * The constructor fails fast if any required id is missing or is of the wrong type. unbind may run
 * only once, since a second call finds the target already null and throws.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.neeraj.quicktatkal.R;

public class MoreInfo_ViewBinding implements Unbinder {
  private MoreInfo target;

  public MoreInfo_ViewBinding(MoreInfo target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // has another class.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'radioGroup'", RadioGroup.class);
    target.mCoach = Utils.findRequiredViewAsType(source, R.id.coach, "field 'mCoach'", EditText.class);
    target.chkbox1 = Utils.findRequiredViewAsType(source, R.id.checkbox_1, "field 'chkbox1'", CheckBox.class);
    target.chkbox2 = Utils.findRequiredViewAsType(source, R.id.checkbox_2, "field 'chkbox2'", CheckBox.class);
    target.chkbox3 = Utils.findRequiredViewAsType(source, R.id.checkbox_3, "field 'chkbox3'", CheckBox.class);
  }

  @Override
  public void unbind() {
    MoreInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any repeat call hits the check above.
    this.target = null;

    target.radioGroup = null;
    target.mCoach = null;
    target.chkbox1 = null;
    target.chkbox2 = null;
    target.chkbox3 = null;
  }
}
