/*
 * Lists the GIF-with-name categories from the local gifCategory table in a two-column grid, and
 * asks the server for them when the table is empty. onCreate reads the stored app language, sets
 * the server fields and a fixed title, then checks the network before the cache. loadCategories
 * turns every row into a CategoryModel, attaches a MultiTypeAdapter2 with selector 8 and marks the
 * first category as selected. onResume requests an ad each time the screen returns.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.AppPreferences;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ApiClient;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter2;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.model.CategoryModel;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.MultiRoleCallback;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class GIFNameLanguageActivity extends BaseActivity2
{
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton;
    public MultiTypeAdapter2 adapter;
    public ReelDatabaseHelper dbHelper;
    /**
     * Final list that loadCategories clears and refills, so it keeps the same instance across
     * reloads.
     */
    public final ArrayList<CategoryModel> categories = new ArrayList<>();
    public RecyclerView recyclerView;
    public RelativeLayout progressBar;
    /**
     * Starts as "en"; onCreate replaces it with the stored AppLanguage value.
     */
    public String appLanguage = "en";
    public LottieAnimationView moreAppsView;
    
    
    /**
     * Reads every gifCategory row with no filter, shows the grid and hides the progress view
     * before rebuilding the adapter and layout manager.
     */
    public final void loadCategories() {
        this.recyclerView.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.GONE);
        this.categories.clear();
        this.dbHelper.ensureDatabase();
        Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery("select * from gifCategory", null);
        if (cursor.moveToFirst()) {
            do {
                // Maps Id, Cat_Name, CategoryName, Code and Cat_img; the final false leaves each
                // category unselected at first.
                CategoryModel category = new CategoryModel(cursor.getInt(cursor.getColumnIndex("Id")), cursor.getString(cursor.getColumnIndex("Cat_Name")), cursor.getString(cursor.getColumnIndex("CategoryName")), cursor.getString(cursor.getColumnIndex("Code")), cursor.getString(cursor.getColumnIndex("Cat_img")), false);
                this.categories.add(category);
            } while(cursor.moveToNext());
        }
        
        cursor.close();
        this.adapter = new MultiTypeAdapter2(this, this.categories, 8);
        GridLayoutManager layoutManager = new GridLayoutManager(this.getApplicationContext(), 2);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemViewCacheSize(20);
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.adapter);
        // The table must hold at least one row, because get(0) on an empty list throws
        // IndexOutOfBoundsException. onCreate calls this only after its count check finds rows.
        this.categories.get(0).setTrue(true);
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.gif_activity_frame);
        this.dbHelper = new ReelDatabaseHelper(this, 1);
        prefs = new AppPreferences(this, 21);
        // Read before the views are bound, overwriting the "en" default.
        this.appLanguage = prefs.getString("AppLanguage");
        // The server URL and key are set on the shared application fields before the request below
        // can be enqueued.
        MyApplication.serverUrl = new String(Base64.decode("aHR0cHM6Ly9za3l0ZWNoYXBwcy54eXovU2t5QmlydGhkYXlHSUY=", 0), StandardCharsets.UTF_8);
        MyApplication.serverKey = new String(Base64.decode("YmRheUBnaWZAc2t5", 0), StandardCharsets.UTF_8);
        this.backButton = (ImageView)this.findViewById(R.id.imgBack);
        this.recyclerView = (RecyclerView)this.findViewById(R.id.rvCategoryList);
        this.progressBar = (RelativeLayout)this.findViewById(R.id.rlProgressBarThemes);
        this.moreAppsView = (LottieAnimationView)this.findViewById(R.id.laMoreApps);
        ((TextView)this.findViewById(R.id.txtTitle)).setText(this.getString(R.string.gif_with_name));
        this.moreAppsView.setOnClickListener(new IdClickListener(5));
        // Offline, the dialog is shown even when categories are already stored.
        if (MyApplication.getInstance().isNetworkAvailable(this)) {
            this.dbHelper.ensureDatabase();
            // Only its row count decides between loadCategories and a server request.
            Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery("select * from gifCategory", null);
            // Use the cached categories if present, otherwise fetch them from the server
            if (cursor.getCount() != 0) {
                this.loadCategories();
            } else if (!MyApplication.serverUrl.equalsIgnoreCase("") && !MyApplication.serverUrl.isEmpty()) {
                // The progress view replaces the list until MultiRoleCallback (selector 11) handles
                // the category response.
                this.recyclerView.setVisibility(View.GONE);
                this.progressBar.setVisibility(View.VISIBLE);
                // Only the package name is sent, so the server is asked for all categories at
                // once.
                ApiClient.getInstance().getApiService().getGifCategories(this.getPackageName()).enqueue(new MultiRoleCallback(this, 11));
            } else {
                DialogUtil.create(this, this.getString(R.string.no_internet_connection)).show();
            }
            
            cursor.close();
        } else {
            DialogUtil.create(this, this.getString(R.string.no_internet_connection)).show();
        }
        
        // Back navigation uses ActivityClickListener3 with selector 8.
        this.backButton.setOnClickListener(new ActivityClickListener3(this, 8));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        // Called on every resume, so the ad placeholder is filled again each time.
        AdManager2.getInstance().showAd(this, (FrameLayout)this.findViewById(R.id.flAdPlaceHolder), "No");
    }
}
