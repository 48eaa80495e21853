/*
 * Stands in for androidx.core's private content info builders that DragPermissionHelper names (the builder
 * interface and its API 31 form); they build through ContentInfoCompat.Builder, the public API doing the same.
 */
package unnamed

import android.content.ClipData
import androidx.core.view.ContentInfoCompat

interface ClipDataBuilder { fun build(): ContentInfoCompat }
class ClipDataBuilderApi31(private val clipData: ClipData, private val flags: Int) : ClipDataBuilder {
    override fun build() = ContentInfoCompat.Builder(clipData, flags).build()
}
