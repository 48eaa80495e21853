/*
 * Runs the HTTP/2 frame-reading loop as a no-argument task. The first frame must be the SETTINGS
 * preface, and frames are then read until the reader reports no more. The connection is closed
 * with a different pair of codes for a normal end, an IOException or any other throwable, and the
 * reader is closed quietly in every case. IOExceptions are absorbed and the task returns Unit;
 * other throwables are rethrown after cleanup.
 */
package unnamed;

import java.io.IOException;

import kotlin.Unit;
import okhttp3.internal.Util;

public final class Http2ReaderTask implements ZeroArgFunction {
    public final Http2Connection connection;
    public final Http2FrameReader reader;

    public Http2ReaderTask(Http2Connection connection, Http2FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        // Both fields are read into locals once; the same reader is passed to the close paths and
        // is also used as the frame handler via this.
        Http2Connection connection = this.connection;
        Http2FrameReader reader = this.reader;
        try {
            if (reader.nextFrame(true, this)) {
                while (reader.nextFrame(false, this)) {
                }
            } else {
                throw new IOException("Required SETTINGS preface not received");
            }
        } catch (IOException e) {
            connection.close(2, 2, e);
            Util.closeQuietly(reader);
            return Unit.INSTANCE;
        } catch (Throwable th) {
            connection.close(3, 3, null);
            Util.closeQuietly(reader);
            throw th;
        }
        connection.close(1, 9, null);
        Util.closeQuietly(reader);
        return Unit.INSTANCE;
    }
}
