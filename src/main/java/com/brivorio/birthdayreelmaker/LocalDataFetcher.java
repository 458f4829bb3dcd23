package com.brivorio.birthdayreelmaker;

/**
 * Loads the data of one local model, such as an asset or a content Uri.
 */
public interface LocalDataFetcher {
    void cleanup();

    void cancel();

    void loadData(LoadPriority priority, FetcherCallback callback);

    int getDataSource();
}
