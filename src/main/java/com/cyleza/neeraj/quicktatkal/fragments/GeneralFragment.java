/*
 * Shows the frg_general layout; passing false leaves attaching the inflated view to the container
 * for the fragment manager to do.
 */
package com.cyleza.neeraj.quicktatkal.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyleza.neeraj.quicktatkal.R;

public class GeneralFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frg_general,container,false);
    }
}
