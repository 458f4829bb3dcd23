package com.brivorio.birthdayreelmaker;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Collects the HTTP client settings (timeouts in milliseconds, interceptors) and builds the
 * OkHttpClient from them.
 */
public final class HttpClientBuilder {
    public int connectTimeout;
    public int readTimeout;
    public final ArrayList<Interceptor> interceptors = new ArrayList<>();

    public HttpClientBuilder addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
        return this;
    }

    public OkHttpClient build() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS);
        for (Interceptor interceptor : interceptors) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
