/*
 * Runs one queued action against an Http2Connection as a named task, choosing the action by kind
 * and passing its two int payloads along. The ack and reset paths write frames through
 * connection.writer, and any IOException from those writes closes the whole connection with the
 * exception attached. The push path only edits the stream map and writes nothing. Every path that
 * completes returns -1L.
 */
package unnamed;

import java.io.IOException;

// kind 0 sends a ping ack, 1 drops a pending push request, otherwise resets a stream.
public final class ConnectionPingTask extends NamedTask {
    public final byte kind;
    public final Http2Connection connection;
    public final int payload1;
    public final int payload2;

    public ConnectionPingTask(final String name, final Http2Connection connection, final int payload1, final int payload2, final byte kind) {
        super(name, true);
        this.kind = kind;
        this.connection = connection;
        this.payload1 = payload1;
        this.payload2 = payload2;
    }

    @Override
    public final long execute() {
        final Http2Connection connection = this.connection;
        switch (this.kind) {
            case 0: {
                final int payload1 = this.payload1;
                final int payload2 = this.payload2;
                try {
                    // Echoes both payloads back with the ack flag set to true.
                    connection.writer.ping(true, payload1, payload2);
                    return -1L;
                }
                catch (IOException ex) {
                    connection.close(2, 2, ex);
                    return -1L;
                }
            }
            case 1: {
                final int payload3 = this.payload1;
                final int payload4 = this.payload2;
                connection.fieldNames.getClass();
                if (payload4 == 0) {
                    throw null;
                }
                final Http2Connection connection2 = this.connection;
                // Locks the connection so the removal cannot interleave with other code that
                // changes streams under the same monitor.
                synchronized (connection2) {
                    connection2.streams.remove(payload3);
                    return -1L;
                }
            }
            default: {
                try {
                    final int payload5 = this.payload1;
                    final int payload6 = this.payload2;
                    if (payload6 != 0) {
                        // payload1 and payload2 go to rstStream as given; a zero second value
                        // never reaches it.
                        connection.writer.rstStream(payload5, payload6);
                        return -1L;
                    }
                    throw null;
                }
                catch (IOException ex) {
                    connection.close(2, 2, ex);
                    return -1L;
                }
            }
        }
    }
}
