/*
 * Stands in for library internals whose click lambdas ClickActionListener holds (kinds 0, 1, 4 and 5) and
 * whose focus lambdas FocusChangeListener holds: the Material text field's end-icon delegate base (FocusAware),
 * its clear-text and password-toggle end icons, its dropdown, and media3 PlayerControlView's private click
 * handler. The libraries run their own copies; these only let the merged listeners compile.
 */
package unnamed

import android.view.View
import android.widget.EditText
import androidx.media3.ui.PlayerControlView

open class FocusAware

class InputField : FocusAware() {
    @JvmField var editText: EditText? = null
    fun refreshState() {}
    fun shouldBeActive() = false
    fun setActive(active: Boolean) {}
}

class DropdownView : FocusAware() {
    @JvmField var dismissed = false
    @JvmField var lastDismissTime = 0L
    @JvmField var focused = false
    @JvmField var dirty = false
    fun refreshState() {}
    fun setChecked(checked: Boolean) {}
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
