package com.brivorio.birthdayreelmaker.happybirthdaygif.api;

import com.brivorio.birthdayreelmaker.ApiClient;
import com.brivorio.birthdayreelmaker.RemoteConfig;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the client of the GIF search service (q, locale, key, limit and pos), built on first use;
 * its address is the "gifSearchUrl" setting. Its callbacks run on the main thread.
 */
public class RetrofinInstance {
    public static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(60, TimeUnit.SECONDS);
            clientBuilder.readTimeout(60, TimeUnit.SECONDS);
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
            retrofitBuilder.baseUrl(RemoteConfig.getInstance().getString("gifSearchUrl"));
            retrofitBuilder.addConverterFactory(GsonConverterFactory.create(new Gson()));
            retrofitBuilder.client(clientBuilder.build());
            retrofitBuilder.callbackExecutor(ApiClient.MAIN_THREAD);
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }
}
