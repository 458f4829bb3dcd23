/*
 * Holds one download's settings and its run state. start registers the request in PRDownloader's
 * shared id map and hands it to PRDownloader's executor; download then runs on that worker thread.
 * Callbacks are posted to PRDownloader.mainHandler. status is volatile because cancel may be
 * called from a thread other than the worker's, and the copy loop checks it on each chunk. The
 * request leaves activeDownloads when it is cancelled or when an error is posted; the success path
 * is handed to DownloadCompletionRunnable.
 */
package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.downloader.OnDownloadListener;
import com.brivorio.birthdayreelmaker.downloader.OnProgressListener;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;
import com.brivorio.birthdayreelmaker.downloader.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One download made by PRDownloader.download: the URL, the folder and file name it is written to,
 * a tag, and the listeners. start() runs it on a background thread: the body goes to
 * "fileName.downloadId.temp" first and is renamed to fileName when complete, so a finished file
 * never exists half written and a cancelled download never touches another one's file. Progress and the result reach the listeners on the main thread.
 */
public final class DownloadRequestBuilder {
    public final String url;
    public final String dirPath;
    public final String fileName;
    public Object tag;
    public OnProgressListener errorHandler;
    public OnDownloadListener onDownloadListener;
    public int downloadId;
    public volatile Status status = Status.QUEUED;

    public DownloadRequestBuilder(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequestBuilder build() {
        return this;
    }

    /**
     * Starts the download and returns its id, which PRDownloader.getStatus and cancel take.
     */
    public int start(OnDownloadListener listener) {
        this.onDownloadListener = listener;
        // Ids come from PRDownloader's shared atomic counter. The id is stored before the task is
        // queued, so the temp file name and the map key use the same id.
        this.downloadId = PRDownloader.nextId.getAndIncrement();
        PRDownloader.activeDownloads.put(downloadId, this);
        PRDownloader.executor.execute(new Runnable() {
            @Override
            public void run() {
                download();
            }
        });
        return downloadId;
    }

    public void cancel() {
        status = Status.CANCELLED;
        PRDownloader.activeDownloads.remove(downloadId);
        // Clearing the listeners stops progress posts that are already queued on the main thread
        // from reaching the caller after the cancel.
        errorHandler = null;
        onDownloadListener = null;
    }

    public void download() {
        // A request cancelled while still queued never opens a connection.
        if (status == Status.CANCELLED) {
            return;
        }
        status = Status.RUNNING;
        // Example: file theme.zip with id 7 is written to theme.zip.7.temp inside dirPath.
        File temp = new File(dirPath, fileName + "." + downloadId + ".temp");
        HttpURLConnection connection = null;
        try {
            new File(dirPath).mkdirs();
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(PRDownloader.config.connectTimeout);
            connection.setReadTimeout(PRDownloader.config.readTimeout);
            int code = connection.getResponseCode();
            // Only 2xx codes go on. Any other code, such as 404 or an unfollowed 3xx, goes to the
            // failure path, which deletes the temp file.
            if (code < 200 || code > 299) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            final long total = connection.getContentLengthLong();
            long current = 0;
            long lastReport = 0;
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(temp);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (status == Status.CANCELLED) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    current += n;
                    long now = System.currentTimeMillis();
                    // Progress is posted at most once per 100 ms. lastReport starts at 0, so the
                    // first chunk reports at once.
                    if (now - lastReport >= 100) {
                        lastReport = now;
                        reportProgress(current, total);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            // A cancel seen during the copy, or after the last read, deletes the partial temp file
            // and makes no callback.
            if (status == Status.CANCELLED) {
                temp.delete();
                return;
            }
            File target = new File(dirPath, fileName);
            // Any older file with the same name is deleted first, because renameTo can fail when
            // the target exists. A failed rename goes to the failure path.
            target.delete();
            if (!temp.renameTo(target)) {
                throw new IOException("Cannot write " + target);
            }
            // A final report gives listeners the full byte count even when the last throttled post
            // was skipped.
            reportProgress(current, total);
            status = Status.COMPLETED;
            PRDownloader.mainHandler.post(new DownloadCompletionRunnable(this, 0));
        } catch (final Exception e) {
            temp.delete();
            // A failure caused by a cancel stays silent.
            if (status == Status.CANCELLED) {
                return;
            }
            status = Status.FAILED;
            PRDownloader.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The listeners are read and cleared on the main thread. The error therefore
                    // reaches the listener once, and not at all if a cancel ran first.
                    OnDownloadListener listener = onDownloadListener;
                    errorHandler = null;
                    onDownloadListener = null;
                    PRDownloader.activeDownloads.remove(downloadId);
                    if (listener != null) {
                        listener.onError(e);
                    }
                }
            });
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void reportProgress(final long current, final long total) {
        PRDownloader.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnProgressListener listener = errorHandler;
                if (listener != null) {
                    listener.onProgress(current, total);
                }
            }
        });
    }
}
