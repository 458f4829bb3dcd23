/*
 * Entry points into a WebView provider through Chromium's support-library boundary interfaces: a
 * provider object per WebView, the feature names and the provider's statics.
 */
package com.brivorio.birthdayreelmaker;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

public interface WebViewFactory {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    String[] fetchFeatures();

    StaticsBoundaryInterface getStatics();
}
