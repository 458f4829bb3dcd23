package com.brivorio.birthdayreelmaker;

import java.io.IOException;

import okhttp3.Credentials;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the API credential to every request as a basic Authorization header built from the user
 * and password given.
 */
public final class HeaderInterceptor implements Interceptor {
    public final int kind;
    public final String user;
    public final String password;

    public HeaderInterceptor(int kind, String user, String password) {
        this.kind = kind;
        this.user = user;
        this.password = password;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("Authorization", Credentials.basic(String.valueOf(user), String.valueOf(password)))
                .build();
        return chain.proceed(request);
    }
}
