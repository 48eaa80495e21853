package unnamed

import android.content.DialogInterface
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.ui.MainActivity

/** Buttons of the shared-file dialog: mode 0 opens the file, 1 downloads it, any other shares its link. */
class FileActionListener(
    private val activity: MainActivity,
    private val file: DriveFile,
    private val mode: Byte,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (mode) {
            0.toByte() -> activity.openDriveFile(file)
            1.toByte() -> activity.downloadDriveFile(file)
            else -> ShareLinkHelper.shareFile(activity, activity.apiClient, activity.prefs, file)
        }
    }
}
