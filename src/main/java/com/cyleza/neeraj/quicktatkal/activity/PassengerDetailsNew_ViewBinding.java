/*
 * Binds PassengerDetailsNew's nine annotated fields from a source view: five pickers, three text
 * fields and the root layout. It nulls them again on unbind. A lookup fails with an
 * IllegalStateException naming the field when an id is missing or has another view class, so a
 * mismatched layout fails as soon as the activity binds. unbind runs once; a second call throws,
 * because the target has already been cleared.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.neeraj.quicktatkal.R;
import com.weiwangcn.betterspinner.library.material.MaterialBetterSpinner;

public class PassengerDetailsNew_ViewBinding implements Unbinder {
  private PassengerDetailsNew target;

  public PassengerDetailsNew_ViewBinding(PassengerDetailsNew target, View source) {
    this.target = target;

    // The five picker fields are looked up as MaterialBetterSpinner, so their layout ids must
    // point at that widget type.
    target.gender_val = Utils.findRequiredViewAsType(source, R.id.p_gender, "field 'gender_val'", MaterialBetterSpinner.class);
    target.meals_val = Utils.findRequiredViewAsType(source, R.id.p_meal, "field 'meals_val'", MaterialBetterSpinner.class);
    target.birth_val = Utils.findRequiredViewAsType(source, R.id.p_birth, "field 'birth_val'", MaterialBetterSpinner.class);
    target.c_gender = Utils.findRequiredViewAsType(source, R.id.c_gender, "field 'c_gender'", MaterialBetterSpinner.class);
    target.c_age = Utils.findRequiredViewAsType(source, R.id.c_age, "field 'c_age'", MaterialBetterSpinner.class);
    target.p_name = Utils.findRequiredViewAsType(source, R.id.p_name, "field 'p_name'", EditText.class);
    target.c_name = Utils.findRequiredViewAsType(source, R.id.c_name, "field 'c_name'", EditText.class);
    target.p_age = Utils.findRequiredViewAsType(source, R.id.p_age, "field 'p_age'", EditText.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linear_layy, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PassengerDetailsNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeat call hits the check above.
    this.target = null;

    target.gender_val = null;
    target.meals_val = null;
    target.birth_val = null;
    target.c_gender = null;
    target.c_age = null;
    target.p_name = null;
    target.c_name = null;
    target.p_age = null;
    target.linearLayout = null;
  }
}
