/*
 * Shows instruction pages as swipeable tabs. A TabPagerAdapter built on the support fragment
 * manager feeds the ViewPager, and the TabLayout builds its tabs from that pager and follows its
 * selection. The base context is wrapped by LocaleContextWrapper before it is attached, so
 * resources resolve through the wrapped context.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.cyleza.neeraj.quicktatkal.R;
import com.cyleza.neeraj.quicktatkal.adapter.TabPagerAdapter;
import com.cyleza.neeraj.quicktatkal.util.LocaleContextWrapper;

public class Instruction extends AppCompatActivity {

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_insutructions);

    TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
    ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
    viewPager.setAdapter(pagerAdapter);

    TabLayout tabLayout = (TabLayout) findViewById(R.id.tab_layout);
    // Must follow setAdapter, because the tabs and their titles are built from the pager's
    // adapter.
    tabLayout.setupWithViewPager(viewPager);

    // Unselected tabs get black text and the selected tab gets white.
    tabLayout.setTabTextColors(Color.parseColor("#000000"),
            Color.parseColor("#FFFFFF"));
  }

  @Override protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
  }
}
