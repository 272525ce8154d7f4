/*
 * Callback receiving the clicked view and the position of its item.
 */
package com.cyleza.neeraj.quicktatkal.listeners;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
