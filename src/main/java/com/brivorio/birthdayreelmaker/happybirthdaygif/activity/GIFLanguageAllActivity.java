/*
 * Shows GIF search results for one category, passed in by name and language code through the
 * intent extras. onCreate sets up a two-column result grid and a horizontal tag list, then starts
 * two requests that use the category name as the query: a GIF search and an auto-search, each
 * answered by its own callback holder. Typing in the search view and scrolling the grid are handed
 * to DelegateHolder and ScrollListener.
 */
package com.brivorio.birthdayreelmaker.happybirthdaygif.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.R;
import com.brivorio.birthdayreelmaker.ApiClient2;
import com.brivorio.birthdayreelmaker.MultiTypeAdapter2;
import com.brivorio.birthdayreelmaker.MultiRoleDelegate;
import com.brivorio.birthdayreelmaker.BaseActivity2;
import com.brivorio.birthdayreelmaker.ScrollListener;
import com.brivorio.birthdayreelmaker.happybirthdaygif.api.ApiInterface;
import com.brivorio.birthdayreelmaker.happybirthdaygif.api.RetrofinInstance;
import com.brivorio.birthdayreelmaker.DelegateHolder;
import com.brivorio.birthdayreelmaker.AdManager2;
import com.brivorio.birthdayreelmaker.ActivityClickListener3;

import java.util.ArrayList;

public class GIFLanguageAllActivity extends BaseActivity2 {
    public static final int INITIAL_TAB = 0;
    public ArrayList items = new ArrayList();
    public ImageView backButton;
    public ApiInterface apiService;
    public RecyclerView gifRecyclerView, tagRecyclerView;
    public SearchView searchView;
    public RelativeLayout progressLayout;
    public LinearLayout bottomProgressLayout;
    public MultiTypeAdapter2 resultAdapter;
    public AppCompatTextView titleText;
    /**
     * Constructor defaults; onCreate overwrites both with the intent extras, and getStringExtra
     * gives null for an extra that is absent.
     */
    public String categoryName, categoryCode;
    public int pageIndex;

    public GIFLanguageAllActivity() {
        this.pageIndex = 0;
        this.categoryName = "";
        this.categoryCode = "en";
    }

    /**
     * Creates a new service from the shared Retrofit instance on each call and sends the term with
     * the category code; ApiClient2 code 15 handles the reply.
     */
    public final void fetchAutoSearch(String str) {
        this.apiService = (ApiInterface) RetrofinInstance.getRetrofit().create(ApiInterface.class);
        this.apiService.getAutoSearch(str, this.categoryCode, "YOUR_API_KEY").enqueue(new ApiClient2(this, 15));
    }

    /**
     * Shows the progress layout, then sends the search with the category code through a newly
     * created service; MultiRoleDelegate code 13 handles the reply.
     */
    public final void searchGifs(String str) {
        this.progressLayout.setVisibility(View.VISIBLE);
        this.apiService = (ApiInterface) RetrofinInstance.getRetrofit().create(ApiInterface.class);
        this.apiService.getSearch(str, this.categoryCode, "YOUR_API_KEY", "50", "0").enqueue(new MultiRoleDelegate(this, 13));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.gif_activity_latest_gif);
        this.categoryName = getIntent().getStringExtra("name");
        this.categoryCode = getIntent().getStringExtra("code");
        this.searchView = (SearchView) findViewById(R.id.searchView);
        this.progressLayout = (RelativeLayout) findViewById(R.id.llProgressBar);
        this.bottomProgressLayout = (LinearLayout) findViewById(R.id.llProgressBarBottom);
        this.backButton = (ImageView) findViewById(R.id.imgBack);
        this.titleText = (AppCompatTextView) findViewById(R.id.txtTitle);
        this.gifRecyclerView = (RecyclerView) findViewById(R.id.gif_recyclerview);
        this.tagRecyclerView = (RecyclerView) findViewById(R.id.tag_recyclerview);
        // Both layout managers are set before the requests start, so the lists are ready for
        // whatever the callbacks attach.
        this.tagRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        this.gifRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // The title is the category name followed by the localized GIF word.
        this.titleText.setText(this.categoryName + " " + getString(R.string.gif));
        // The first search uses the category name itself as the query.
        searchGifs(this.categoryName);
        fetchAutoSearch(this.categoryName);
        this.searchView.setOnQueryTextListener(new DelegateHolder(this, 10));
        this.gifRecyclerView.addOnScrollListener(new ScrollListener(this, 1));
        this.backButton.setOnClickListener(new ActivityClickListener3(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdManager2.getInstance().showBanner(this, (FrameLayout) findViewById(R.id.flAdPlaceHolder), "No");
    }
}
