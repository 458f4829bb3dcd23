/*
 * Shows categories from a local database table in a two-column grid, fetching them from the server
 * first when the table is empty. onCreate reads saved settings and copies two stored strings into
 * static fields on MyApplication. Then, with a network connection, it either calls loadCategories
 * directly or starts fetchCategories with a MultiRoleCallback. loadCategories rebuilds the
 * in-memory list from the category table and swaps the progress view for the grid, so it is the
 * step that ends the loading state. A remote config flag decides whether the more-apps animation
 * shows.
 */
package com.brivorio.birthdayreelmaker.activity;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.brivorio.birthdayreelmaker.AppPreferences;
import com.brivorio.birthdayreelmaker.ApiService;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter2;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.MultiRoleCallback;
import com.brivorio.birthdayreelmaker.model.CategoryModel;
import com.brivorio.birthdayreelmaker.network.RetrofitClient;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;
import com.brivorio.birthdayreelmaker.RemoteConfig;

import java.util.ArrayList;

public class CategoryActivity extends BaseActivity2 {

    public static final int DEFAULT_INDEX = 0;
    public final ArrayList<CategoryModel> categories = new ArrayList<>();
    public ReelDatabaseHelper database;
    public ImageView backButton;
    public MultiTypeAdapter2 categoryAdapter;
    public RecyclerView categoryList;
    public RelativeLayout progressBar;
    public LottieAnimationView  moreAppsAnimation;
    public SharedPreferences preferences;
    public String language = "en";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        database = new ReelDatabaseHelper(this, 0);

        // appPreferences is not declared in this class, so it is inherited. It is built with the
        // same arguments as on the language screen.
        appPreferences = new AppPreferences(this, 21);

        language = appPreferences.getString("AppLanguage");
        appPreferences.getString("AppLanguageCode");

        // Both static fields must be set before the check below, which reads reelServerUrl. A
        // missing key gives an empty string.
        preferences = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        MyApplication.reelServerUrl = preferences.getString("adsBanners", "");
        MyApplication.reelServerKey = preferences.getString("adsInterstitial", "");

        backButton = (ImageView) findViewById(R.id.imgBack);
        categoryList = (RecyclerView) findViewById(R.id.rvCategoryList);
        progressBar = (RelativeLayout) findViewById(R.id.rlProgressBarThemes);
        moreAppsAnimation = (LottieAnimationView) findViewById(R.id.laMoreApps);

        ((TextView) findViewById(R.id.txtTitle)).setText(getString(R.string.select_language));

        moreAppsAnimation.setOnClickListener(new IdClickListener(0));

        // Offline, the table is not read and nothing is fetched: only the dialog shows.
        if (MyApplication.getInstance().isNetworkAvailable(this)) {
            // ensureDatabase must come first because the query goes through the static categoryDb
            // handle.
            database.ensureDatabase();
            Cursor cursor = ReelDatabaseHelper.categoryDb.rawQuery("select * from category", null);

            // Use stored categories if present, otherwise fetch them from the server
            if (cursor.getCount() != 0) {
                loadCategories();
            } else if (MyApplication.reelServerUrl.equalsIgnoreCase("") || MyApplication.reelServerUrl.isEmpty()) {
                DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
            } else {
                // The grid is hidden and the progress view shown until loadCategories reverses
                // both. The request sends the package name, and MultiRoleCallback mode 4 handles
                // the reply asynchronously.
                categoryList.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                RetrofitClient.getInstance().service.create(ApiService.class).fetchCategories(getPackageName())
                        .enqueue(new MultiRoleCallback(this, 4));
            }

            // This cursor was needed only for the row count; loadCategories opens its own.
            cursor.close();
        } else {
            DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
        }

        backButton.setOnClickListener(new ActivityClickListener3(this, 0));

        // Any value other than "Yes" (ignoring case) hides the animation with INVISIBLE, which
        // still keeps its space in the layout.
        if (RemoteConfig.getInstance().getString("showExtraAds").equalsIgnoreCase("Yes")) {
            moreAppsAnimation.setVisibility(View.VISIBLE);
        } else {
            moreAppsAnimation.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds the grid from the category table and ends the loading state by showing the list and
     * hiding the progress view.
     */
    public final void loadCategories() {
        categoryList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        // Clearing first means a repeated call, such as one after a fetch, rebuilds the list
        // instead of appending duplicates.
        categories.clear();

        database.ensureDatabase();
        Cursor cursor = ReelDatabaseHelper.categoryDb.rawQuery("select * from category", null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by name. Id, Cat_Name, CategoryName, Code and Cat_img go into
                // CategoryModel in that order, with false as the last argument.
                int id = cursor.getInt(cursor.getColumnIndex("Id"));
                String name = cursor.getString(cursor.getColumnIndex("Cat_Name"));
                String alphabet = cursor.getString(cursor.getColumnIndex("CategoryName"));
                String fontName = cursor.getString(cursor.getColumnIndex("Code"));
                String image = cursor.getString(cursor.getColumnIndex("Cat_img"));
                CategoryModel model = new CategoryModel(id, name, alphabet, fontName, image, false);
                categories.add(model);
            }
            while (cursor.moveToNext());
        }
        cursor.close();

        // Every call sets a new adapter and a new two-column grid, replacing any earlier ones.
        categoryAdapter = new MultiTypeAdapter2(this, categories, 3);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        categoryList.setLayoutManager(gridLayoutManager);
        categoryList.setItemViewCacheSize(20);
        categoryList.setHasFixedSize(true);
        categoryList.setAdapter(categoryAdapter);
        // Marks the first category. This needs at least one row, since get(0) on an empty list
        // throws IndexOutOfBoundsException.
        categories.get(DEFAULT_INDEX).setTrue(true);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning here requests an ad for the placeholder frame again.
        AdManager2.getInstance().loadAd(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
    }
}
