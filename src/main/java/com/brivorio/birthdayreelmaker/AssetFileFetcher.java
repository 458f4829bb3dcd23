package com.brivorio.birthdayreelmaker;

import android.content.res.AssetManager;

/**
 * Fetches one asset file by path; kind picks the data type.
 */
public final class AssetFileFetcher implements DataFetcher {
    public final AssetManager assetManager;
    public final String path;
    public final int kind;

    public AssetFileFetcher(AssetManager assetManager, String path, int kind) {
        this.assetManager = assetManager;
        this.path = path;
        this.kind = kind;
    }
}
