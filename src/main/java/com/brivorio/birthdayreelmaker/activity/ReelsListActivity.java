/*
 * Shows the frames of one category in a two-column grid, with native-ad placeholders mixed in.
 * onCreate reads the category id and name from the intent, prepares the database helper and
 * PRDownloader, and copies two stored preference values into static MyApplication fields. It then
 * picks a source: rows already in the reelData table are shown at once through loadFrames.
 * Otherwise, if a server value is stored, a Retrofit request is sent with an ApiClient callback
 * while a progress layout is shown. onDestroy cancels downloads that are still running.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.ApiService;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ApiClient;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.PRDownloaderConfig;
import com.brivorio.birthdayreelmaker.downloader.Status;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.SpanLookup;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.brivorio.birthdayreelmaker.ReelFrameAdapter;
import com.brivorio.birthdayreelmaker.network.RetrofitClient;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;
import com.brivorio.birthdayreelmaker.RemoteConfig;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;

public class ReelsListActivity extends BaseActivity2 {

    public static final int defaultId;

    public RecyclerView categoryList;
    public RelativeLayout progressLayout;
    public ImageView backButton;
    public LottieAnimationView moreAppsView;

    public ReelFrameAdapter adapter;
    /**
     * Defaults to 1 and is replaced by the intent's id extra in onCreate; both queries append it
     * directly to their SQL text.
     */
    public int categoryId = 1;
    /**
     * loadFrames builds a new list on each call and hands it to a new adapter, so an earlier
     * adapter keeps its old list.
     */
    public ArrayList<FrameModel> frames = new ArrayList<>();
    public AdLoader adLoader;
    public NativeAd nativeAd;
    /**
     * Starts at 0; onDestroy checks the status of the download with this id.
     */
    public int downloadId = 0;
    /**
     * True until the first ad entry is placed; it switches loadFrames from the early ad slot to
     * the every-eighth pattern.
     */
    public boolean adPending = true;
    public SharedPreferences prefs;
    public boolean isLoading = false;

    public boolean isRetrying = false;

    /**
     * Rebuilds the grid from stored rows for categoryId, switching from the progress layout to the
     * list first. Because the ad state is reset at the start, repeated calls place ads in the same
     * positions.
     */
    public final void loadFrames() {
        categoryList.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);

        frames = new ArrayList<>();

        // ensureDatabase is called before the static categoryDb handle is used.
        dbHelper.ensureDatabase();
        Cursor cursor = ReelDatabaseHelper.categoryDb.rawQuery("select * from reelData where Cat_Id=" + categoryId, null);

        int counter = 0;
        adPending = true;
        isLoading = false;
        isRetrying = false;
        nativeAd = null;

        // An empty result skips the loop and leaves the grid empty.
        if (cursor.moveToFirst()) {
            do {
                // Access the columns from the cursor
                int idIndex = cursor.getColumnIndex("Id");
                int categoryIdIndex = cursor.getColumnIndex("Cat_Id");
                int thumbnailIndex = cursor.getColumnIndex("Thumbnail");
                int videoIndex = cursor.getColumnIndex("VideoFile");
                int zipIndex = cursor.getColumnIndex("ZipFile");
                int textIndex = cursor.getColumnIndex("Txt");
                int imageIndex = cursor.getColumnIndex("Img");
                int lockIndex = cursor.getColumnIndex("Lock");

                // Now use these indices to get the data from the cursor
                int id = cursor.getInt(idIndex);
                int fetchedCategoryId = cursor.getInt(categoryIdIndex);
                String thumbnail = cursor.getString(thumbnailIndex);
                String video = cursor.getString(videoIndex);
                String zip = cursor.getString(zipIndex);
                String text = cursor.getString(textIndex);
                String img = cursor.getString(imageIndex);
                int lock = cursor.getInt(lockIndex);

                // Create the FrameModel object and add to your list
                frames.add(new FrameModel(id, fetchedCategoryId, thumbnail, video, zip, text, img, 1, lock));

                // Ads are added only when the nativeAds remote value is not None, in any case.
                // Trace: counter is 0 on the first row and 1 on the second, so the first ad
                // follows the second frame. After that, counter % 8 == 7 on the tenth, eighteenth
                // and every eighth frame after, and each of those is followed by an ad.
                if (!RemoteConfig.getInstance().getString("nativeAds").equalsIgnoreCase("None")) {
                    if (adPending) {
                        if (counter == 1) {
                            FrameModel adItem = new FrameModel();
                            adItem.setId(1);
                            adItem.setViewType(2);
                            frames.add(adItem);
                            // Setting -1 makes the increment below land on 0, so counting toward
                            // the next ad starts on the following frame.
                            counter = -1;
                            adPending = false;
                        }
                    } else if (counter % 8 == 7) {
                        FrameModel adItem = new FrameModel();
                        adItem.setId(1);
                        adItem.setViewType(2);
                        frames.add(adItem);
                    }
                }

                counter++;

            } while (cursor.moveToNext());
        }

        cursor.close();

        // Set up the RecyclerView with GridLayoutManager and adapter
        adapter = new ReelFrameAdapter(ReelsListActivity.this, frames,this);
        getApplicationContext();
        GridLayoutManager layoutManager = new GridLayoutManager(getApplicationContext(), 2);
        // The grid has two columns, and the span lookup decides per position how many of them an
        // item spans.
        layoutManager.setSpanSizeLookup(new SpanLookup(this, 1));
        categoryList.setLayoutManager(layoutManager);
        categoryList.setAdapter(adapter);
    }

    public ReelDatabaseHelper dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        // Category 1 is used when the launching intent carries no id extra.
        categoryId = getIntent().getIntExtra("id", 1);
        String categoryName = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.txtTitle)).setText(categoryName);

        // Initialize the database helper
        dbHelper = new ReelDatabaseHelper(this, 0);

        // Initialize PRDownloader with a custom configuration
        PRDownloaderConfig downloaderConfig = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)  // Enable database for download state management
                .build();
        PRDownloader.initialize(getApplicationContext(), downloaderConfig);

        // Access the app's shared preferences
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);

        // Read ad settings from SharedPreferences
        MyApplication.reelServerUrl = prefs.getString("adsBanners", "");
        // Both values fall back to an empty string when never saved; the server URL is checked
        // below to decide whether to call the API.
        MyApplication.reelServerKey = prefs.getString("adsInterstitial", "");

        backButton = (ImageView) findViewById(R.id.imgBack);
        moreAppsView = (LottieAnimationView) findViewById(R.id.laMoreApps);

        categoryList = (RecyclerView) findViewById(R.id.rvCategoryList);
        progressLayout = (RelativeLayout) findViewById(R.id.rlProgressBarThemes);

        // When offline, only the dialog is shown, and neither the database nor the server is
        // consulted.
        if (!MyApplication.getInstance().isNetworkAvailable(this)) {
            // No internet connection
            DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
        }
        else {
            dbHelper.ensureDatabase();
            Cursor cursor = ReelDatabaseHelper.categoryDb.rawQuery("select * from reelData where Cat_Id=" + categoryId, null);
                // This query only tests for rows; loadFrames runs its own query, so this cursor is
                // closed separately below.
                if (cursor.getCount() != 0) { // If data is available in the database
                loadFrames();
            }
                else if (!MyApplication.reelServerUrl.equalsIgnoreCase("") && !MyApplication.reelServerUrl.isEmpty()) { // If the server setting ("adsBanners") was stored
                    // Show progress layout while data is being fetched
                    categoryList.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    // Initialize Retrofit service
                    ApiService apiService = RetrofitClient.getInstance().service.create(ApiService.class);

                    // Call the API to fetch frames
                    apiService.getFrames(String.valueOf(categoryId), "0", getPackageName())
                            .enqueue(new ApiClient(this, 19));
                }
                else {
                    // Reached with a network but no stored server URL, so nothing can be fetched
                    // and the no-internet dialog is shown.
                    DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
                }
                // This cursor is closed in both the API branch and the dialog branch, and after
                // loadFrames has run.
                cursor.close();
            }

        // "Back" button
        backButton.setOnClickListener(new ActivityClickListener3(this, 20));

        // "More Apps" button
        moreAppsView.setOnClickListener(new IdClickListener(23));

        if(RemoteConfig.getInstance().getString("showExtraAds").equalsIgnoreCase("Yes")){
            moreAppsView.setVisibility(View.VISIBLE);
        }else moreAppsView.setVisibility(View.INVISIBLE);
    }

    static
    {
        defaultId = 0;
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        // Cancelling happens only when the tracked download reports RUNNING; cancelAll then also
        // stops any other PRDownloader download.
        if (PRDownloader.getStatus(downloadId) == Status.RUNNING)
        {
            PRDownloader.cancel(downloadId);
            PRDownloader.cancelAll();
        }
    }
}
