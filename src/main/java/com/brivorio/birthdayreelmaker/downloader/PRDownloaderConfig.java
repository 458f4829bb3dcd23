/*
 * Downloader settings copied from a Builder: build() passes the builder to the constructor, which
 * copies its three fields into final ones, so later changes to the builder leave a built config
 * unchanged.
 */
package com.brivorio.birthdayreelmaker.downloader;

/**
 * Settings of the downloader, made with newBuilder().
 */
public class PRDownloaderConfig {
    public static final int DEFAULT_TIMEOUT = 20000;
    public final boolean databaseEnabled;
    public final int readTimeout;
    public final int connectTimeout;

    public PRDownloaderConfig(Builder builder) {
        this.databaseEnabled = builder.databaseEnabled;
        this.readTimeout = builder.readTimeout;
        this.connectTimeout = builder.connectTimeout;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public boolean databaseEnabled = false;
        /**
         * Only databaseEnabled has a setter, so both timeouts stay at DEFAULT_TIMEOUT unless these
         * public fields are assigned directly.
         */
        public int readTimeout = DEFAULT_TIMEOUT;
        public int connectTimeout = DEFAULT_TIMEOUT;

        public Builder setDatabaseEnabled(boolean databaseEnabled) {
            this.databaseEnabled = databaseEnabled;
            return this;
        }

        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(this);
        }
    }
}
