package com.brivorio.birthdayreelmaker;

import com.google.gson.GsonBuilder;

/**
 * Builds the HttpClient (Gson). retries 1 makes the parser lenient.
 */
public final class HttpClientConfig {
    public int retries;

    public HttpClient build() {
        GsonBuilder builder = new GsonBuilder();
        if (retries == 1) {
            builder.setLenient();
        }
        return new HttpClient(builder.create());
    }
}
