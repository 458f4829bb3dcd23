/*
 * Builds a DataFetcher for one asset path from an asset manager.
 */
package com.brivorio.birthdayreelmaker;

import android.content.res.AssetManager;

public interface AssetFileFetcherFactory {
    DataFetcher buildAssetFetcher(AssetManager assetManager, String path);
}
