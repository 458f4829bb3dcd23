/*
 * Plays the video whose path arrives in the finalVideo extra and offers share, delete and back
 * actions on it, using the same detail layout as the creation viewer. onCreate makes the path
 * absolute, gives each button a ShareActionListener told apart by an integer, starts a remote
 * config fetch and registers a back-press callback. onResume sets up the JZ player with a
 * centre-cropped thumbnail and starts playback. onPause and onDestroy release all JZ players, so
 * playback is prepared again on every resume.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.brivorio.birthdayreelmaker.BackPressAction;
import com.brivorio.birthdayreelmaker.AdConfigProvider;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ConfigCompleteListener;
import com.brivorio.birthdayreelmaker.ConfigClient;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.ShareActionListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ReelSaveActivity extends BaseActivity2 {

    public static final int defaultFlag;

    public ImageView backButton;

    public JZVideoPlayerStandard videoPlayer;
    public ImageView whatsAppButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView shareButton;
    public String finalVideo;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Because the layout is shared with the viewer screen, the view ids looked up below are
        // the same ones.
        setContentView(R.layout.activity_my_creation_detail);

        Intent callerIntent = getIntent();
        // The finalVideo extra is required: if it is absent, getStringExtra returns null and the
        // File constructor throws a NullPointerException.
        finalVideo = new File(callerIntent.getStringExtra("finalVideo")).getAbsolutePath();

        whatsAppButton = (ImageView) findViewById(R.id.imgWhatsApp);
        facebookButton = (ImageView) findViewById(R.id.imgFacebook);
        instagramButton = (ImageView) findViewById(R.id.imgInstagram);
        shareButton = (ImageView) findViewById(R.id.imgShare);

        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
        ImageView playButton = (ImageView) findViewById(R.id.play_pause);
        RelativeLayout playingStatus = (RelativeLayout) findViewById(R.id.playing_status);

        whatsAppButton.setOnClickListener(new ShareActionListener(this, 0));
        facebookButton.setOnClickListener(new ShareActionListener(this, 1));
        instagramButton.setOnClickListener(new ShareActionListener(this, 2));
        shareButton.setOnClickListener(new ShareActionListener(this, 3));

        backButton = (ImageView) findViewById(R.id.imgBack);
        TextView titleText = (TextView) findViewById(R.id.txtTitle);
        ImageView deleteButton = findViewById(R.id.imgDelete);

        // Delete and back use codes 4 and 5 of the same listener class as the four share buttons
        // above.
        deleteButton.setOnClickListener(new ShareActionListener(this, 4));

        backButton.setOnClickListener(new ShareActionListener(this, 5));

        ConfigClient configClient = AdConfigProvider.getConfigClient(this);
        configClient.fetchConfig().addOnCompleteListener(new ConfigCompleteListener(this, 4));

        // Registering with this activity as lifecycle owner removes the callback automatically on
        // destroy; while it is enabled, it takes over the system back action.
        getOnBackPressedDispatcher().addCallback(this, new BackPressAction(this, 5));
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // The screen is kept awake only between resume and pause, because onPause clears this
        // flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
        videoPlayer.setVisibility(View.VISIBLE);
        // The player is prepared here on each resume, since onPause releases every JZ player and
        // leaves nothing to continue.
        videoPlayer.setUp(finalVideo, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // The thumbnail is loaded from the video file itself and center-cropped to fill the
        // player's preview image.
        Glide.with(getApplicationContext())
                .load(finalVideo)
                .apply(RequestOptions.centerCropTransform())
                .into(videoPlayer.thumbImageView);
        // The standard player's battery level and battery time views are hidden.
        videoPlayer.batteryLevel.setVisibility(View.GONE);
        videoPlayer.batteryTimeLayout.setVisibility(View.GONE);
        videoPlayer.startVideo();
    }

    static
    {
        defaultFlag = 0;
    }

    @Override
    public final void onDestroy()
    {
        JZVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Clearing the flag and releasing the players together means a paused screen neither holds
        // the display on nor keeps playing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JZVideoPlayer.releaseAllVideos();
    }
}
