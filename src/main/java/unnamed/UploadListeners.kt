/*
 * Small listeners of the upload screen: source toggle, destination radio group, private switch,
 * quality spinner, and the results of the file and thumbnail pickers.
 */
package unnamed

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.RadioGroup
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.material.button.MaterialButtonToggleGroup
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ui.UploadActivity
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Link mode shows the URL box and hides the file card; file mode the reverse. */
class SourceToggleListener(private val activity: UploadActivity) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        if (!isChecked) return
        val urlMode = checkedId == R.id.btnSourceUrl
        activity.binding.containerUrlSource.visibility = if (urlMode) View.VISIBLE else View.GONE
        activity.binding.cardPickFile.visibility = if (urlMode) View.GONE else View.VISIBLE
        activity.updateActionVisibility()
    }
}

/** Kind 1: Cloud Drive shows the privacy card and hides comment settings, other destinations the reverse. */
class DestinationChangeListener(private val activity: UploadActivity, private val kind: Byte) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val drive = checkedId == R.id.rbCloudDrive
        activity.binding.cardPrivacy.visibility = if (drive) View.VISIBLE else View.GONE
        activity.binding.cardCommentSettings.visibility = if (drive) View.GONE else View.VISIBLE
        activity.updateActionVisibility()
    }
}

/** Kind 2: a private drive file can be shared with named users. */
class PrivateSwitchListener(private val activity: UploadActivity, private val kind: Byte) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        activity.binding.layoutShareWith.visibility = if (checked) View.VISIBLE else View.GONE
    }
}

/** Kind 1: the quality spinner picks which child of the extracted media is used. */
class UploadItemSelectedListener(private val activity: UploadActivity, private val kind: Byte) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        activity.selectedChildIndex = position
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}

/** Kind 0: a picked file (name, size, type; a video gets a frame as thumbnail). Kind 1: a picked custom thumbnail. */
class UploadResultCallback(private val activity: UploadActivity, private val kind: Byte) : ActivityResultCallback<Uri?> {
    override fun onActivityResult(uri: Uri?) {
        if (uri == null) return
        val b = activity.binding
        if (kind.toInt() == 0) {
            activity.pickedFileUri = uri
            activity.contentResolver.query(uri, null, null, null, null)?.use { c ->
                if (c.moveToFirst()) {
                    activity.pickedFileName = c.getString(c.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
                    activity.pickedFileSize = c.getLong(c.getColumnIndexOrThrow(OpenableColumns.SIZE))
                }
            }
            activity.isVideo = activity.detectMimeType()?.startsWith("video/") == true
            b.tvPickedFileName.text = activity.pickedFileName
            b.tvPickedFileInfo.text = UploadActivity.formatFileSize(activity.pickedFileSize)
            b.ivPickedFileIcon.setImageResource(if (activity.isVideo) R.drawable.ic_shorts else R.drawable.ic_cloud)
            if (activity.isVideo) {
                b.pbThumbnailGenerating.visibility = View.VISIBLE
                activity.lifecycleScope.launch(Dispatchers.IO) { extractThumbnail(activity, uri) }
            }
        } else {
            activity.customThumbnailUri = uri
            Glide.with(activity).load(uri).centerCrop().into(b.ivThumbnailPreview)
            b.btnResetThumbnail.visibility = View.VISIBLE
        }
        activity.updateActionVisibility()
    }
}

/** Decodes a video frame, writes it as a JPEG in the cache directory, then switches to Dispatchers.Main for the UI callbacks. */
suspend fun extractThumbnail(activity: UploadActivity, uri: Uri) {
    val retriever = MediaMetadataRetriever()
    // Any failure in setting the source or decoding leaves bitmap null, so no file is written.
    val bitmap: Bitmap? = try {
        retriever.setDataSource(activity, uri)
        // Frame nearest to 1 s, falling back to any representative frame
        retriever.getFrameAtTime(1_000_000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
            ?: retriever.getFrameAtTime()
    } catch (e: Exception) {
        e.printStackTrace()
        null
    } finally {
        // Runs on every path; an exception from release itself is swallowed so it cannot hide
        // the result.
        try { retriever.release() } catch (_: Exception) {}
    }

    try {
        if (bitmap != null) {
            // createTempFile adds a unique part to the name, so earlier thumbnails are never
            // overwritten.
            val temp = File.createTempFile("raven_thumb_", ".jpg", activity.cacheDir)
            FileOutputStream(temp).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out)
            }
            // The old temp file is deleted before the new one replaces it, so only the latest
            // thumbnail stays on disk.
            activity.tempFile?.delete(); activity.tempFile = temp
            withContext(Dispatchers.Main) { activity.showThumbnailPreview(temp) }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Called whether or not a thumbnail was produced, so the screen always learns extraction
    // finished.
    withContext(Dispatchers.Main) { activity.onThumbnailExtracted() }
}
