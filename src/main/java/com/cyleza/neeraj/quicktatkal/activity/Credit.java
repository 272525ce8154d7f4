/*
 * Shows a static credits screen: on creation the activity only inflates its layout and adds no
 * other behavior.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.app.Activity;
import android.os.Bundle;

import com.cyleza.neeraj.quicktatkal.R;

public class Credit extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_credit);
  }
}
