package unnamed

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/** Glide transformation for a locked post's preview: scaled down and back up so that it shows blurred on every API level. */
class LockedPreviewTransformation : BitmapTransformation() {
    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val small = Bitmap.createScaledBitmap(toTransform, maxOf(1, toTransform.width / 16), maxOf(1, toTransform.height / 16), true)
        return Bitmap.createScaledBitmap(small, toTransform.width, toTransform.height, true)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) = messageDigest.update(ID)
    override fun equals(other: Any?) = other is LockedPreviewTransformation
    override fun hashCode() = ID.contentHashCode()

    private companion object { val ID = "unnamed.LockedPreviewTransformation".toByteArray() }
}
