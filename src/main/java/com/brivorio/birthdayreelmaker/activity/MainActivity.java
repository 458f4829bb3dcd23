/*
 * Runs the main menu: it copies two stored values into MyApplication, requests media or storage
 * permissions when any is missing, wires the settings image and five menu rows to
 * MainClickListener instances numbered 0 to 5, and, when remote config enables it, shows an
 * auto-advancing image slider. The slider's Timer runs on its own thread, so its task is given a
 * Handler created on the UI thread together with a SliderTask; onDestroy cancels that timer. Back
 * presses go to a BackPressAction registered with the dispatcher, and each resume refills the ad
 * placeholder.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.Manifest;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.AdConfigProvider;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BackPressAction;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.MainClickListener;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.RemoteConfig;
import com.brivorio.birthdayreelmaker.SliderAdapter;
import com.brivorio.birthdayreelmaker.SliderTask;
import com.brivorio.birthdayreelmaker.SliderTimerTask;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.autofittextview.AutofitTextView;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity2 {

    public static final int zeroValue = 0;

    /**
     * Passed with the permission request and checked again in onRequestPermissionsResult to
     * recognise the reply.
     */
    public final int permissionRequestCode = 101;

    public ViewPager sliderPager;
    public TabLayout tabLayout;
    public CardView sliderCard;
    public int sliderIndex = 0;
    public ImageView settingsImage;
    public RelativeLayout quizLayout, gamesLayout, shareLayout, rateUsLayout;
    public LinearLayout startLayout;
    public AutofitTextView titleText;
    public SharedPreferences prefs;

    public String[] permissions;
    public LottieAnimationView lottieView;
    // The slider's timer, cancelled when the menu is destroyed.
    public Timer timer;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        // Both keys default to an empty string, so an unset "adsBanners"
        // makes the slider base URL just "/upload/thumbs/".
        prefs = getApplicationContext().getSharedPreferences(
                "MyPref", MODE_PRIVATE);
        MyApplication.reelServerUrl = prefs.getString("adsBanners", "");
        MyApplication.reelServerKey = prefs.getString("adsInterstitial", "");

        // From SDK 33 storage reads are split into per-media permissions, so above 32 images,
        // video and audio are requested; older devices get storage write and read plus the camera.
        if (Build.VERSION.SDK_INT > 32) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_AUDIO};
        } else {
            permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
        }

        if (permissions != null) {
            // One missing permission is enough to request the whole array, granted ones included;
            // the break keeps it to a single request per launch.
            for (String permission : permissions) {
                if (AdConfigProvider.checkSelfPermission(MainActivity.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    AdConfigProvider.requestPermissions(MainActivity.this, permissions, permissionRequestCode);
                    break;
                }
            }
        }

        // Header
        settingsImage = findViewById(R.id.imgSetting);
        titleText = findViewById(R.id.txtTitle);
        lottieView = findViewById(R.id.lottieAnimationView);

        titleText.setText(getString(R.string.app_name));

        lottieView.setOnClickListener(new IdClickListener(17));

        // The settings image gets 0 and the menu rows get 1 to 5; rate-us is given 4 and share 5,
        // the reverse of the order in which those views are looked up.
        settingsImage.setOnClickListener(new MainClickListener(this, zeroValue));

        startLayout = findViewById(R.id.llStart);
        quizLayout = findViewById(R.id.llQuiz);
        gamesLayout = findViewById(R.id.llGames);
        shareLayout = findViewById(R.id.llShare);
        rateUsLayout = findViewById(R.id.llRateUs);

        startLayout.setOnClickListener(new MainClickListener(this, 1));
        quizLayout.setOnClickListener(new MainClickListener(this, 2));
        gamesLayout.setOnClickListener(new MainClickListener(this, 3));
        rateUsLayout.setOnClickListener(new MainClickListener(this, 4));
        shareLayout.setOnClickListener(new MainClickListener(this, 5));

        //Slider Ad
        sliderPager = findViewById(R.id.sliderView);
        tabLayout = findViewById(R.id.tabLayout);
        sliderCard = findViewById(R.id.cardSlider);
        // When this check fails the card is hidden and no timer is created, so timer stays null
        // for the rest of the activity's life.
        if (RemoteConfig.hasValue("sliderAds", "Yes")) {
            sliderCard.setVisibility(View.VISIBLE);
            SliderAdapter adapterInfinite = new SliderAdapter();
            adapterInfinite.items = new LinkedList<>();
            // A stored value "X" gives the base "X/upload/thumbs/"; nothing is trimmed, so a
            // stored value ending in a slash gives a double slash.
            adapterInfinite.baseUrl = MyApplication.reelServerUrl + "/upload/thumbs/";
            adapterInfinite.context = this;
            // Both remote strings are split on commas, so "a,b" yields two entries; Arrays.asList
            // returns a fixed-size list, so entries cannot be added to or removed from it.
            adapterInfinite.imageUrls = Arrays.asList(RemoteConfig.getInstance().getString("appImageAds").split(","));
            adapterInfinite.packageNames = Arrays.asList(RemoteConfig.getInstance().getString("appURLAds").split(","));
            sliderPager.setAdapter(adapterInfinite);
            // Passing false means the tabs are not rebuilt automatically if the pager's adapter is
            // later changed.
            tabLayout.setupWithViewPager(sliderPager, false);
            // Created in onCreate on the main thread, so it is bound to the main thread's Looper.
            final Handler handler = new Handler();
            final SliderTask runnable = new SliderTask(this, 15);
            timer = new Timer();
            TimerTask timerTask = new SliderTimerTask(handler, runnable);
            // The first run comes after 200 ms, then one every 3000 ms, all on the Timer's
            // background thread.
            timer.schedule(timerTask, 200, 3000);
        } else {
            sliderCard.setVisibility(View.GONE);
        }

        // Registered with this activity as lifecycle owner, so the callback is removed on its own
        // when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressAction(this, 2));

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only replies carrying this screen's request code are looked at, and an empty
        // grantResults array, which an interrupted request can produce, is skipped.
        if (requestCode == permissionRequestCode) {
            if (grantResults.length > 0) {
                int result = grantResults[zeroValue];
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager2.getInstance().showAd(this, findViewById(R.id.flAdPlaceHolder), "No");
    }

    @Override
    public final void onDestroy() {
        // timer is null when the slider was disabled, hence the check; cancelling stops further
        // slider ticks once the activity is going away, before super.onDestroy runs.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

}
