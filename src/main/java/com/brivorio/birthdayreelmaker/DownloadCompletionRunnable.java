/*
 * Runs one completion step for a DownloadRequestBuilder, chosen by kind. Kind 0 notifies the
 * completion listener, clears the builder's callbacks and removes its id from
 * PRDownloader.activeDownloads. Every other kind only calls getClass on task, which throws
 * NullPointerException when task is null.
 */
package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.downloader.OnDownloadListener;
import com.brivorio.birthdayreelmaker.downloader.PRDownloader;

import java.util.concurrent.ConcurrentHashMap;

public final class DownloadCompletionRunnable implements Runnable {
    public final int kind;
    public final DownloadRequestBuilder task;

    public DownloadCompletionRunnable(DownloadRequestBuilder downloadBuilder, int kind) {
        this.kind = kind;
        this.task = downloadBuilder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                DownloadRequestBuilder downloadBuilder = this.task;
                OnDownloadListener onDownloadListener = downloadBuilder.onDownloadListener;
                if (onDownloadListener != null) {
                    onDownloadListener.onDownloadComplete();
                }
                // Cleared after the callback runs, so the builder holds no reference to either
                // handler once the download is complete.
                downloadBuilder.errorHandler = null;
                downloadBuilder.onDownloadListener = null;
                ((ConcurrentHashMap) PRDownloader.activeDownloads).remove(Integer.valueOf(downloadBuilder.downloadId));
                return;
            case 1:
                this.task.getClass();
                return;
            case 2:
                this.task.getClass();
                return;
            default:
                this.task.getClass();
                return;
        }
    }
}
