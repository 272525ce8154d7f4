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

        target.lang = Utils.a(source, R.id.switch_lang, "field 'lang'", Switch.class);
        target.lock = Utils.a(source, R.id.switch_lock, "field 'lock'", Switch.class);
        target.credit = Utils.a(source, R.id.credits, "field 'credit'", TextView.class);
        target.mRating = Utils.a(source, R.id.rating, "field 'mRating'", TextView.class);
    }
}
