/*
 * Shows the web page named by the "url" intent extra in a full-screen WebView. JavaScript, DOM
 * storage, databases and cookies (third-party ones included) are on, mixed content is blocked and
 * file URLs can't reach other origins. Page handling goes to CustomWebViewClient and the back key
 * goes to BackPressAction with code 6. All setup happens in onCreate, before the single loadUrl
 * call.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.brivorio.birthdayreelmaker.BackPressAction;
import com.brivorio.birthdayreelmaker.BaseActivity;
import com.brivorio.birthdayreelmaker.CustomWebViewClient;
import com.brivorio.birthdayreelmaker.R;

public class WebActivity extends BaseActivity {

    /**
     * Set once in onCreate from the intent and loaded once; later changes to it are not reloaded.
     */
    public String url;
    public ProgressBar progressBar;
    public WebView webView;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS); // Clear translucent status bar flag
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN); // Set fullscreen flag to hide status bar

        // The intent must carry an extras bundle; getExtras() returns null when there is none, and
        // this line would then throw before the WebView is set up.
        url = getIntent().getExtras().getString("url");
        webView = findViewById(R.id.webView);
        progressBar = findViewById(R.id.progressBar);

        webView.setSoundEffectsEnabled(true);
        // Lets pages run JavaScript and open windows by script without a user tap.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setAllowContentAccess(true);
        webView.getSettings().setDatabaseEnabled(true);


        webView.getSettings().setLoadsImagesAutomatically(true);

        CookieManager.getInstance().setAcceptCookie(true);

        // An alpha of 1 out of 255 leaves the view almost fully transparent, so the layout behind
        // it shows until the page paints its own background.
        webView.setBackgroundColor(Color.argb(1, 0, 0, 0));
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        // Third-party cookie acceptance is set per WebView, so it needs this instance rather than
        // the global switch above.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        // An HTTPS page may not load any HTTP subresource.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        // Audio and video on the page may start without a user gesture.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);

        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);

        // This is a static switch, so it turns debugging off for every WebView in the process, not
        // only this one.
        WebView.setWebContentsDebuggingEnabled(false);

        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.setWebViewClient(new CustomWebViewClient(WebActivity.this));
        webView.loadUrl(url);

        // Tied to this activity's lifecycle, so the callback is removed when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressAction(this, 6));
    }
}
