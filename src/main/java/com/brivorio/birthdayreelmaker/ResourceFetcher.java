/*
 * Opens a local stream for loading: type 0 reads an asset path through an AssetManager, any other
 * type reads a Uri through a ContentResolver, while subclasses do the actual opening and closing.
 * loadData keeps the opened object in data and passes it to the callback, and cleanup closes that
 * same object, so it has something to release only after a successful loadData. Open failures go
 * to onLoadFailed instead.
 */
package com.brivorio.birthdayreelmaker;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class ResourceFetcher implements LocalDataFetcher {
    /**
     * Set only by a successful loadData and closed by cleanup; stays null if opening failed.
     */
    public Object data;
    public final int type;
    public final Object source;
    /**
     * An asset path String for type 0 and a Uri otherwise; loadData casts it to match.
     */
    public final Comparable model;

    public ResourceFetcher(int type, Comparable model, Object source) {
        this.type = type;
        this.source = source;
        this.model = model;
    }

    @Override
    public final void cleanup() {
        // Close errors are ignored, and nothing happens when loading never set data.
        switch (this.type) {
            case 0:
                Object assetData = this.data;
                if (assetData != null) {
                    try {
                        close(assetData);
                        return;
                    } catch (IOException ignored) {
                        return;
                    }
                }
                return;
            default:
                Object uriData = this.data;
                if (uriData != null) {
                    try {
                        close(uriData);
                        return;
                    } catch (IOException ignored) {
                        return;
                    }
                }
                return;
        }
    }

    @Override
    public final void cancel() {
        int i = this.type;
    }

    @Override
    public final void loadData(LoadPriority priority, FetcherCallback fetcherCallback) {
        switch(this.type) {
            case 0:
                try {
                    Object assetStream = openAssetStream((AssetManager) this.source, (String) this.model);
                    this.data = assetStream;
                    fetcherCallback.onDataReady(assetStream);
                } catch (IOException e) {
                    // Checks whether debug logging is on for the tag; the failure itself goes to
                    // the callback.
                    Log.isLoggable("AssetPathFetcher", 3);
                    fetcherCallback.onLoadFailed(e);
                }
                return;
            default:
                try {
                    Object uriStream = openContentUri((ContentResolver) this.source, (Uri) this.model);
                    this.data = uriStream;
                    fetcherCallback.onDataReady(uriStream);
                } catch (FileNotFoundException e) {
                    Log.isLoggable("LocalUriFetcher", 3);
                    fetcherCallback.onLoadFailed(e);
                }
                return;
            }
    }

    @Override
    public final int getDataSource() {
        // Both types report the same value, 1.
        switch (this.type) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    /**
     * Subclasses fix the stream type: the two open methods produce it for each source and close
     * releases it.
     */
    public abstract void close(Object obj) throws IOException;

    public abstract Object openContentUri(ContentResolver contentResolver, Uri uri) throws FileNotFoundException;
    public abstract Object openAssetStream(AssetManager assetManager, String str) throws IOException;

    private final void onStart() {
    }

    private final void onStop() {
    }
}
