package com.brivorio.birthdayreelmaker;

import com.google.gson.Gson;

/**
 * The JSON engine the API clients convert responses with: a Gson built by HttpClientConfig.
 */
public final class HttpClient {
    public final Gson gson;

    public HttpClient(Gson gson) {
        this.gson = gson;
    }
}
