package com.brivorio.birthdayreelmaker.happybirthdaygif.api;

import com.brivorio.birthdayreelmaker.DurationConverter;
import com.brivorio.birthdayreelmaker.HttpClientBuilder;
import com.brivorio.birthdayreelmaker.HttpClientConfig;
import com.brivorio.birthdayreelmaker.ClientConverterFactory;
import com.brivorio.birthdayreelmaker.RetrofitBuilder;
import com.brivorio.birthdayreelmaker.RetrofitClientFactory;
import com.brivorio.birthdayreelmaker.RetrofitProvider;
import com.brivorio.birthdayreelmaker.RemoteConfig;

import java.util.concurrent.TimeUnit;

/**
 * Holds the client of the GIF search service (q, locale, key, limit and pos), built on first use;
 * its address is the "gifSearchUrl" setting.
 */
public class RetrofinInstance {
    public static RetrofitProvider retrofit;

    public static synchronized RetrofitProvider getRetrofit() {
        if (retrofit == null) {
            HttpClientBuilder clientBuilder = new HttpClientBuilder();
            clientBuilder.connectTimeout = DurationConverter.toTimeout(TimeUnit.SECONDS);
            clientBuilder.readTimeout = DurationConverter.toTimeout(TimeUnit.SECONDS);
            RetrofitBuilder retrofitBuilder = new RetrofitBuilder(2);
            retrofitBuilder.baseUrl(RemoteConfig.getInstance().getString("gifSearchUrl"));
            retrofitBuilder.addConverterFactory(new ClientConverterFactory(new HttpClientConfig().build()));
            retrofitBuilder.clientFactory = new RetrofitClientFactory(clientBuilder);
            retrofit = retrofitBuilder.build();
        }
        return retrofit;
    }
}
