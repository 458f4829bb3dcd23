/*
 * Plays one saved creation and offers sharing, deletion and back actions for it. onCreate resolves
 * the file from the launching intent's data URI and gives each button a ShareActionListener with
 * its own integer. It also starts a remote config fetch and registers a back-press callback.
 * onResume prepares the JZ player, draws a centre-cropped preview into its thumbnail and starts
 * playback, while onPause and onDestroy release every JZ player, so the player is set up again on
 * each resume.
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
import com.brivorio.birthdayreelmaker.ShareActionListener;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ConfigCompleteListener;
import com.brivorio.birthdayreelmaker.ConfigClient;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class MyCreationViewActivity extends BaseActivity2 {
    public static final int defaultFlag;

    public ImageView backButton;
    public ImageView shareButton;
    
    public JZVideoPlayerStandard videoPlayer;
    public ImageView whatsAppButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public String filePath;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation_detail);

        Intent callerIntent = getIntent();
        // The caller must launch this screen with a data URI, because getData returning null makes
        // this line throw; only the URI's path part is kept, made absolute.
        filePath = new File(callerIntent.getData().getPath()).getAbsolutePath();

        whatsAppButton = (ImageView) findViewById(R.id.imgWhatsApp);
        facebookButton = (ImageView) findViewById(R.id.imgFacebook);
        instagramButton = (ImageView) findViewById(R.id.imgInstagram);
        shareButton = (ImageView) findViewById(R.id.imgShare);

        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.videoPlayer);
        ImageView playButton = (ImageView) findViewById(R.id.play_pause);
        RelativeLayout playingStatus = (RelativeLayout) findViewById(R.id.playing_status);

        // One listener class serves every button, told apart only by the integer passed along with
        // this activity: 0 to 3 here, 4 for delete and 5 for back below.
        whatsAppButton.setOnClickListener(new ShareActionListener(this, 0));
        facebookButton.setOnClickListener(new ShareActionListener(this, 1));
        instagramButton.setOnClickListener(new ShareActionListener(this, 2));
        shareButton.setOnClickListener(new ShareActionListener(this, 3));

        backButton = (ImageView) findViewById(R.id.imgBack);
        TextView titleText = (TextView) findViewById(R.id.txtTitle);
        ImageView deleteButton = findViewById(R.id.imgDelete);

        deleteButton.setOnClickListener(new ShareActionListener(this, 4));

        backButton.setOnClickListener(new ShareActionListener(this, 5));

        ConfigClient configClient = AdConfigProvider.getConfigClient(this);
        // The listener is called once the fetch reports completion, which can be after onCreate
        // has returned.
        configClient.fetchConfig().addOnCompleteListener(new ConfigCompleteListener(this, 4));

        // Passing this activity as lifecycle owner ties the callback to it, so the callback is
        // removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressAction(this, 3));
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        // Keeps the display awake during playback; onPause clears the flag again.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
        videoPlayer.setVisibility(View.VISIBLE);
            // Setup sits in onResume rather than onCreate because onPause releases all players, so
            // every return to the screen must prepare the player anew.
            videoPlayer.setUp(filePath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
        // Glide loads the same file into the player's thumbnail view, center-cropped, so something
        // is shown before playback begins.
        Glide.with(getApplicationContext())
                    .load(filePath)
                    .apply(RequestOptions.centerCropTransform())
                    .into(videoPlayer.thumbImageView);
        // Both battery widgets of the standard player are hidden.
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
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Releasing here stops playback whenever the screen leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
    }
}
