/*
 * Supplies a two-tab pager where position 0 builds a TatkalFragment titled "Tatkal" and position 1
 * a GeneralFragment titled "Faq's".
 */
package com.cyleza.neeraj.quicktatkal.adapter;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.cyleza.neeraj.quicktatkal.fragments.GeneralFragment;
import com.cyleza.neeraj.quicktatkal.fragments.TatkalFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Order must match the cases in getItem, since getPageTitle reads this array by the same
     * position and throws for any position outside 0–1.
     */
    private String[] titles = { "Tatkal", "Faq's"};


    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Any position other than 0 or 1 returns null; getCount keeps the pager to those two.
        Fragment fragment = null;
        switch (position) {
            case 0: {
                fragment = new TatkalFragment();
                break;
            }
            case 1: {
                fragment = new GeneralFragment();
                break;
            }

        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
