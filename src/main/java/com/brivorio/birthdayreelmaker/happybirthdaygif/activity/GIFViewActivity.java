/*
 * Previews an animated image whose path arrives as the "image" string extra: Glide loads it into a
 * GifImageView once in onCreate. Back, the share targets and save each give ActionClickListener
 * this activity and their own code from 0 to 5, and the more-apps animation gets an
 * IdClickListener holding only code 9. onCreate also starts a remote config fetch handled by
 * ConfigCompleteListener with code 7, and onResume places a banner each time the screen comes
 * back.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.ActionClickListener;
import com.brivorio.birthdayreelmaker.AdConfigProvider;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.ConfigClient;
import com.brivorio.birthdayreelmaker.ConfigCompleteListener;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.R;
import com.bumptech.glide.Glide;

import pl.droidsonroids.gif.GifImageView;

public class GIFViewActivity extends BaseActivity2 {
    public static final int defaultValue = 0;
    public ConfigClient remoteConfig;
    public String imagePath;
    public ImageView backButton;
    public String pendingPath = "";
    public ImageView whatsappIcon, facebookIcon, instaIcon, saveIcon, shareIcon;
    public GifImageView gifView;
    public RelativeLayout progressBarLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_activity_gif_view);

        this.remoteConfig = AdConfigProvider.getConfigClient(this);
        Intent intent = getIntent();
        // Null when the extra is missing; Glide then receives a null model.
        this.imagePath = intent.getStringExtra("image");
        gifView = (GifImageView) findViewById(R.id.gifView);

        whatsappIcon = (ImageView) findViewById(R.id.ic_whatsapp);
        facebookIcon = (ImageView) findViewById(R.id.ic_facebook);
        instaIcon = (ImageView) findViewById(R.id.ic_insta);
        saveIcon = (ImageView) findViewById(R.id.ic_save);
        shareIcon = (ImageView) findViewById(R.id.ic_share);
        backButton = (ImageView) findViewById(R.id.imgBack);
        progressBarLayout = (RelativeLayout) findViewById(R.id.llProgressBar);

        LottieAnimationView moreAppsAnimation = (LottieAnimationView) findViewById(R.id.laMoreApps);
        moreAppsAnimation.setOnClickListener(new IdClickListener(9));

        // Loaded once here, unlike GIFNameShareActivity, which loads its media again on each
        // resume.
        Glide.with(this).load(imagePath).into(gifView);

        backButton.setOnClickListener(new ActionClickListener(this, 0));

        whatsappIcon.setOnClickListener(new ActionClickListener(this, 1));
        facebookIcon.setOnClickListener(new ActionClickListener(this, 2));
        instaIcon.setOnClickListener(new ActionClickListener(this, 3));
        saveIcon.setOnClickListener(new ActionClickListener(this, 4));
        shareIcon.setOnClickListener(new ActionClickListener(this, 5));

        // Started last, after every listener is attached, so the completion handler sees all views
        // bound.
        this.remoteConfig.fetchConfig().addOnCompleteListener(new ConfigCompleteListener(this, 7));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume with the flag "Yes", where GIFNameShareActivity passes "No" to the
        // same call.
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "Yes");
    }
}
