/*
 * Shows the story frames of one category in a two-column grid, reading storyFrame rows by Cat_Id
 * and asking the server for them when none are stored. onCreate sets up PRDownloader with its
 * database enabled, sets the server fields and title, and checks the network before the cache.
 * loadFrames builds FrameModels that carry video, zip, text, image and lock values, and gives the
 * adapter this activity as its third argument. onDestroy cancels downloads if the one tracked by
 * downloadId is still running. onResume refreshes subscribed from shared preferences each time the
 * screen returns.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ApiClient;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.MultiRoleDelegate;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.PRDownloaderConfig;
import com.brivorio.birthdayreelmaker.downloader.Status;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class GIFNameLanguageListActivity extends BaseActivity2
{
    public static final int DEFAULT_VALUE = 0;
    public MultiTypeAdapter adapter;
    public ImageView backButton;
    public LottieAnimationView moreAppsView;
    /**
     * Starts as "FALSE"; onResume replaces it with the stored SUBSCRIBED string, or "" when the
     * key is missing.
     */
    public String subscribed = "FALSE";
    /**
     * Not final: loadFrames assigns a new list on each call, so an older adapter keeps the list it
     * was built with.
     */
    public ArrayList<FrameModel> frames = new ArrayList<>();
    public ReelDatabaseHelper dbHelper;
    /**
     * Overwritten in onCreate by the "id" extra, which also defaults to 1.
     */
    public int categoryId = 1;
    /**
     * onDestroy checks this id; it starts at 0.
     */
    public int downloadId = 0;
    public RecyclerView recyclerView;
    public RelativeLayout progressBar;
    
    /**
     * Shows the grid, hides the progress view and rebuilds frames from every storyFrame row whose
     * Cat_Id equals categoryId, then attaches a new adapter and two-column layout.
     */
    public final void loadFrames() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.frames = new ArrayList<>();
        ReelDatabaseHelper helper = this.dbHelper;
        int catId = this.categoryId;
        helper.ensureDatabase();
        // The int id is concatenated into the SQL text, giving for example "select * from
        // storyFrame where Cat_Id=2".
        Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery((new StringBuilder("select * from storyFrame where Cat_Id=")).append(catId).toString(), (String[])null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("Id"));
                int frameCategoryId = cursor.getInt(cursor.getColumnIndex("Cat_Id"));
                String thumbnail = cursor.getString(cursor.getColumnIndex("Thumbnail"));
                String videoFile = cursor.getString(cursor.getColumnIndex("VideoFile"));
                String zipFile = cursor.getString(cursor.getColumnIndex("ZipFile"));
                String txt = cursor.getString(cursor.getColumnIndex("Txt"));
                String img = cursor.getString(cursor.getColumnIndex("Img"));
                // Each row's Lock value is stored as an int and passed as the last FrameModel
                // argument, after type 1.
                int lock = cursor.getInt(cursor.getColumnIndex("Lock"));
                this.frames.add(new FrameModel(id, frameCategoryId, thumbnail, videoFile, zipFile, txt, img, 1, lock));
            } while(cursor.moveToNext());
        }
        
        cursor.close();
        // This activity is passed as the third argument as well as the context.
        this.adapter = new MultiTypeAdapter(this, this.frames, this);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getApplicationContext(), 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(this.adapter);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gif_activity_frame);
        this.categoryId = this.getIntent().getIntExtra("id", 1);
        ((TextView) this.findViewById(R.id.txtTitle)).setText(this.getIntent().getStringExtra("name"));
        this.dbHelper = new ReelDatabaseHelper(this, 1);
        // Downloads are set up before any list loads, with the downloader's database enabled; this
        // runs again each time the activity is created.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build();
        PRDownloader.initialize(this.getApplicationContext(), config);
        MyApplication.serverUrl = new String(Base64.decode("aHR0cHM6Ly9za3l0ZWNoYXBwcy54eXovU2t5QmlydGhkYXlHSUY=", 0), StandardCharsets.UTF_8);
        MyApplication.serverKey = new String(Base64.decode("YmRheUBnaWZAc2t5", 0), StandardCharsets.UTF_8);
        this.backButton = (ImageView)this.findViewById(R.id.imgBack);
        this.moreAppsView = (LottieAnimationView)this.findViewById(R.id.laMoreApps);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.rvCategoryList);
        this.progressBar = (RelativeLayout)this.findViewById(R.id.rlProgressBarThemes);
        // When offline, the dialog is shown even if frames are cached.
        if (MyApplication.getInstance().isNetworkAvailable(this)) {
            ReelDatabaseHelper helper = this.dbHelper;
            int catId = this.categoryId;
            helper.ensureDatabase();
            // This cursor is used only for its count; loadFrames runs the same query again.
            Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery((new StringBuilder("select * from storyFrame where Cat_Id=")).append(catId).toString(), (String[])null);
            // Use the cached frames if present, otherwise fetch them from the server
            if (cursor.getCount() != 0) {
                this.loadFrames();
            } else if (!MyApplication.serverUrl.equalsIgnoreCase("") && !MyApplication.serverUrl.isEmpty()) {
                // The progress view replaces the list until MultiRoleDelegate (selector 14)
                // handles the reply.
                this.recyclerView.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
                // Sends the category id as a string, "0" as the second argument and the package
                // name.
                ApiClient.getInstance().getApiService().getStoryFrames(String.valueOf(this.categoryId), "0", this.getPackageName()).enqueue(new MultiRoleDelegate(this, 14));
            } else {
                DialogUtil.create(this, this.getString(R.string.no_internet_connection)).show();
            }
            
            cursor.close();
        } else {
            DialogUtil.create(this, this.getString(R.string.no_internet_connection)).show();
        }
        
        this.backButton.setOnClickListener(new ActivityClickListener3(this, 9));
        // The "more apps" animation uses IdClickListener with selector 6.
        this.moreAppsView.setOnClickListener(new IdClickListener(6));
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels only when the tracked download is RUNNING; cancelAll then stops every other
        // queued or active download too.
        if (PRDownloader.getStatus(this.downloadId) == Status.RUNNING) {
            PRDownloader.cancel(this.downloadId);
            PRDownloader.cancelAll();
        }
        
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Mode 0 is MODE_PRIVATE for the "birthday_reel_maker" file.
        SharedPreferences sharedPreferences = this.getApplicationContext().getSharedPreferences("birthday_reel_maker", 0);
        sharedPreferences.edit();
        String value;
        // A missing key yields "", which is not the same as the initial "FALSE", so callers see ""
        // until the key is written.
        if (sharedPreferences.contains("SUBSCRIBED")) {
            value = sharedPreferences.getString("SUBSCRIBED", (String)null);
        } else {
            value = "";
        }

        this.subscribed = value;
    }
}
