package unnamed;

import java.io.File;

public final class OneShotFileSource extends FileSource {
    public boolean consumed;

    // Hands out the file only on the first call.
    @Override
    public final File getFile() {
        if (this.consumed) {
            return null;
        } else {
            this.consumed = true;
            return this.file;
        }
    }

    public OneShotFileSource(File file) {
        super(file);
    }
}
