package com.brivorio.birthdayreelmaker.downloader;

/**
 * The state of a download, as PRDownloader.getStatus reports it by id.
 */
public enum Status {
    QUEUED,
    RUNNING,
    COMPLETED,
    CANCELLED,
    FAILED,
    UNKNOWN
}
