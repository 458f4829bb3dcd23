/*
 * Passes reads straight through to the connection's source. When a read fails with an IOException,
 * it reports the failure to the connection's event listener and releases the source before
 * rethrowing. Releasing moves connection.state from 5 to 6, detaches the wrapped timeout and
 * clears its deadline and timeout. A second release is a no-op, and any other state throws.
 */
package com.brivorio.birthdayreelmaker;

import java.io.IOException;

public abstract class ForwardingSource implements Source {
    public boolean closed;
    public final RealConnection connection;
    public final ForwardingTimeout timeout;

    public ForwardingSource(RealConnection connection) {
        // Wrapping the source's timeout lets releaseSource later swap its delegate for
        // Timeout.NONE.
        this.timeout = new ForwardingTimeout(connection.source.timeout());
        this.connection = connection;
    }

    public final void releaseSource() {
        RealConnection connection = this.connection;
        int i = connection.state;
        if (i == 6) {
            return;
        }
        if (i == 5) {
            ForwardingTimeout forwardingTimeout = this.timeout;
            Timeout timeout = forwardingTimeout.delegate;
            forwardingTimeout.delegate = Timeout.NONE;
            timeout.clearDeadline();
            timeout.clearTimeout();
            connection.state = 6;
            return;
        }
        throw new IllegalStateException("state: " + connection.state);
    }

    @Override
    public final Timeout timeout() {
        return this.timeout;
    }

    @Override
    public long read(Buffer buffer, long j) {
        RealConnection connection = this.connection;
        try {
            return connection.source.read(buffer, j);
        } catch (Exception e) {
            // The underlying read may throw IOException without declaring it.
            if (e instanceof IOException) {
                connection.eventListener.onReadFailed();
                releaseSource();
            }
            // Other exceptions are rethrown without releasing.
            throw e;
        }
    }
}
