package unnamed;

import java.io.IOException;

public final class Http2ReaderTask implements ZeroArgFunction {
    public final Http2Session connection;
    public final Http2FrameReader reader;

    public Http2ReaderTask(Http2Session connection, Http2FrameReader reader) {
        this.connection = connection;
        this.reader = reader;
    }

    @Override
    public final Object invoke() {
        Http2Session connection = this.connection;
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
            CloseUtils.closeQuietly(reader);
            return UnitValue.INSTANCE;
        } catch (Throwable th) {
            connection.close(3, 3, null);
            CloseUtils.closeQuietly(reader);
            throw th;
        }
        connection.close(1, 9, null);
        CloseUtils.closeQuietly(reader);
        return UnitValue.INSTANCE;
    }
}
