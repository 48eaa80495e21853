/*
 * Builds load data for a model according to its kind. Kind 0 accepts any model. Kind 1 treats the
 * model as a File, and any other kind handles nothing and builds nothing. Both built kinds key the
 * cache on the model itself.
 */
package unnamed;

import java.io.File;

public final class DataFetcherFactory extends Loader {

    public static final DataFetcherFactory DEFAULT = new DataFetcherFactory((byte) 0);
    public final byte kind;

    public DataFetcherFactory(byte kind) {
        this.kind = kind;
    }

    @Override
    public final LoadResult buildLoadData(Object model, int width, int height, LoadOptions options) {
        switch (this.kind) {
            case 0:
                return new LoadResult(new CacheKey(model), new ObjectFetcher(model, (byte) 1));
            case 1:
                File file = (File) model;
                return new LoadResult(new CacheKey(file), new ObjectFetcher(file, (byte) 0));
            default:
                return null;
        }
    }

    @Override
    public final boolean handles(Object model) {
        switch (this.kind) {
            case 0:
                return true;
            case 1:
                // A model that is not a File throws ClassCastException here instead of returning
                // false.
                File file = (File) model;
                return true;
            default:
                return false;
        }
    }
}
