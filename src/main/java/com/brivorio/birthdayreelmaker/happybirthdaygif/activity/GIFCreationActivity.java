/*
 * Lists the user's saved GIF and MP4 creations from the app folder in a two-column staggered grid.
 * onCreate wires the back and more-apps buttons; onResume rebuilds the list and sets a new adapter
 * every time the screen returns, so files saved or deleted elsewhere show up. The adapter is
 * handed the creationPaths list itself, which is cleared and refilled on each resume.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.ActivityCallback;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;
import com.brivorio.birthdayreelmaker.FileSortComparator;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GIFCreationActivity extends BaseActivity2 implements ActivityCallback {
    public static final int INITIAL_STATE = 0;
    public ImageView backButton;
    public RecyclerView creationsList;
    /**
     * Absolute paths handed to the adapter; filled only in onResume.
     */
    public final ArrayList creationPaths;
    public LottieAnimationView moreAppsButton;

    public GIFCreationActivity() {
        this.creationPaths = new ArrayList();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The banner is requested again on every resume.
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
        this.creationPaths.clear();
        File file = new File(MyApplication.getInstance().getAppFolderPath());
        // getAppFolderPath already tries to create the folder; this check repeats that in case
        // creation failed there.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.isDirectory()) {
            // listFiles gives null when the folder cannot be read; with one file or none no sort
            // is needed.
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length > 1) {
                Arrays.sort(listFiles, new FileSortComparator(3));
            }

            if (listFiles != null) {
                // Newest entries are added first
                for (int index = listFiles.length - 1; index >= 0; index--) {
                    String absolutePath = listFiles[index].toString();
                    // Matches the extension anywhere in the path, so a file named clip.mp4.tmp is
                    // also listed.
                    if (absolutePath.contains(".gif") || absolutePath.contains(".mp4")) {
                        this.creationPaths.add(absolutePath);
                    }
                }
            }
        }
        this.creationsList = (RecyclerView) findViewById(R.id.rvMyCreations);
        this.creationsList.setHasFixedSize(true);
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        this.creationsList.setLayoutManager(staggeredGridLayoutManager);
        // Mode 6 with this activity as host; a fresh adapter replaces the old one on every resume.
        MultiTypeAdapter noteAdapter = new MultiTypeAdapter(6);
        noteAdapter.host = this;
        noteAdapter.activity = this;
        noteAdapter.items = this.creationPaths;
        this.creationsList.setAdapter(noteAdapter);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gif_activity_my_creation);
        TextView textView = (TextView) findViewById(R.id.txtTitle);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.moreAppsButton = (LottieAnimationView) findViewById(R.id.laMoreApps);
        this.backButton.setOnClickListener(new ActivityClickListener3(this, 3));
        this.moreAppsButton.setOnClickListener(new IdClickListener(1));
    }
}
