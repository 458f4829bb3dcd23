package com.brivorio.birthdayreelmaker;

import retrofit2.Retrofit;

/**
 * A built API client: makes the implementation of a service interface.
 */
public final class RetrofitProvider {
    public final Retrofit retrofit;

    public RetrofitProvider(Retrofit retrofit) {
        this.retrofit = retrofit;
    }

    public <T> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
