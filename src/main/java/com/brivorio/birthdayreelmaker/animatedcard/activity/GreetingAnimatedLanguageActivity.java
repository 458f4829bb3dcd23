/*
 * Builds the language picker, a two-column grid of categories read from the animatedCategory table
 * of the shared gif database. onCreate stores two decoded strings in MyApplication, reads the
 * saved language and wires the back and more-apps buttons. When online, cached rows are shown at
 * once through loadCategories. If the table is empty, it either shows the no-connection dialog,
 * when the stored config value is empty, or hides the grid behind a progress layout and asks the
 * server, handing the reply to an ApiClient2 callback. Offline, only the no-connection dialog is
 * shown.
 */
package com.brivorio.birthdayreelmaker.animatedcard.activity;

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
import com.brivorio.birthdayreelmaker.ActivityClickListener3;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ApiClient2;
import com.brivorio.birthdayreelmaker.GifCardApiService;
import com.brivorio.birthdayreelmaker.AppPreferences;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.DialogUtil;
import com.brivorio.birthdayreelmaker.IdClickListener;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter2;
import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ReelDatabaseHelper;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.model.CategoryModel;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

public class GreetingAnimatedLanguageActivity extends BaseActivity2
{
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView recyclerView;
    public MultiTypeAdapter2 adapter;
    public RelativeLayout progressLayout;
    public ImageView backButton;
    public TextView titleView;
    public LottieAnimationView moreAppsButton;
    public ReelDatabaseHelper dbHelper;
    public String languageCode = "en";
    /**
     * Cleared and refilled in place by loadCategories before each new adapter is built over it.
     */
    public final ArrayList categories = new ArrayList();
    public int selectedPosition = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gif_activity_frame);
        // Resets the shared musicChosen flag each time this screen is created.
        MyApplication.musicChosen = false;
        dbHelper = new ReelDatabaseHelper(this, 1);
        // Two embedded Base64 strings are decoded as UTF-8 into MyApplication.configValue and
        // configExtra on every create. This screen and the frame list test configValue for
        // emptiness before calling the server.
        byte[] decodedConfigValue = Base64.decode("aHR0cHM6Ly9za3l0ZWNoYXBwcy54eXovU2t5QmlydGhkYXlDYXJkcw==", Base64.DEFAULT);
        byte[] decodedConfigExtra = Base64.decode("YmRheUBnaWZAc2t5", Base64.DEFAULT);
        MyApplication.configValue = new String(decodedConfigValue, StandardCharsets.UTF_8);
        MyApplication.configExtra = new String(decodedConfigExtra, StandardCharsets.UTF_8);
        AppPreferences preferences = new AppPreferences(this, 21);
        // The saved language replaces the default "en" held in languageCode.
        languageCode = preferences.getString("AppLanguage");
        preferences.getString("AppLanguageCode");
        backButton = findViewById(R.id.imgBack);
        titleView = findViewById(R.id.txtTitle);
        moreAppsButton = findViewById(R.id.laMoreApps);
        titleView.setText(getString(R.string.select_language));
        moreAppsButton.setOnClickListener(new IdClickListener(11));
        backButton.setOnClickListener(new ActivityClickListener3(this, 10));
        recyclerView = findViewById(R.id.rvCategoryList);
        progressLayout = findViewById(R.id.rlProgressBarThemes);
        // The network is checked before the cache, so even cached categories are not shown while
        // offline.
        if (MyApplication.getInstance().isNetworkAvailable(this)) {
            dbHelper.ensureDatabase();
            Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery("select * from animatedCategory", null);
            // Any row in animatedCategory counts as a usable cache. The server is asked only when
            // the table is empty.
            if (cursor.getCount() != 0) {
                loadCategories();
            } else if (MyApplication.configValue.equalsIgnoreCase("") || MyApplication.configValue.isEmpty()) {
                DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
            } else {
                recyclerView.setVisibility(View.GONE);
                progressLayout.setVisibility(View.VISIBLE);
                // The request is queued asynchronously with the package name. The ApiClient2 built
                // with this activity and code 17 receives the reply while the progress layout is
                // showing.
                GifCardApiService apiService = ApiClient2.getInstance().retrofit.create(GifCardApiService.class);
                apiService.getCategories(getPackageName()).enqueue(new ApiClient2(this, 17));
            }
            // Closed on every online branch, after any request has been queued.
            cursor.close();
        } else {
            DialogUtil.create(this, getString(R.string.no_internet_connection)).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        FrameLayout adPlaceHolder = findViewById(R.id.flAdPlaceHolder);
        AdManager2.getInstance().loadAd(this, adPlaceHolder, "No");
    }

    public final void loadCategories() {
        recyclerView.setVisibility(View.VISIBLE);
        progressLayout.setVisibility(View.GONE);
        // Clearing first keeps repeated calls from duplicating categories in the list.
        categories.clear();
        dbHelper.ensureDatabase();
        Cursor cursor = ReelDatabaseHelper.gifDb.rawQuery("select * from animatedCategory", null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("Id"));
                String catName = cursor.getString(cursor.getColumnIndex("Cat_Name"));
                String categoryName = cursor.getString(cursor.getColumnIndex("CategoryName"));
                String catImage = cursor.getString(cursor.getColumnIndex("Cat_img"));
                // Each row becomes a CategoryModel with an empty fourth field and its flag false.
                // For example, 6 rows give 6 items laid out in 3 rows of the 2-column grid.
                categories.add(new CategoryModel(id, catName, categoryName, "", catImage, false));
            } while (cursor.moveToNext());
        }
        cursor.close();
        adapter = new MultiTypeAdapter2(this, categories, 9);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Up to 20 off-screen item views stay cached, and fixed size tells the RecyclerView that
        // item changes do not alter its own size.
        recyclerView.setItemViewCacheSize(20);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        ((CategoryModel) categories.get(0)).setTrue(true);
    }
}
