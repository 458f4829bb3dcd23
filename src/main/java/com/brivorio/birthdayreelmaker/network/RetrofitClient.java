package com.brivorio.birthdayreelmaker.network;

import com.brivorio.birthdayreelmaker.ClientConverterFactory;
import com.brivorio.birthdayreelmaker.DurationConverter;
import com.brivorio.birthdayreelmaker.HeaderInterceptor;
import com.brivorio.birthdayreelmaker.HttpClient;
import com.brivorio.birthdayreelmaker.HttpClientBuilder;
import com.brivorio.birthdayreelmaker.HttpClientConfig;
import com.brivorio.birthdayreelmaker.RetrofitBuilder;
import com.brivorio.birthdayreelmaker.RetrofitClientFactory;
import com.brivorio.birthdayreelmaker.RetrofitProvider;
import com.brivorio.birthdayreelmaker.extra.MyApplication;

import java.util.concurrent.TimeUnit;

/**
 * Holds one shared client, built lazily by getInstance(), and the service built from it.
 */
public class RetrofitClient {

    /**
     * Public and non-final, so code outside getInstance() can read or replace the shared instance.
     */
    public static RetrofitClient instance;
    public final RetrofitProvider service;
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
     * Synchronized so two threads can't both see null and build two clients.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null)
            instance = new RetrofitClient();
        return instance;
    }

    public RetrofitClient() {

        // Retry count is set before build() so the built client picks it up.
        final HttpClientConfig httpClientConfig = new HttpClientConfig();
        httpClientConfig.retries = 1;
        final HttpClient httpClient = httpClientConfig.build();

        HttpClientBuilder clientBuilder = new HttpClientBuilder();
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect and read timeouts come from the same seconds unit, so they always match.
        clientBuilder.connectTimeout = DurationConverter.toTimeout(unit);
        clientBuilder.readTimeout = DurationConverter.toTimeout(unit);
        clientBuilder.addInterceptor(new HeaderInterceptor(0, MyApplication.reelServerKey, MyApplication.reelServerKey));

        RetrofitBuilder retrofitBuilder = new RetrofitBuilder(2);
        // The base URL is read once, here; later changes to MyApplication.reelServerUrl don't reach
        // an instance that already exists.
        retrofitBuilder.baseUrl(MyApplication.reelServerUrl + "/service/");
        retrofitBuilder.addConverterFactory(new ClientConverterFactory(httpClient));
        retrofitBuilder.clientFactory = new RetrofitClientFactory(clientBuilder);

        // Built last, after every option on the builder is set.
        service = retrofitBuilder.build();
    }
}
