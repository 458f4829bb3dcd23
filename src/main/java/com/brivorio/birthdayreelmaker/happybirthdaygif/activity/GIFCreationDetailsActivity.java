/*
 * Shows one saved creation, taken from the path in the launching intent's data, as a video when
 * the path contains .mp4 and otherwise as a GIF, with share, delete and back buttons. onCreate
 * binds the views, attaches one DetailsClickListener per button and starts a config fetch.
 * onResume decides which of the two views is visible and starts playback, so returning to the
 * screen reloads the file.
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
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.DetailsClickListener;
import com.brivorio.birthdayreelmaker.VideoCompletionListener;
import com.brivorio.birthdayreelmaker.ConfigClient;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.VideoTouchListener;
import com.brivorio.birthdayreelmaker.ConfigCompleteListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.bumptech.glide.Glide;

import java.io.File;

import pl.droidsonroids.gif.GifImageView;

public class GIFCreationDetailsActivity extends BaseActivity2 {
    public String filePath;
    public GifImageView gifView;
    public ImageView whatsappButton, facebookButton, instaButton, shareButton, backButton, deleteButton;
    public RelativeLayout playingStatusLayout;
    public ConfigClient remoteConfig;
    public static final int DEFAULT_POSITION = 0;
    public VideoView videoView;
    public ImageView playPauseButton;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gif_activity_my_creation_detail);
        this.remoteConfig = AdConfigProvider.getConfigClient(this);
        Intent intent = getIntent();
        // The intent must carry a data Uri; only its path part is used, so the file is read from
        // local storage.
        File file = new File(intent.getData().getPath());
        this.filePath = file.getAbsolutePath();
        this.gifView = (GifImageView) findViewById(R.id.gifView);
        this.whatsappButton = (ImageView) findViewById(R.id.ic_whatsapp);
        this.facebookButton = (ImageView) findViewById(R.id.ic_facebook);
        this.instaButton = (ImageView) findViewById(R.id.ic_insta);
        this.shareButton = (ImageView) findViewById(R.id.ic_share);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.deleteButton = (ImageView) findViewById(R.id.imgDelete);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.llProgressBar);
        this.videoView = (VideoView) findViewById(R.id.videoView);
        this.playPauseButton = (ImageView) findViewById(R.id.play_pause);
        this.playingStatusLayout = (RelativeLayout) findViewById(R.id.playing_status);
        // Loads the file into the GIF view once here; onResume loads it again when it is not a
        // video.
        Glide.with(this).load(this.filePath).into(this.gifView);
        // Each listener gets a code telling it which action to run.
        this.backButton.setOnClickListener(new DetailsClickListener(this, 0));
        this.whatsappButton.setOnClickListener(new DetailsClickListener(this, 1));
        this.facebookButton.setOnClickListener(new DetailsClickListener(this, 2));
        this.instaButton.setOnClickListener(new DetailsClickListener(this, 3));
        this.shareButton.setOnClickListener(new DetailsClickListener(this, 4));
        // setOnClickListener replaces the earlier listener, so the back button keeps code 5.
        this.backButton.setOnClickListener(new DetailsClickListener(this, 5));
        this.deleteButton.setOnClickListener(new DetailsClickListener(this, 6));
        // Completion of the config fetch is handled by ConfigCompleteListener with code 5.
        this.remoteConfig.fetchConfig().addOnCompleteListener(new ConfigCompleteListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
        // A substring match on the path, the same rule the list screen uses to include files.
        if (this.filePath.contains(".mp4")) {
            this.gifView.setVisibility(View.GONE);
            this.videoView.setVisibility(View.VISIBLE);
            try {
                this.videoView.setVideoURI(Uri.parse(this.filePath));
                // The playing-status overlay is hidden because playback starts right away; the
                // touch listener receives code 1.
                this.playingStatusLayout.setVisibility(View.GONE);
                this.videoView.requestFocus();
                // The Uri is set again on each resume, so the video restarts from its beginning.
                this.videoView.start();
                this.videoView.setOnCompletionListener(new VideoCompletionListener(this, DEFAULT_POSITION));
                this.videoView.setOnTouchListener(new VideoTouchListener(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Any other path is treated as a GIF and the video view is hidden.
            try {
                this.gifView.setVisibility(View.VISIBLE);
                this.videoView.setVisibility(View.GONE);
                Glide.with(this).load(this.filePath).into(this.gifView);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
