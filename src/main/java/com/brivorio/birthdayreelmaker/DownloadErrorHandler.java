package com.brivorio.birthdayreelmaker;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;
import com.brivorio.birthdayreelmaker.downloader.OnProgressListener;

/**
 * Listener with nothing to do per event: kind 11 is the progress listener of animated card
 * downloads (the row's progress bar is indeterminate), kind 10 the statistics callback of the
 * audio trim, kind 4 FlingTracker's placeholders.
 */
public final class DownloadErrorHandler implements OnProgressListener, StatisticsCallback {
    public final int kind;

    public DownloadErrorHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onProgress(long currentBytes, long totalBytes) {
    }

    @Override
    public void apply(Statistics statistics) {
    }
}
