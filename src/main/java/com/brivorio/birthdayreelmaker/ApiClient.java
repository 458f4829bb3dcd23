package com.brivorio.birthdayreelmaker;

import android.os.Handler;
import android.os.Looper;
import android.view.ContentInfo;
import android.view.View;

import com.brivorio.birthdayreelmaker.activity.ReelsListActivity;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.brivorio.birthdayreelmaker.network.response.StoryResponse;
import com.google.gson.GsonBuilder;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Several roles in one class, chosen by the constructor and kind:
 * getInstance() is the client of the GIF content server (base URL MyApplication.serverUrl,
 * credential MyApplication.serverKey) and hands out its GifCardApiService;
 * (ReelsListActivity, 19) stores the reel templates of a category that getFrames returns;
 * (Object, int) otherwise only holds the activity it was made for;
 * (int) and (ContentInfo) hold the kind or the content they were made with.
 */
public class ApiClient implements Callback {
    /**
     * Posts Retrofit callbacks to the main thread, where the screens they update live. Every API
     * client sets it, since Retrofit picks a main-thread executor itself only on Android's runtime.
     */
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    public static ApiClient instance;
    public final int kind;
    public Object activity;
    public GifCardApiService service;

    public ApiClient(Object activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    public ApiClient(int kind) {
        this.kind = kind;
    }

    public ApiClient(ContentInfo contentInfo) {
        this.kind = 0;
        this.activity = contentInfo;
    }

    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            ApiClient client = new ApiClient(0);
            client.service = build(MyApplication.serverUrl, MyApplication.serverKey).create(GifCardApiService.class);
            instance = client;
        }
        return instance;
    }

    /**
     * Builds a client for server + "/service/" that sends key as its credential and runs its
     * callbacks on the main thread.
     */
    public static Retrofit build(String server, String key) {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        clientBuilder.addInterceptor(new HeaderInterceptor(0, key, key));
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(server + "/service/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setLenient().create()));
        retrofitBuilder.client(clientBuilder.build());
        retrofitBuilder.callbackExecutor(MAIN_THREAD);
        return retrofitBuilder.build();
    }

    public GifCardApiService getApiService() {
        return service;
    }

    @Override
    public void onResponse(Call call, Response response) {
        ReelsListActivity reelsListActivity = (ReelsListActivity) activity;
        StoryResponse storyResponse = (StoryResponse) response.body();
        try {
            // Only a "Success" message (any case) stores the templates; any other message, or
            // any exception such as a null body, hides the list and shows a dialog.
            if (storyResponse.message.equalsIgnoreCase("Success")) {
                for (int i = 0; i < storyResponse.data.size(); i++) {
                    reelsListActivity.dbHelper.insertReelData(storyResponse.data.get(i).Id, storyResponse.data.get(i).CatId, storyResponse.data.get(i).SubId, storyResponse.data.get(i).PetaId, MyApplication.reelServerUrl + "/upload/image/" + storyResponse.data.get(i).Thumbnail, MyApplication.reelServerUrl + "/upload/zip/" + storyResponse.data.get(i).ZipFile, storyResponse.data.get(i).Txt, storyResponse.data.get(i).Img, storyResponse.data.get(i).Lock);
                }
                reelsListActivity.loadFrames();
                return;
            }
            reelsListActivity.categoryList.setVisibility(View.GONE);
            reelsListActivity.progressLayout.setVisibility(View.GONE);
            DialogUtil.create(reelsListActivity, reelsListActivity.getString(R.string.no_data_found)).show();
        } catch (Exception e) {
            e.printStackTrace();
            reelsListActivity.categoryList.setVisibility(View.GONE);
            reelsListActivity.progressLayout.setVisibility(View.GONE);
            DialogUtil.create(reelsListActivity, reelsListActivity.getString(R.string.no_internet_connection)).show();
        }
    }

    @Override
    public void onFailure(Call call, Throwable th) {
        ReelsListActivity reelsListActivity = (ReelsListActivity) activity;
        reelsListActivity.categoryList.setVisibility(View.GONE);
        reelsListActivity.progressLayout.setVisibility(View.GONE);
        DialogUtil.create(reelsListActivity, reelsListActivity.getString(R.string.no_internet_connection)).show();
    }
}
