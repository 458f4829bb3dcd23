package com.brivorio.birthdayreelmaker;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;

/**
 * Collects an API client's base URL, converter and call factory and builds the client. Service
 * methods return ApiCall, whose callbacks run on the main thread.
 */
public final class RetrofitBuilder {
    public final int kind;
    public final Retrofit.Builder builder = new Retrofit.Builder();
    public RetrofitClientFactory clientFactory;

    public RetrofitBuilder(int kind) {
        this.kind = kind;
    }

    public RetrofitBuilder baseUrl(String url) {
        builder.baseUrl(url);
        return this;
    }

    public RetrofitBuilder addConverterFactory(ClientConverterFactory factory) {
        builder.addConverterFactory(factory);
        return this;
    }

    public RetrofitProvider build() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        if (clientFactory != null) {
            builder.callFactory(clientFactory);
        }
        builder.callbackExecutor(new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        });
        builder.addCallAdapterFactory(ApiCall.FACTORY);
        return new RetrofitProvider(builder.build());
    }
}
