/*
 * Maps Glide cache keys to files: one method reads a file and one stores data.
 */
package unnamed;

import com.bumptech.glide.load.Key;

import java.io.File;

public interface FileStore2 {

    File getFile(Key cacheKey);

    void store(Key cacheKey, ConfigContainer writer);
}
