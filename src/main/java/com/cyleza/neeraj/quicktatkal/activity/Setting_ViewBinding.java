/*
 * Fills the four view fields of Setting by id when ButterKnife.bind runs, and clears them on
 * unbind. Each lookup is required and typed, so a missing id or a wrong view class fails at bind
 * time.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.neeraj.quicktatkal.R;

public class Setting_ViewBinding implements Unbinder {
    private Setting target;

    public Setting_ViewBinding(Setting target, View source) {
        this.target = target;

        target.lang = Utils.findRequiredViewAsType(source, R.id.switch_lang, "field 'lang'", Switch.class);
        target.lock = Utils.findRequiredViewAsType(source, R.id.switch_lock, "field 'lock'", Switch.class);
        target.credit = Utils.findRequiredViewAsType(source, R.id.credits, "field 'credit'", TextView.class);
        target.mRating = Utils.findRequiredViewAsType(source, R.id.rating, "field 'mRating'", TextView.class);
    }

    @Override
    public void unbind() {
        Setting target = this.target;
        // Unbinding twice is an error: the first call nulls target, so the second throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lang = null;
        target.lock = null;
        target.credit = null;
        target.mRating = null;
    }
}
