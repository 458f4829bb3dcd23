package com.brivorio.birthdayreelmaker.downloader;

/**
 * Told on the main thread how many bytes of a download have arrived; totalBytes is -1 when the
 * server gave no length.
 */
public interface OnProgressListener {
    void onProgress(long currentBytes, long totalBytes);
}
