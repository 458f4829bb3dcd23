/*
 * Sends one HTTP/2 window update through the connection's writer, raising the flow-control window
 * of streamId by windowSizeIncrement, under a name formatted from args. An IOException from the
 * write is not rethrown; it fails the whole connection through failConnection.
 */
package com.brivorio.birthdayreelmaker;

import java.io.IOException;

import okhttp3.internal.NamedRunnable;

/**
 * Writes a window update for one stream of the connection.
 */
public final class WindowUpdateTask extends NamedRunnable {
    public final Http2Connection connection;
    public final int streamId;
    public final long windowSizeIncrement;

    public WindowUpdateTask(Http2Connection connection, Object[] args, int streamId, long windowSizeIncrement) {
        super("OkHttp Window Update %s stream %d", args);
        this.connection = connection;
        this.streamId = streamId;
        this.windowSizeIncrement = windowSizeIncrement;
    }

    @Override
    public final void execute() {
        try {
            this.connection.writer.windowUpdate(this.streamId, this.windowSizeIncrement);
        } catch (IOException e) {
            this.connection.failConnection(e);
        }
    }
}
