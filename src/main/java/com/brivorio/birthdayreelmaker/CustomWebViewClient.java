/*
 * Ties the WebView's load callbacks to the hosting WebActivity's progress bar: a page start shows
 * it and a page finish hides it.
 */
package com.brivorio.birthdayreelmaker;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivorio.birthdayreelmaker.activity.WebActivity;

/**
 * Keeps page loads inside the WebActivity and shows its progress bar while a page loads.
 */
public final class CustomWebViewClient extends WebViewClient {
    public final WebActivity activity;

    public CustomWebViewClient(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // The superclass runs first, then the bar goes GONE, so it stays hidden between loads
        // until the next start shows it.
        activity.progressBar.setVisibility(View.GONE);
    }
}
