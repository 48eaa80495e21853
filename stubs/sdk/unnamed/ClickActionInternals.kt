/*
 * Stands in for library internals whose click lambdas ClickActionListener holds (kinds 0, 1, 4 and 5): the
 * Material text field's clear-text and password-toggle end icons, its dropdown, and media3 PlayerControlView's
 * private click handler. The libraries run their own copies; these only let the merged listener compile.
 */
package unnamed

import android.view.View
import android.widget.EditText
import androidx.media3.ui.PlayerControlView

class InputField {
    @JvmField var editText: EditText? = null
    fun refreshState() {}
}

class DropdownView {
    @JvmField var dismissed = false
    @JvmField var lastDismissTime = 0L
    fun setExpanded(expanded: Boolean) {}
    fun handleClick() {}
}

class PasswordToggle {
    @JvmField var textView: EditText? = null
    fun refreshState() {}
}

object PlayerControlClicks {
    @JvmStatic fun onClick(controlView: PlayerControlView, view: View) {}
}
