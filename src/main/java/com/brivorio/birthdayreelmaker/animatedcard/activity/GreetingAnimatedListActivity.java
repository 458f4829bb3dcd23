/*
 * Lists the animated card frames of one category as a two-column grid that mixes frames with
 * native ad slots. The category comes from the intent extra "id", with 0 if absent. onCreate
 * initializes the downloader with its database enabled and wires the buttons. When online, it
 * shows frames already cached in animatedFrame for that category through loadFrames, or else asks
 * the server and passes the reply to a MultiTypeHandler. loadFrames rebuilds the list from the
 * database and adds ad placeholders unless the remote nativeAds setting is None. onResume
 * refreshes the subscription state, and onDestroy cancels downloads while the tracked one is
 * running.
 */
package com.brivorio.birthdayreelmaker.animatedcard.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;
import com.brivorio.birthdayreelmaker.ApiClient2;
import com.brivorio.birthdayreelmaker.GifCardApiService;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.FrameAdapter;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.MultiTypeHandler;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.RemoteConfig;
import com.brivorio.birthdayreelmaker.SpanLookup;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.PRDownloaderConfig;
import com.brivorio.birthdayreelmaker.downloader.Status;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class GreetingAnimatedListActivity extends BaseActivity2
{
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public FrameAdapter adapter;
    public RelativeLayout progressLayout;
    public ReelDatabaseHelper dbHelper;
    public NativeAd nativeAd;
    public AdLoader adLoader;
    public TextView titleView;
    public ImageView backButton;
    public LottieAnimationView moreAppsButton;
    /**
     * Read again on each resume: the stored SUBSCRIBED string, or empty when the key is absent.
     */
    public String subscribedState = "FALSE";
    public int categoryId = 1;
    public ArrayList frames = new ArrayList();
    /**
     * Id of the download whose status onDestroy checks before cancelling.
     */
    public int downloadId = 0;
    /**
     * These three ad-slot flags are reset at the start of each loadFrames. nativeAdPending stays
     * true until the first slot is inserted.
     */
    public boolean nativeAdPending = true;
    public boolean nativeAdLoading = false;
    public boolean nativeAdFailed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_activity_frame);
        MyApplication.musicChosen = false;

        categoryId = getIntent().getIntExtra("id", 0);
        dbHelper = new ReelDatabaseHelper(this, 1);
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);
        backButton = findViewById(R.id.imgBack);
        titleView = (TextView)findViewById(R.id.txtTitle);
        moreAppsButton = (LottieAnimationView) findViewById(R.id.laMoreApps);
        titleView.setText(getString(R.string.birthday_animated_card));
        moreAppsButton.setOnClickListener(new IdClickListener(12));
        backButton.setOnClickListener(new ActivityClickListener3(this, 11));
        recyclerView = findViewById(R.id.rvCategoryList);
        progressLayout = findViewById(R.id.rlProgressBarThemes);
        if (MyApplication.getInstance().isNetworkAvailable(this)) {
            dbHelper.ensureDatabase();
            // Frames are cached per category, so only rows whose Cat_Id matches this screen's id
            // decide between the cache and the server.
            Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery("select * from animatedFrame where Cat_Id=" + categoryId, null);
            if (cursor.getCount() != 0) {
                loadFrames();
            } else if (MyApplication.configValue.equalsIgnoreCase("") || MyApplication.configValue.isEmpty()) {
                DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
            } else {
                recyclerView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                GifCardApiService apiService = ApiClient2.getInstance().retrofit.create(GifCardApiService.class);
                // Requests this category's frames with "0" as the second argument and the package
                // name. The MultiTypeHandler built with this activity and code 15 gets the reply.
                apiService.getFrames(String.valueOf(categoryId), "0", getPackageName()).enqueue(new MultiTypeHandler(this, 15));
            }
            cursor.close();
        } else {
            DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
        }
    }

    public final void loadFrames() {
        recyclerView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        // A fresh list is built each time, so an adapter made earlier keeps its old list.
        frames = new ArrayList();
        dbHelper.ensureDatabase();

        Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery("select * from animatedFrame where Cat_Id="+categoryId, null);
        // Counts frames since the last ad slot, for the insertion rule below.
        int i = 0;

        nativeAdPending = true;
        nativeAdLoading = false;
        nativeAdFailed = false;
        nativeAd = null;
        if (cursor.moveToFirst()) {
            do {

                // Each row becomes a FrameModel, with the constant 1 passed between the Img column
                // and the Lock value.
                frames.add(new FrameModel(
                        cursor.getInt(cursor.getColumnIndex("Id")),
                        cursor.getInt(cursor.getColumnIndex("Cat_Id")),
                        cursor.getString(cursor.getColumnIndex("Thumbnail")),
                        cursor.getString(cursor.getColumnIndex("VideoFile")),
                        cursor.getString(cursor.getColumnIndex("ZipFile")),
                        cursor.getString(cursor.getColumnIndex("Txt")),
                        cursor.getString(cursor.getColumnIndex("Img")),
                        1,
                        cursor.getInt(cursor.getColumnIndex("Lock"))
                ));

                // Insert a native ad placeholder after the second frame, then after every eighth one
                if (!RemoteConfig.getInstance().getString("nativeAds").equalsIgnoreCase("None")) {
                    // Trace with 12 frames: i is 1 at frame 2, so a slot follows it and i drops to
                    // -1, becoming 0 after the increment. i then reaches 7 at frame 10, adding a
                    // second slot, and would reach 15 at frame 18. The list reads f1 f2 ad f3 to
                    // f10 ad f11 f12, 14 entries.
                    if (nativeAdPending) {
                        if (i == 1) {
                            // An ad slot is marked only by id 1 and view type 2, with no data from
                            // the database.
                            FrameModel frameModel = new FrameModel();
                            frameModel.setId(1);
                            frameModel.setViewType(2);
                            frames.add(frameModel);
                            nativeAdPending = false;
                            i = -1;
                        }
                    } else {
                        if (i % 8 == 7) {
                            FrameModel frameModel = new FrameModel();
                            frameModel.setId(1);
                            frameModel.setViewType(2);
                            frames.add(frameModel);
                        }
                    }
                }
                i++;
            } while (cursor.moveToNext());
        }
        cursor.close();
        adapter = new FrameAdapter(this, frames, this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // The span lookup, built with this activity and 0, is set on the two-column manager after
        // the adapter is attached.
        gridLayoutManager.setSpanSizeLookup(new SpanLookup(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mode 0 is MODE_PRIVATE. The file name must match wherever SUBSCRIBED is written for this
        // value to be found.
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("birthday_reel_maker", 0);
        preferences.edit();
        if (preferences.contains("SUBSCRIBED"))  {
            subscribedState = preferences.getString("SUBSCRIBED", null);
        } else {
            subscribedState = "";
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancellation happens only while the tracked download is RUNNING, and then every other
        // download is cancelled too. In any other state nothing is cancelled.
        if (PRDownloader.getStatus(downloadId) == Status.RUNNING) {
            PRDownloader.cancel(downloadId);
            PRDownloader.cancelAll();
        }
    }
}
