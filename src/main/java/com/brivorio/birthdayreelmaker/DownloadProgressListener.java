package com.brivorio.birthdayreelmaker;

import com.brivorio.birthdayreelmaker.downloader.OnProgressListener;

/**
 * Progress listener of reel template downloads; the row shows an indeterminate progress bar, so
 * there is nothing to update per chunk.
 */
public final class DownloadProgressListener implements OnProgressListener {
    public final int kind;

    public DownloadProgressListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }
}
