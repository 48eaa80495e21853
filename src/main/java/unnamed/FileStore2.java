package unnamed;

import java.io.File;

public interface FileStore2 {

    File getFile(CacheKey cacheKey);

    void store(CacheKey cacheKey, ConfigContainer writer);
}
