package com.brivorio.birthdayreelmaker;

/**
 * Receives the data a LocalDataFetcher opened, or the reason it could not.
 */
public interface FetcherCallback {
    void onDataReady(Object data);

    void onLoadFailed(Exception e);
}
