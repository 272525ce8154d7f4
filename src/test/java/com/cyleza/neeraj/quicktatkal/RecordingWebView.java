package com.cyleza.neeraj.quicktatkal;

import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/** Test helper: a WebView shadow that keeps every URL loaded, javascript: ones included. */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    public final List<String> urls = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        urls.add(url);
        super.loadUrl(url);
    }
}
