package unnamed

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ClickableSpan
import android.text.util.Linkify
import android.view.View
import android.widget.TextView

/** Whether a long caption is shown in full. */
class ExpandableCaption { var expanded = false }

/** Feed captions: links made clickable, long captions cut to a length and toggled with a see-more label. */
object CaptionFormatter {
    fun highlight(text: String): CharSequence = SpannableString(text).also { Linkify.addLinks(it, Linkify.WEB_URLS) }

    fun collapsedText(text: String, max: Int): String =
        text.lines().take(3).joinToString("\n").let { if (it.length > max) it.take(max) else it }.trimEnd() + "…"

    fun applyExpansion(state: ExpandableCaption, full: String, collapsed: String, view: TextView, toggle: TextView, lessLabel: String, moreLabel: String) {
        view.text = highlight(if (state.expanded) full else collapsed)
        toggle.text = if (state.expanded) lessLabel else moreLabel
    }

    /** One view holds the caption and, after it, the see-more/see-less label; a tap on the label toggles it. */
    fun apply(state: ExpandableCaption, view: TextView, collapsed: String, moreLabel: String, full: String, lessLabel: String) {
        val text = SpannableStringBuilder(highlight(if (state.expanded) full else collapsed)).append(' ')
        val start = text.length
        text.append(if (state.expanded) lessLabel else moreLabel)
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                state.expanded = !state.expanded
                apply(state, view, collapsed, moreLabel, full, lessLabel)
            }
        }, start, text.length, 0)
        view.text = text
    }
}
