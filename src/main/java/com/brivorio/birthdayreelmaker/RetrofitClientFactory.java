package com.brivorio.birthdayreelmaker;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Makes the HTTP calls of an API client, with an OkHttpClient built from the given settings.
 */
public final class RetrofitClientFactory implements Call.Factory {
    public final OkHttpClient client;

    public RetrofitClientFactory(HttpClientBuilder builder) {
        this.client = builder.build();
    }

    @Override
    public Call newCall(Request request) {
        return client.newCall(request);
    }
}
