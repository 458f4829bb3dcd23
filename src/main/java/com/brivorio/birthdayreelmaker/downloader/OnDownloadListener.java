package com.brivorio.birthdayreelmaker.downloader;

/**
 * Told on the main thread when a download has finished writing its file, or has failed.
 */
public interface OnDownloadListener {
    void onDownloadComplete();

    void onError(Exception error);
}
