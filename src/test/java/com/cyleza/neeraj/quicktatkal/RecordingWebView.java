package com.cyleza.neeraj.quicktatkal;

import android.os.Looper;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test helper: a WebView shadow that keeps every URL loaded, javascript: ones included, and that
 * refuses, as a WebView does, to be used off the UI thread.
 */
@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {

    public final List<String> urls = new ArrayList<>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        // Fails the test when a URL is loaded from a background thread, such as a JavaScript
        // bridge callback, instead of being posted to the main looper.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("A WebView method was called off the UI thread");
        }
        urls.add(url);
        super.loadUrl(url);
    }
}
