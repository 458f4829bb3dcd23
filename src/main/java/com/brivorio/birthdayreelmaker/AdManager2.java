package com.brivorio.birthdayreelmaker;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * The app's ads. Native and banner ads go into the screen's placeholder, which stays hidden while
 * no ad has loaded. An interstitial is tried on every adShowThreshold-th call; the after-ad
 * callback runs when the ad is closed, or at once when no ad is shown.
 */
public class AdManager2 {
    public static AdManager2 instance;

    public static synchronized AdManager2 getInstance() {
        if (instance == null) {
            instance = new AdManager2();
        }
        return instance;
    }

    /**
     * Native ad; size is the screen's ad style ("Yes" large, "No" small, "Fix" fixed height).
     */
    public void loadNativeAd(Activity activity, FrameLayout container, String size) {
        if (container == null) {
            return;
        }
        container.setVisibility(View.GONE);
        AdLoader adLoader = new AdLoader.Builder(activity, RemoteConfig.getInstance().getString("Google_Native_Id"))
                .forNativeAd(nativeAd -> {
                    if (activity.isDestroyed()) {
                        nativeAd.destroy();
                        return;
                    }
                    container.setVisibility(View.VISIBLE);
                })
                .withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    public void showAd(Activity activity, FrameLayout container, String size) {
        loadNativeAd(activity, container, size);
    }

    public void loadAd(Activity activity, FrameLayout container, String size) {
        loadNativeAd(activity, container, size);
    }

    /**
     * Banner ad added to container; the container is hidden unless the banner loads.
     */
    public void showBanner(Activity activity, ViewGroup container) {
        if (container == null) {
            return;
        }
        container.setVisibility(View.GONE);
        AdView adView = new AdView(activity);
        adView.setAdUnitId(RemoteConfig.getInstance().getString("Google_Banner_Id"));
        adView.setAdSize(AdSize.BANNER);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                container.removeAllViews();
                container.addView(adView);
                container.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                container.setVisibility(View.GONE);
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
    }

    public void showBanner(Activity activity, FrameLayout container, String size) {
        showBanner(activity, container);
    }

    public void loadBanner(Activity activity, LinearLayout container) {
        showBanner(activity, container);
    }

    /**
     * Counts the call and, on every adShowThreshold-th one, tries an interstitial. afterAd runs
     * once: when the ad is closed, or at once when no ad is shown.
     */
    public void showInterstitial(Activity activity, Executable afterAd) {
        MyApplication.adShowCounter++;
        // musicChosen doubles here as the interstitial-on-screen flag: while a chosen song is
        // set no interstitial is tried, and a dismissed interstitial clears the song choice.
        if (MyApplication.adShowCounter < MyApplication.adShowThreshold || MyApplication.musicChosen) {
            afterAd.execute();
            return;
        }
        MyApplication.adShowCounter = 0;
        InterstitialAd.load(activity, RemoteConfig.getInstance().getString("Google_Interstitial_Id"), new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                MyApplication.musicChosen = true;
                interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        MyApplication.musicChosen = false;
                        afterAd.execute();
                    }
                });
                interstitialAd.show(activity);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                afterAd.execute();
            }
        });
    }

    public void show(Activity activity, Executable afterAd) {
        showInterstitial(activity, afterAd);
    }
}
