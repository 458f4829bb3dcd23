package com.brivorio.birthdayreelmaker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.brivorio.birthdayreelmaker.downloader.OnProgressListener;

import java.io.File;

/**
 * The app's theme folders and theme image decoding. Theme zips are downloaded into
 * getDownloadDirectory and extracted into getExtractDirectory, which is the same folder the
 * editors and the gallery picker open as getThemesDir and getCacheDirectory.
 */
public class BitmapCache implements OnProgressListener {
    private static BitmapCache instance;
    // Longest side of the thumbnails getBitmap decodes for the image lists.
    public static final int THUMBNAIL_SIZE = 512;
    public final int kind;

    public BitmapCache() {
        this.kind = 0;
    }

    /**
     * kind 26 is the progress listener of theme downloads; the rows show an indeterminate
     * progress bar, so there is nothing to update.
     */
    public BitmapCache(int kind) {
        this.kind = kind;
    }

    public static synchronized BitmapCache getInstance() {
        if (instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public static File getDownloadDirectory(Context context) {
        File dir = new File(context.getCacheDir(), ".download");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getExtractDirectory(Context context) {
        File dir = new File(context.getCacheDir(), ".theme");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public File getThemesDir(Context context) {
        return getExtractDirectory(context);
    }

    public File getCacheDirectory(Context context) {
        return getExtractDirectory(context);
    }

    /**
     * Decodes the image at path at full size, or returns null when it cannot be read.
     */
    public Bitmap decodeBitmap(String path) {
        return BitmapFactory.decodeFile(path);
    }

    /**
     * Decodes the image at path scaled down so its longest side stays near THUMBNAIL_SIZE. The
     * file is read again on every call, so a replaced image shows at once.
     */
    public Bitmap getBitmap(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
