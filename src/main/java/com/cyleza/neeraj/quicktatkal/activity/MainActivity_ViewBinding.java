/*
 * Binds the required WebView of a MainActivity into its myWebView field and sets it back to null
 * on unbind. Because target is cleared on the first unbind, a second call throws
 * IllegalStateException.
 */
package com.cyleza.neeraj.quicktatkal.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cyleza.neeraj.quicktatkal.R;

public class MainActivity_ViewBinding implements Unbinder {

  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.myWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'myWebView'", WebView.class);
  }

  @Override public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myWebView = null;
  }
}
