/*
 * Reads sourceFile in full on first use, caches its bytes and gives each caller its own copy, so
 * the cache cannot be changed from outside.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public final class CachedFileBytes {
    public final File backupFile;
    public final File sourceFile;
    public final FileStore store;
    public final File firstFile;
    /**
     * Null until a read succeeds; a failed read leaves it null, so the next call tries again.
     */
    public byte[] cachedBytes;

    public CachedFileBytes(FileStore store, File one, File two, File three) {
        super();
        this.store = store;
        this.firstFile = one;
        this.backupFile = three;
        this.sourceFile = two;
    }

    /**
     * Returns a copy of the cached content, reading the file first when nothing is cached yet;
     * returns null if reading throws IOException.
     */
    public final byte[] readBytes() {
        byte[] bytesRead = this.cachedBytes;
        FileInputStream fis = null;
        if(bytesRead == null) {
            File source = this.sourceFile;
            try {
                fis = new FileInputStream(source);

                // Read in chunks that double in size up to 8 KiB, then join them
                ArrayList chunks = new ArrayList<>();
                // Chunk sizes go 256, 512, 1024 and so on up to 8192; a 1000-byte file is read as
                // 256, 512 and 232 bytes, and the fourth, empty chunk ends the loop.
                int chunkSize = 256;
                while(true) {
                    byte[] buffer = new byte[chunkSize];
                    int filled = 0;
                    // read may return fewer bytes than asked, so the buffer is filled until it is
                    // full or the file ends.
                    while(filled < chunkSize) {
                        int read = fis.read(buffer, filled, chunkSize - filled);
                        if(read == -1) {
                            break;
                        }
                        filled += read;
                    }
                    ArrayByteSequence chunk;
                    // A chunk with no bytes means end of file; an empty file ends on the first
                    // pass with no chunks.
                    if(filled == 0) {
                        chunk = null;
                    } else {
                        chunk = ByteSequence.copyOf(buffer, 0, filled);
                    }
                    if(chunk == null) {
                        bytesRead = ByteSequence.concat(chunks).toByteArray();
                        break;
                    }
                    chunks.add(chunk);
                    chunkSize = Math.min(chunkSize << 1, 8192);
                }
                IoUtils.closeQuietly(fis);
            } catch(IOException e) {
                IoUtils.closeQuietly(fis);
                bytesRead = null;

            } catch(Throwable th) {
                // Any other error closes the stream and propagates, leaving the cache untouched.
                IoUtils.closeQuietly(fis);
                throw th;
            }
            this.cachedBytes = bytesRead;
        }

        if(bytesRead == null) {
            return null;
        }

        return Arrays.copyOf(bytesRead, bytesRead.length);
    }
}
