package com.brivorio.birthdayreelmaker;

import android.content.Context;

import java.util.HashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * A holder whose fields depend on how it was built: the app-wide instance made at start (context
 * and map), a context with a kind, or a zip entry found in an APK (AppUtil.findLibraryInApk).
 */
public final class ImageCache {
    public static ImageCache instance;
    public Context context;
    public HashMap map;
    public int kind;
    public boolean flag;
    public ZipFile zipFile;
    public ZipEntry entry;

    public ImageCache(Context context, HashMap map, int kind) {
        this.context = context;
        this.map = map;
        this.kind = kind;
    }

    public ImageCache(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public ImageCache(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
