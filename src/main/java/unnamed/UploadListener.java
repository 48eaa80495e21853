/*
 * Receives upload progress callbacks: bytes sent, chunk progress, errors, I/O failures, the
 * finish, and the response code.
 */
package unnamed;

import java.io.IOException;

public interface UploadListener {

    void onBytesSent(long bytesSent, boolean lastPacket);

    void onChunkProgress(int chunkSize, int chunkCount);

    void onError(String message, Exception exception);

    void onIoError(IOException exception);

    void onFinished();

    void onResponseCode(int responseCode);
}
