package com.brivorio.birthdayreelmaker;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.api.JsonResponse;
import com.brivorio.birthdayreelmaker.happybirthdaygif.model.Pojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Watches the GIF search results (kind 1): once the user drags the list, the search box gives up
 * its focus so the keyboard closes and the results can be seen. A scroll that reaches the end asks
 * for the next page of the current search (categoryName) from pageIndex, and appends it.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener implements Callback<JsonResponse> {
    public final Object activity;
    public final int kind;
    public boolean loading;

    public ScrollListener(Object activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The rows of one page of results: ad rows (Pojo viewType 1) follow the 2nd result and every
     * 8th after it, unless the "nativeAds" setting is "None".
     */
    public static ArrayList withAds(List results) {
        boolean ads = !RemoteConfig.getInstance().getString("nativeAds").equalsIgnoreCase("None");
        ArrayList rows = new ArrayList();
        for (int i = 0; i < results.size(); i++) {
            rows.add(results.get(i));
            if (ads && i % 8 == 1) {
                Pojo ad = new Pojo();
                ad.viewType = 1;
                rows.add(ad);
            }
        }
        return rows;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            ((GIFLanguageAllActivity) this.activity).searchView.clearFocus();
        }
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GIFLanguageAllActivity a = (GIFLanguageAllActivity) this.activity;
        if (dy <= 0 || loading || a.resultAdapter == null || recyclerView.canScrollVertically(1)) {
            return;
        }
        loading = true;
        a.bottomProgressLayout.setVisibility(View.VISIBLE);
        a.apiService.getSearch(a.categoryName, a.categoryCode, "YOUR_API_KEY", "50", String.valueOf(a.pageIndex)).enqueue(this);
    }

    @Override
    public final void onResponse(Call<JsonResponse> call, Response<JsonResponse> response) {
        GIFLanguageAllActivity a = (GIFLanguageAllActivity) this.activity;
        a.bottomProgressLayout.setVisibility(View.GONE);
        loading = false;
        try {
            if (response.isSuccessful()) {
                // As on the first page, a non-numeric next value is only logged.
                a.pageIndex = Integer.parseInt(response.body().getNext());
                ArrayList rows = withAds(Arrays.asList(response.body().getResults()));
                int start = a.items.size();
                a.items.addAll(rows);
                a.resultAdapter.notifyItemRangeInserted(start, rows.size());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Call<JsonResponse> call, Throwable th) {
        ((GIFLanguageAllActivity) this.activity).bottomProgressLayout.setVisibility(View.GONE);
        loading = false;
    }
}
