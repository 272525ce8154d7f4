/*
 * Connects the list, empty-message and progress views of Trains to its BindView fields, and clears
 * them on unbind. ButterKnife.bind in Trains.onCreate builds it, and unbind may be called only
 * once.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.neeraj.quicktatkal.R;

public class Trains_ViewBinding implements Unbinder {
  private Trains target;

  /**
   * A missing view, or one of the wrong type, fails with a message naming the field.
   */
  public Trains_ViewBinding(Trains target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_all_train, "field 'recyclerView'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view_trains, "field 'emptyView'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    Trains target = this.target;
    // Nulling target first makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.emptyView = null;
    target.progressBar = null;
  }
}
