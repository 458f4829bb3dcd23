/*
 * Shows a card video, taken from the path in the launching intent's data URI, and lets the user
 * share it, delete it or go back. onCreate stores the absolute path, wires each button to a
 * CardShareClickListener, starts a config fetch and registers a back-press handler. onResume loads
 * a banner ad, swaps the photo view for the video player, sets the player up with the stored path
 * and starts playback. onPause and onDestroy release every JZVideoPlayer, so each resume sets the
 * video up again from the stored path.
 */
package com.brivorio.birthdayreelmaker.animatedcard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.brivorio.birthdayreelmaker.AdConfigProvider;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.BackPressAction;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.brivorio.birthdayreelmaker.ConfigClient;
import com.brivorio.birthdayreelmaker.ConfigCompleteListener;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.CardShareClickListener;
import com.bumptech.glide.Glide;

import java.io.File;

public class GreetingAnimatedCardShareActivity extends BaseActivity2
{
    public static final int defaultCode = 0;
    public ImageView whatsAppButton;
    public ImageView facebookButton;
    public ImageView instagramButton;
    public ImageView shareButton;
    /**
     * Absolute path of the video to share, set once in onCreate and read on every onResume for
     * both the player and its thumbnail.
     */
    public String filePath;
    public ImageView sharePhotoView;
    public TextView titleView;
    public ImageView backButton;
    public RelativeLayout playerContainer;
    public JZVideoPlayerStandard videoPlayer;
    public ProgressBar progressBar;
    public ConfigClient configHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animated_card_share);

        // Obtained before the fetch at the end of onCreate, whose result goes to a
        // ConfigCompleteListener built with this activity and code 9.
        configHelper = AdConfigProvider.getConfigClient(this);

        Intent intent = getIntent();
        // Precondition: the launching intent carries a data URI with a path. The path is wrapped
        // in a File only to get its absolute form.
        File mediaFile = new File(intent.getData().getPath());
        filePath = mediaFile.getAbsolutePath();

        sharePhotoView = findViewById(R.id.imgSharePhoto);
        whatsAppButton = findViewById(R.id.imgWhatsApp);
        facebookButton = findViewById(R.id.imgFacebook);
        instagramButton = findViewById(R.id.imgInstagram);
        shareButton = findViewById(R.id.imgShare);
        videoPlayer = findViewById(R.id.videoPlayer);
        playerContainer = findViewById(R.id.llVideoView);
        VideoView videoView  = (VideoView) findViewById(R.id.videoView);
        ImageView play_pause  = (ImageView) findViewById(R.id.play_pause);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        RelativeLayout playing_status = (RelativeLayout) findViewById(R.id.playing_status);

        // The integer given to CardShareClickListener selects the action. Codes 0 to 5 are spread
        // over the six buttons, so each button needs its own code.
        whatsAppButton.setOnClickListener(new CardShareClickListener(this, 0));

        facebookButton.setOnClickListener(new CardShareClickListener(this, 1));

        instagramButton.setOnClickListener(new CardShareClickListener(this, 2));

        shareButton.setOnClickListener(new CardShareClickListener(this, 3));

        backButton = (ImageView) findViewById(R.id.imgBack);
        titleView = (TextView) findViewById(R.id.txtTitle);
        ImageView delete = (ImageView) findViewById(R.id.imgDelete);
        delete.setOnClickListener(new CardShareClickListener(this, 4));

        backButton.setOnClickListener(new CardShareClickListener(this, 5));
        configHelper.fetchConfig().addOnCompleteListener(new ConfigCompleteListener(this, 9));

        // Registered with this activity as lifecycle owner, so the callback built with code 1 is
        // removed when the activity is destroyed.
        getOnBackPressedDispatcher().addCallback(this, new BackPressAction(this,1));
    }

    @Override
    public final void onResume() {
        super.onResume();

        FrameLayout adPlaceHolder = findViewById(R.id.flAdPlaceHolder);
        // A banner ad is requested into the placeholder on every resume, not only on the first.
        AdManager2.getInstance().loadAd(this, adPlaceHolder, "No");

        titleView.setText(getString(R.string.share_video));

        // Hides the still image and shows the player container and the player with the progress
        // bar gone, so only the video is visible.
        sharePhotoView.setVisibility(View.GONE);
        playerContainer.setVisibility(View.VISIBLE);
        videoPlayer.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        // SCREEN_WINDOW_NORMAL plays the file inline rather than full screen, and the empty string
        // is the title passed to the player.
        videoPlayer.setUp(filePath, JZVideoPlayerStandard.SCREEN_WINDOW_NORMAL, "");
        // The same file path is also loaded through Glide into the player's thumbnail, using
        // DiskCacheStrategy.ALL and the center-crop transform.
        Glide.with(getApplicationContext())
                .load(filePath)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop())
                .into(videoPlayer.thumbImageView);

        // The battery and time widgets of the standard player UI are hidden before playback
        // begins.
        videoPlayer.batteryLevel.setVisibility(View.GONE);
        videoPlayer.batteryTimeLayout.setVisibility(View.GONE);
        // Playback starts right away, so each return to this screen starts the video anew after
        // onPause released it.
        videoPlayer.startVideo();
    }

    @Override
    public final void onDestroy() {
        // Video players are released before super.onDestroy, while the activity is still valid.
        JZVideoPlayer.releaseAllVideos();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Video players are released on pause as well as destroy, because onResume sets the video up each time.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        JZVideoPlayer.releaseAllVideos();
    }
}
