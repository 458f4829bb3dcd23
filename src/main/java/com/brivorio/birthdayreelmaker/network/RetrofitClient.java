/*
 * Builds one shared Retrofit instance for the reel server and hands it out through a lazily
 * created singleton. The constructor puts together a lenient Gson converter, an OkHttp client with
 * fixed timeouts and a header interceptor, and the server URL taken from MyApplication. Those
 * MyApplication fields must therefore be set before the first getInstance call. The static block
 * loads the native library, which the declared native methods need before they can be called.
 */
package com.brivorio.birthdayreelmaker.network;

import com.brivorio.birthdayreelmaker.ApiClient;
import com.brivorio.birthdayreelmaker.HeaderInterceptor;
import com.brivorio.birthdayreelmaker.extra.MyApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    public static RetrofitClient instance;
    public final Retrofit service;
    static {
        System.loadLibrary("native-lib");
    }
    public native static String baseJNI();
    public native static String baseFromJNI();
    public native static String baseToJNI();
    public native static String baseUrlFromJNI();
    public native static String userUrlFromJNI();
    public native static String getFilterComplex(String url);


    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns the stored one.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null)
            instance = new RetrofitClient();
        return instance;
    }

    public RetrofitClient() {

        // Lenient parsing lets Gson accept slightly malformed JSON instead of failing the call.
        final Gson gson = new GsonBuilder().setLenient().create();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.SECONDS;
        clientBuilder.connectTimeout(60, unit);
        clientBuilder.readTimeout(60, unit);
        clientBuilder.addInterceptor(new HeaderInterceptor(0, MyApplication.reelServerKey, MyApplication.reelServerKey));

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // The base URL is read once, here; later changes to MyApplication.reelServerUrl don't reach
        // an instance that already exists.
        retrofitBuilder.baseUrl(MyApplication.reelServerUrl + "/service/");
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofitBuilder.client(clientBuilder.build());
        // Callbacks run on the main thread.
        retrofitBuilder.callbackExecutor(ApiClient.MAIN_THREAD);

        service = retrofitBuilder.build();
    }
}
