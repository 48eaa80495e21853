/*
 * Callback pair reporting either a loaded bitmap with its image info, or failure.
 */
package unnamed;

import android.graphics.Bitmap;

public interface ImageLoadListener {
    void onImageLoaded(ImageInfo imageInfo, Bitmap image);
    void onLoadFailed();
}
