package com.brivorio.birthdayreelmaker;

import android.view.View;

import com.brivorio.birthdayreelmaker.animatedcard.activity.GreetingAnimatedLanguageActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.happybirthdaygif.activity.GIFLanguageAllActivity;
import com.brivorio.birthdayreelmaker.happybirthdaygif.network.response.FrameCategoryResponse;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Several roles in one class, chosen by the constructor and kind:
 * getInstance().retrofit is the client of the greeting card server (base URL
 * MyApplication.configValue, credential MyApplication.configExtra);
 * kind 17 stores the card categories for GreetingAnimatedLanguageActivity;
 * kind 15 shows the search suggestions of GIFLanguageAllActivity as tag chips;
 * kind 5 completes a CompletableFuture with the response body;
 * any other kind only holds the object it was made for.
 */
public class ApiClient2 implements Callback {
    public static ApiClient2 instance;
    public final int kind;
    public Object activity;
    public Retrofit retrofit;

    public ApiClient2(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public static synchronized ApiClient2 getInstance() {
        if (instance == null) {
            ApiClient2 client = new ApiClient2(null, 0);
            client.retrofit = ApiClient.build(MyApplication.configValue, MyApplication.configExtra);
            instance = client;
        }
        return instance;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (kind) {
            case 5:
                if (response.isSuccessful()) {
                    ((CompletableFuture) activity).complete(response.body());
                } else {
                    ((CompletableFuture) activity).completeExceptionally(new HttpException(response));
                }
                return;
            case 15: {
                GIFLanguageAllActivity gIFLanguageAllActivity = (GIFLanguageAllActivity) activity;
                try {
                    JsonArray results = ((JsonObject) response.body()).getAsJsonArray("results");
                    ArrayList tags = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        tags.add(results.get(i).getAsString());
                    }
                    gIFLanguageAllActivity.tagRecyclerView.setAdapter(new MultiTypeAdapter2(gIFLanguageAllActivity, tags, 6));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
            case 17: {
                GreetingAnimatedLanguageActivity languageActivity = (GreetingAnimatedLanguageActivity) activity;
                FrameCategoryResponse categoryResponse = (FrameCategoryResponse) response.body();
                try {
                    // Categories of the current language are stored first, then all the others.
                    for (int i = 0; i < categoryResponse.data.size(); i++) {
                        if (languageActivity.languageCode.equalsIgnoreCase(categoryResponse.data.get(i).Category)) {
                            languageActivity.dbHelper.insertAnimatedCategory(categoryResponse.data.get(i).CatId, categoryResponse.data.get(i).Category, categoryResponse.data.get(i).CategoryName, MyApplication.configValue + "/images/catIcon/" + categoryResponse.data.get(i).Icon);
                        }
                    }
                    for (int i = 0; i < categoryResponse.data.size(); i++) {
                        if (!languageActivity.languageCode.equalsIgnoreCase(categoryResponse.data.get(i).Category)) {
                            languageActivity.dbHelper.insertAnimatedCategory(categoryResponse.data.get(i).CatId, categoryResponse.data.get(i).Category, categoryResponse.data.get(i).CategoryName, MyApplication.configValue + "/images/catIcon/" + categoryResponse.data.get(i).Icon);
                        }
                    }
                    languageActivity.loadCategories();
                } catch (Exception e) {
                    e.printStackTrace();
                    languageActivity.recyclerView.setVisibility(View.GONE);
                    languageActivity.progressLayout.setVisibility(View.GONE);
                    DialogUtil.create(languageActivity, languageActivity.getString(R.string.no_internet_connection)).show();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        switch (kind) {
            case 5:
                ((CompletableFuture) activity).completeExceptionally(th);
                return;
            case 17: {
                GreetingAnimatedLanguageActivity languageActivity = (GreetingAnimatedLanguageActivity) activity;
                languageActivity.recyclerView.setVisibility(View.GONE);
                languageActivity.progressLayout.setVisibility(View.GONE);
                DialogUtil.create(languageActivity, languageActivity.getString(R.string.no_internet_connection)).show();
                return;
            }
            default:
                return;
        }
    }
}
