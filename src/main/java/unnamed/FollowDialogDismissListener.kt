package unnamed

import android.content.DialogInterface

/** Runs the refresh callback when the follow-list dialog closes after a follow state changed in it. */
class FollowDialogDismissListener(
    private val changed: ExpandableCaption,
    private val onRefresh: (() -> Unit)?,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if (changed.expanded) onRefresh?.invoke()
    }
}
