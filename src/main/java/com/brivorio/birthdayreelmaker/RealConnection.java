package com.brivorio.birthdayreelmaker;

/**
 * An HTTP/1 exchange: its source, its state (5 reading the response body, 6 closed) and the
 * listener told when a read fails.
 */
public final class RealConnection {
    public Source source;
    public int state;
    public Listener eventListener;

    public interface Listener {
        void onReadFailed();
    }
}
