/*
 * Abstract base for an HTTP/2 connection: subclasses implement closing and failing, while the
 * writer sends pings and window updates and the listener hears when settings arrive.
 */
package com.brivorio.birthdayreelmaker;

import java.io.IOException;

/**
 * An HTTP/2 connection: its frame writer, ping counters, host name and settings listener.
 */
public abstract class Http2Connection {
    public Writer writer;
    public long pingsReceived;
    public long pingsSent;
    public String hostname;
    public Listener listener;

    public abstract void close(int connectionCode, int streamCode, IOException cause);

    public abstract void failConnection(IOException e);

    public interface Writer {
        void ping(int payload1, int payload2, boolean ack) throws IOException;

        /**
         * In HTTP/2, streamId 0 targets the whole connection.
         */
        void windowUpdate(int streamId, long windowSizeIncrement) throws IOException;
    }

    public interface Listener {
        void onSettings(Http2Connection connection);
    }
}
