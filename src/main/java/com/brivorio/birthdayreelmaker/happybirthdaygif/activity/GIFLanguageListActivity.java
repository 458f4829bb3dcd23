/*
 * Shows the GIFs of one category in a two-column grid, reading them from the local gif table and
 * asking the server for them when that table has no rows for the category. onCreate takes the
 * category id, name and code from the launching intent, sets the title, and checks the network
 * before looking at the cache. When offline, or when the server URL is empty, it shows the
 * no-connection dialog instead. loadFrames refills the shared frames list from the database and
 * attaches a new MultiTypeAdapter2 to it. onResume places an ad in the placeholder each time the
 * screen comes back.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.AppPreferences;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ApiClient;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter2;
import com.brivorio.birthdayreelmaker.MultiTypeHandler;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.model.FrameModel;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class GIFLanguageListActivity extends BaseActivity2
{
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public MultiTypeAdapter2 adapter;
    /**
     * Category whose rows are listed; onCreate overwrites this 0 with the "id" extra, which falls
     * back to 1 when the extra is absent.
     */
    public int categoryId = 0;
    public String categoryName = "";
    public String languageCode = "";
    public ReelDatabaseHelper dbHelper;
    /**
     * Final list that is cleared and refilled rather than replaced, so every adapter built over it
     * sees the same instance.
     */
    public final ArrayList<FrameModel> frames = new ArrayList<>();
    public AppCompatTextView titleView;
    public RecyclerView recyclerView;
    public RelativeLayout progressBar;
    
    /**
     * Shows the grid and hides the progress view, then rebuilds frames from every gif row whose
     * Cat_Id equals categoryId, giving each FrameModel type 1. Each call creates a fresh adapter
     * (selector 7) and layout manager, so calling it again after rows are stored redraws the whole
     * grid.
     */
    public final void loadFrames() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.frames.clear();
        ReelDatabaseHelper helper = this.dbHelper;
        int catId = this.categoryId;
        // The query goes through the static ReelDatabaseHelper.gifDb field, so ensureDatabase is
        // called on the helper first.
        helper.ensureDatabase();
        // The id is an int appended to the SQL text, so only a number reaches the WHERE clause,
        // for example "select * from gif where Cat_Id=3".
        Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery((new StringBuilder("select * from gif where Cat_Id=")).append(catId).toString(), (String[])null);
        // On an empty result moveToFirst returns false, frames stays empty and the grid shows no
        // items.
        if (cursor.moveToFirst()) {
            do {
                this.frames.add(new FrameModel(cursor.getInt(cursor.getColumnIndex("Id")), cursor.getInt(cursor.getColumnIndex("Cat_Id")), cursor.getString(cursor.getColumnIndex("Name")), cursor.getString(cursor.getColumnIndex("Thumbnail")), 1));
            } while(cursor.moveToNext());
        }
        
        cursor.close();
        this.adapter = new MultiTypeAdapter2(this, this.frames, 7);
        // Two columns per row, so six frames fill three rows.
        GridLayoutManager layoutManager = new GridLayoutManager(this.getApplicationContext(), 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemViewCacheSize(20);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gif_activity_frame);
        this.dbHelper = new ReelDatabaseHelper(this, 1);
        // A missing "id" extra falls back to category 1.
        this.categoryId = this.getIntent().getIntExtra("id", 1);
        this.categoryName = this.getIntent().getStringExtra("name");
        this.languageCode = this.getIntent().getStringExtra("code");
        prefs = new AppPreferences(this, 21);
        // The server URL and key are written to the shared application fields each time this
        // screen opens, before any request below is enqueued.
        MyApplication.serverUrl = new String(Base64.decode("aHR0cHM6Ly9za3l0ZWNoYXBwcy54eXovU2t5QmlydGhkYXlHSUY=", 0), StandardCharsets.UTF_8);
        MyApplication.serverKey = new String(Base64.decode("YmRheUBnaWZAc2t5", 0), StandardCharsets.UTF_8);
        this.backButton = (ImageView)this.findViewById(R.id.imgBack);
        this.titleView = (AppCompatTextView)this.findViewById(R.id.txtTitle);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.rvCategoryList);
        this.progressBar = (RelativeLayout)this.findViewById(R.id.rlProgressBarThemes);
        ((LottieAnimationView)this.findViewById(R.id.laMoreApps)).setOnClickListener(new IdClickListener(3));
        this.titleView.setText(this.categoryName);
        // The network is checked before the cache, so when offline the dialog is shown even if
        // rows for this category are already stored.
        if (MyApplication.getInstance().isNetworkAvailable(this)) {
            ReelDatabaseHelper helper = this.dbHelper;
            int catId = this.categoryId;
            helper.ensureDatabase();
            // This cursor is used only for its row count; loadFrames runs its own query.
            Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery((new StringBuilder("select * from gif where Cat_Id=")).append(catId).toString(), (String[])null);
            // Use the cached rows if present, otherwise fetch them from the server
            if (cursor.getCount() != 0) {
                this.loadFrames();
            } else if (!MyApplication.serverUrl.equalsIgnoreCase("") && !MyApplication.serverUrl.isEmpty()) {
                // The progress view replaces the list until MultiTypeHandler (selector 14) handles
                // the reply.
                this.recyclerView.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
                // Sends the category id as a string, "0" as the second argument and the app
                // package name.
                ApiClient.getInstance().getApiService().getGifList(String.valueOf(this.categoryId), "0", this.getPackageName()).enqueue(new MultiTypeHandler(this, 14));
            } else {
                DialogUtil.create(this, this.getString(R.string.no_internet_connection)).show();
            }
            
            // Closed on both branches that query; the offline branch never opens a cursor.
            cursor.close();
        } else {
            DialogUtil.create(this, this.getString(R.string.no_internet_connection)).show();
        }
        
        // Back navigation is handled by ActivityClickListener3 with selector 6.
        this.backButton.setOnClickListener(new ActivityClickListener3(this, 6));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so the ad is requested again each time the screen returns to the
        // foreground.
        AdManager2.getInstance().showAd(this, (FrameLayout)this.findViewById(R.id.flAdPlaceHolder), "No");
    }
}
