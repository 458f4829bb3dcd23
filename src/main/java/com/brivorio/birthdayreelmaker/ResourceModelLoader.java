package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

/**
 * Loads resources or assets: from an AssetManager with an asset fetcher factory, from Resources
 * through a uri loader, or from a Context with a resource opener.
 */
public final class ResourceModelLoader implements DataLoader {
    public Object source;
    public Object delegate;
    public int kind;

    public ResourceModelLoader(AssetManager assetManager, AssetFileFetcherFactory factory, int kind) {
        this.source = assetManager;
        this.delegate = factory;
        this.kind = kind;
    }

    public ResourceModelLoader(Resources resources, DataLoader uriLoader) {
        this.source = resources;
        this.delegate = uriLoader;
    }

    public ResourceModelLoader(Context context, ResourceDataOpener opener) {
        this.source = context;
        this.delegate = opener;
    }
}
