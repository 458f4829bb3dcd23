package com.brivorio.birthdayreelmaker.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brivorio.birthdayreelmaker.DownloadRequestBuilder;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads files over HTTP into a folder, one background thread per download, and tells the
 * listeners on the main thread. Each started download gets an id; it stays in activeDownloads
 * until it completes, fails or is cancelled, and getStatus and cancel find it there.
 */
public final class PRDownloader {
    public static final ConcurrentHashMap<Integer, DownloadRequestBuilder> activeDownloads = new ConcurrentHashMap<>();
    public static final AtomicInteger nextId = new AtomicInteger(1);
    public static final ExecutorService executor = Executors.newCachedThreadPool();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static Context context;
    public static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig config) {
        PRDownloader.context = context;
        PRDownloader.config = config;
    }

    /**
     * A request for url, to be written as dirPath/fileName once start() is called on it.
     */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * RUNNING or QUEUED while the download with this id is active, UNKNOWN for any other id.
     */
    public static Status getStatus(int downloadId) {
        DownloadRequestBuilder request = activeDownloads.get(downloadId);
        return request != null ? request.status : Status.UNKNOWN;
    }

    public static void cancel(int downloadId) {
        DownloadRequestBuilder request = activeDownloads.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public static void cancelAll() {
        for (DownloadRequestBuilder request : new ArrayList<>(activeDownloads.values())) {
            request.cancel();
        }
    }
}
