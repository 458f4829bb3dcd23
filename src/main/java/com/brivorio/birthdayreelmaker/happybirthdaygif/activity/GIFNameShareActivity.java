/*
 * Shows one saved creation, whose file path comes from the launching intent's data URI, either as
 * a video in a VideoView or as an animated image in a GifImageView, under share, delete and back
 * buttons. onCreate binds the views and gives each button a ShareClickListener built from this
 * activity and its own integer code, then starts a remote config fetch handled by
 * ConfigCompleteListener. onResume places the banner and then picks and loads the media, so the
 * choice and loading run again each time the screen returns to the foreground.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import com.brivorio.birthdayreelmaker.AdConfigProvider;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.ConfigClient;
import com.brivorio.birthdayreelmaker.ConfigCompleteListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ShareClickListener;
import com.brivorio.birthdayreelmaker.VideoCompletionListener;
import com.brivorio.birthdayreelmaker.VideoTouchListener;
import com.bumptech.glide.Glide;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class GIFNameShareActivity extends BaseActivity2 {
    public ImageView backButton;
    public ConfigClient remoteConfig;
    public ImageView whatsappIcon, facebookIcon, instaIcon, shareIcon, deleteButton;
    public GifImageView gifView;
    /**
     * Absolute path of the shown file, set once in onCreate and read by onResume to pick between
     * video and image display.
     */
    public String filePath;
    public static final int defaultValue = 0;
    public VideoView videoView;
    public RelativeLayout playingStatusLayout;
    public ImageView playPauseButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_activity_my_creation_detail);

        remoteConfig = AdConfigProvider.getConfigClient(this);

        Intent intent = getIntent();
        File file = new File(intent.getData().getPath());
        filePath = file.getAbsolutePath();
        gifView = (GifImageView) findViewById(R.id.gifView);

        whatsappIcon = (ImageView) findViewById(R.id.ic_whatsapp);
        facebookIcon = (ImageView) findViewById(R.id.ic_facebook);
        instaIcon = (ImageView) findViewById(R.id.ic_insta);
        shareIcon = (ImageView) findViewById(R.id.ic_share);
        backButton = (ImageView) findViewById(R.id.imgBack);
        deleteButton = (ImageView) findViewById(R.id.imgDelete);
        RelativeLayout progressBarLayout = (RelativeLayout) findViewById(R.id.llProgressBar);

        videoView = (VideoView) findViewById(R.id.videoView);
        playPauseButton = (ImageView) findViewById(R.id.play_pause);
        playingStatusLayout = (RelativeLayout) findViewById(R.id.playing_status);

        // The back button gets listener code 0 here and is assigned again with code 5 below; a
        // view keeps only its last click listener.
        backButton.setOnClickListener(new ShareClickListener(this, 0));

        // Share targets get codes 1 to 4 and delete gets 6, each listener holding this activity.
        whatsappIcon.setOnClickListener(new ShareClickListener(this, 1));
        facebookIcon.setOnClickListener(new ShareClickListener(this, 2));
        instaIcon.setOnClickListener(new ShareClickListener(this, 3));
        shareIcon.setOnClickListener(new ShareClickListener(this, 4));
        backButton.setOnClickListener(new ShareClickListener(this, 5));
        deleteButton.setOnClickListener(new ShareClickListener(this, 6));

        // The fetch starts only after every view field is bound, so the completion listener sees a
        // fully set-up activity.
        remoteConfig.fetchConfig().addOnCompleteListener(new ConfigCompleteListener(this, 6));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is placed on every resume into the flAdPlaceHolder frame, with the flag "No"
        // where GIFViewActivity passes "Yes".
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
        // Videos play in the VideoView, everything else is shown as a GIF
        if (this.filePath.contains(".mp4")) {
            gifView.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            try {
                videoView.setVideoURI(Uri.parse(filePath));
                // The playing-status overlay is hidden when playback starts; the touch and
                // completion listeners attached below receive this activity.
                playingStatusLayout.setVisibility(View.GONE);
                videoView.requestFocus();
                videoView.start();
                videoView.setOnCompletionListener(new VideoCompletionListener(this, 1));
                videoView.setOnTouchListener(new VideoTouchListener(this, 2));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                gifView.setVisibility(View.VISIBLE);
                videoView.setVisibility(View.GONE);
                // Glide runs the load asynchronously, so only errors thrown while building the
                // request reach this catch.
                Glide.with(this).load(filePath).into(gifView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
