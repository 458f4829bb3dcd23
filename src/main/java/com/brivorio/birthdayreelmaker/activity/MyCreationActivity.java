/*
 * Lists the app's saved creations in a two-column staggered grid. On every resume it empties the
 * shared static creations list and rescans the folder reported by MyApplication. Paths that look
 * like images or MP4 videos are kept, and that same list object goes to a MultiTypeAdapter.
 * onCreate only wires the title, the animation view and the back button, so the grid is rebuilt
 * each time the screen returns and picks up files added or removed in the meantime.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.AdHost;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.FileSortKey;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class MyCreationActivity extends BaseActivity2 implements AdHost
{
    public RecyclerView recyclerView;
    public ImageView backButton;
    public TextView titleText;
    public LottieAnimationView lottieView;

    // Paths of the saved creations shown in the list
    public static final ArrayList creations = new ArrayList<>();

    @Override
    public final void onResume()
    {
        super.onResume();

        // Show banner ad
        AdManager2.getInstance().showBanner(this,
                (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");

        // Gather saved creation files from the app folder
        ArrayList<String> creationPaths = creations;
        // Clearing first stops paths from an earlier resume from being listed twice.
        creationPaths.clear();

        String appFolderPath = MyApplication.getInstance().getAppFolderPath();
        File reelsDir = new File(appFolderPath);

        // mkdirs also creates missing parents; if it fails, isDirectory below is false and the
        // grid stays empty.
        if (!reelsDir.exists()) {
            reelsDir.mkdirs();
        }

        if (reelsDir.isDirectory()) {
            // listFiles returns null on an I/O error, and both checks below guard against that.
            File[] reelFiles = reelsDir.listFiles();

            if (reelFiles != null && reelFiles.length > 1) {
                // Sort the files; the loop below walks them in reverse order
                Arrays.sort(reelFiles, Comparator.comparing(new FileSortKey()));
            }

            // Keep only media files (image or video) and add to creations list
            if (reelFiles != null) {
                // Walking from the last index to the first puts the file that sorts last at the
                // top; with sorted files A, B, C the list becomes C, B, A.
                for (int i = reelFiles.length - 1; i >= 0; --i) {
                    String path = reelFiles[i].toString();
                    File file = new File(path);
                    String filePath = file.toString();

                    // This is a case-sensitive substring test anywhere in the path, so PHOTO.JPG
                    // is skipped, while a path containing .mp4 in any position is kept.
                    if (filePath.contains(".jpg") || filePath.contains(".png")
                            || filePath.contains(".jpeg") || filePath.contains(".mp4")) {
                        creationPaths.add(path);
                    }
                }
            }
        }

        // Set up RecyclerView with staggered grid layout
        recyclerView = (RecyclerView) findViewById(R.id.rvMyCreations);
        recyclerView.setHasFixedSize(true);
        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        // Adapter in mode 7, backed by the creation paths
        MultiTypeAdapter adapter = new MultiTypeAdapter(7);
        adapter.host = this;
        adapter.activity = this;
        // Because items is the static list itself, the next resume's clear and refill change what
        // this adapter holds.
        adapter.items = creationPaths;
        recyclerView.setAdapter(adapter);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);

        backButton = (ImageView) findViewById(R.id.imgBack);
        titleText = (TextView) findViewById(R.id.txtTitle);
        lottieView = (LottieAnimationView) findViewById(R.id.lottieAnimationView);

        titleText.setText(getString(R.string.my_creations));

        lottieView.setOnClickListener(new IdClickListener(18));

        // Back button
        backButton.setOnClickListener(new ActivityClickListener3(this, 18));
    }
}
