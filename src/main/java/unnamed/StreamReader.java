package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.Arrays;

import com.google.common.primitives.Ints;

public abstract class StreamReader {

    /**
     * Reads a stream fully into a byte array and returns it.
     */
    public static byte[] readAllBytes(InputStream in) throws IOException {
        if (in == null) {
            throw new NullPointerException();
        }

        ArrayDeque<byte[]> bufs = new ArrayDeque<byte[]>(DEFAULT_BUFS);
        int capacity = BUF_SIZE;
        int totalRead = 0;
        int remainSpace;
        while (totalRead < MAX_BUF_SIZE) {
            remainSpace = Math.min(capacity, MAX_BUF_SIZE - totalRead);
            byte[] buf = new byte[remainSpace];
            bufs.add(buf);
            int offset = 0;
            while (offset < buf.length) {
                final int read = in.read(buf, offset, buf.length - offset);
                if (read == -1) {
                    return concatBuffers(bufs, totalRead);
                }
                offset += read;
                totalRead += read;
            }

            // Grow the next chunk fourfold while it is small, then twofold
            capacity = Ints.saturatedCast((long) capacity * (capacity < BUFFER_SIZE ? 4 : 2));
        }

        // read MAX_BUF_SIZE and still not EOF, try read one more byte to
        // determine whether the end of the input stream has been reached
        if (in.read() == -1) {
            return concatBuffers(bufs, MAX_BUF_SIZE);
        }
        throw new OutOfMemoryError("input is too large to fit in a byte array");
    }

    /**
     * Assembles all the partial buffers into a final buffer that contains all
     * the output of the streams.
     */
    public static byte[] concatBuffers(ArrayDeque<byte[]> bufs,
                                       int totalLen) {
        if (bufs.isEmpty()) return new byte[0];

        byte[] result = bufs.remove();
        if (result.length == totalLen) return result;

        int remainLen = totalLen - result.length;
        result = Arrays.copyOf(result, totalLen);
        while (remainLen > 0) {
            byte[] buf = bufs.remove();
            int bytesToCopy = Math.min(remainLen, buf.length);
            int resultOffset = totalLen - remainLen;
            System.arraycopy(buf, 0, result, resultOffset, bytesToCopy);
            remainLen -= bytesToCopy;
        }
        return result;
    }

    /** Initial size (in bytes) of the first chunk. */
    private static final int BUF_SIZE = 128;

    /** Chunk size below which the next chunk grows fourfold instead of twofold. */
    private static final int BUFFER_SIZE = 4096;

    /** Maximum number of bytes that can be read into the array. */
    private static final int MAX_BUF_SIZE = Integer.MAX_VALUE - 8;

    /** Initial capacity of the chunk list. */
    private static final int DEFAULT_BUFS = 20;

    public static final int NO_FLAGS = 0;
}
