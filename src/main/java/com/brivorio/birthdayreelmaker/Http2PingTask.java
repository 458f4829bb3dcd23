/*
 * Runs one of three HTTP/2 jobs on an OkHttp named thread, chosen by the mode each constructor
 * fixes. Mode 0 writes a single ping, and mode 1 writes a keep-alive ping only if every earlier
 * ping was answered. Mode 2 passes the owner's connection to its listener's onSettings.
 */
package com.brivorio.birthdayreelmaker;

import java.io.IOException;

import okhttp3.internal.NamedRunnable;

public final class Http2PingTask extends NamedRunnable {
    public final int mode;
    public final Object owner;

    public Http2PingTask(Http2Owner http2Owner, Object[] args) {
        super("OkHttp %s settings", args);
        this.mode = 2;
        this.owner = http2Owner;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                Http2Connection connection = (Http2Connection) this.owner;
                try {
                    // A failed write closes the connection with the caught exception.
                    connection.writer.ping(2, 0, false);
                } catch (IOException e) {
                    connection.close(2, 2, e);
                }
                return;
            }
            case 1: {
                Http2Connection connection;
                boolean missedPong;
                // The counters are compared and updated under the connection's own lock, so two
                // tasks cannot both count the same ping.
                synchronized ((Http2Connection) this.owner) {
                    connection = (Http2Connection) this.owner;
                    long received = connection.pingsReceived;
                    long sent = connection.pingsSent;
                    // Fewer received than sent means a ping is still unanswered. For example, sent
                    // 3 and received 2 closes the connection, while sent 3 and received 3 raises
                    // sent to 4 and writes a ping.
                    if (received < sent) {
                        missedPong = true;
                    } else {
                        connection.pingsSent = sent + 1;
                        missedPong = false;
                    }
                }
                if (missedPong) {
                    connection.close(2, 2, null);
                } else {
                    try {
                        connection.writer.ping(1, 0, false);
                    } catch (IOException e) {
                        connection.close(2, 2, e);
                    }
                }
                return;
            }
            default: {
                // In this mode owner is an Http2Owner, and its connection field is the one passed
                // to the listener.
                Http2Connection connection = (Http2Connection) ((Http2Owner) this.owner).connection;
                connection.listener.onSettings(connection);
                return;
            }
        }
    }

    public Http2PingTask(Http2Connection http2Connection) {
        super("OkHttp %s ping", new Object[]{http2Connection.hostname});
        this.mode = 1;
        this.owner = http2Connection;
    }

    public Http2PingTask(Http2Connection connection, Object[] args) {
        super("OkHttp %s ping", args);
        this.mode = 0;
        this.owner = connection;
    }
}
