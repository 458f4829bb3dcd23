package com.brivorio.birthdayreelmaker;

import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Receives the end of a media scan of a replaced theme image; nothing waits for it.
 */
public final class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public ScanCompletedListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
    }
}
