/*
 * Shows GIF categories in a two-column grid, taken from the category table of the GIF database.
 * Because MyApplication empties that table on each launch, onCreate often finds no rows; it then
 * shows the progress layout and asks the server for categories, with MultiTypeHandler receiving
 * the reply. When rows are already there it calls loadCategories directly. Without a validated
 * network it only shows a no-internet dialog.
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
import com.brivorio.birthdayreelmaker.model.CategoryModel;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class GIFLanguageActivity extends BaseActivity2 {
    public MultiTypeAdapter2 categoryAdapter;
    public ReelDatabaseHelper database;
    public String languageCode;
    public LottieAnimationView moreAppsButton;
    public RecyclerView categoryList;
    public RelativeLayout progressLayout;
    public AppCompatTextView titleText;
    public ImageView backButton;
    public static final int INITIAL_INDEX = 0;
    public final ArrayList categories = new ArrayList();

    public GIFLanguageActivity() {
        this.languageCode = "en";
    }

    /**
     * Swaps the progress layout for the list, rebuilds categories from every row of gifDb's
     * category table and sets a fresh mode-5 adapter on a two-column grid, then marks the first
     * category as selected.
     */
    public final void loadCategories() {
        this.categoryList.setVisibility(View.VISIBLE);
        this.progressLayout.setVisibility(View.GONE);
        this.categories.clear();
        this.database.ensureDatabase();
        // Reads the table afresh on each call, so rows stored since the last call appear; the
        // cursor is closed before the adapter is built.
        Cursor rawQuery = ReelDatabaseHelper.gifDb.rawQuery("select * from category", null);
        if (rawQuery.moveToFirst()) {
            do {
                // getColumnIndex gives -1 for a missing column, so each of these names must match
                // the table's columns.
                int i = rawQuery.getInt(rawQuery.getColumnIndex("Id"));
                String ACatName = rawQuery.getString(rawQuery.getColumnIndex("Cat_Name"));
                String ACategoryName = rawQuery.getString(rawQuery.getColumnIndex("CategoryName"));
                String ACode = rawQuery.getString(rawQuery.getColumnIndex("Code"));
                String img = rawQuery.getString(rawQuery.getColumnIndex("Cat_img"));
                this.categories.add(new CategoryModel(i, ACatName, ACategoryName, ACode, img, false));

            } while (rawQuery.moveToNext());
        }
        rawQuery.close();
        this.categoryAdapter = new MultiTypeAdapter2(this, this.categories, 5);
        this.categoryList.setLayoutManager(new GridLayoutManager(this, 2));
        this.categoryList.setItemViewCacheSize(20);
        this.categoryList.setHasFixedSize(true);
        this.categoryList.setAdapter(this.categoryAdapter);
        ((CategoryModel) this.categories.get(0)).setTrue(true);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gif_activity_frame);
        // Mode 1 is the same GIF database that MyApplication clears, so gifDb is the handle read
        // below.
        this.database = new ReelDatabaseHelper(this, 1);
        this.prefs = new AppPreferences(this, 21);
        // Replaces the "en" default with the stored AppLanguage setting.
        this.languageCode = this.prefs.getString("AppLanguage");
        // Static values set before the network branch below, which tests serverUrl for
        // emptiness.
        MyApplication.serverUrl = new String(Base64.decode("aHR0cHM6Ly9za3l0ZWNoYXBwcy54eXovU2t5QmlydGhkYXlHSUY=", 0), StandardCharsets.UTF_8);
        MyApplication.serverKey = new String(Base64.decode("YmRheUBnaWZAc2t5", 0), StandardCharsets.UTF_8);
        this.titleText = (AppCompatTextView) findViewById(R.id.txtTitle);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.categoryList = (RecyclerView) findViewById(R.id.rvCategoryList);
        this.progressLayout = (RelativeLayout) findViewById(R.id.rlProgressBarThemes);
        this.moreAppsButton = (LottieAnimationView) findViewById(R.id.laMoreApps);
        this.titleText.setText(getString(R.string.happy_birthday_GIF));
        this.moreAppsButton.setOnClickListener(new IdClickListener(2));
        // isNetworkAvailable is static; calling it through the instance gives the same result.
        if (MyApplication.getInstance().isNetworkAvailable(this)) {
            this.database.ensureDatabase();
            Cursor rawQuery = ReelDatabaseHelper.gifDb.rawQuery("select * from category", null);
            // A non-zero row count means categories are already cached for this launch, so no
            // request is sent.
            if (rawQuery.getCount() != 0) {
                loadCategories();
            } else if (MyApplication.serverUrl.equalsIgnoreCase("") || MyApplication.serverUrl.isEmpty()) {
                DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
            } else {
                this.categoryList.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                // The app's package name is sent with the request and MultiTypeHandler code 13
                // gets the response; the list stays hidden and the progress layout shown while it
                // runs.
                ApiClient.getInstance().getApiService().fetchCategories(getPackageName()).enqueue(new MultiTypeHandler(this, 13));
            }
            // This cursor served only the row count; loadCategories opens its own.
            rawQuery.close();
        } else {
            DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
        }
        // The back listener is set in every branch, including the offline ones.
        this.backButton.setOnClickListener(new ActivityClickListener3(this, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
    }
}
