/*
 * Listeners of the withdraw dialog: a new method or a new amount redraws the dialog's method
 * details and amount preview through MonetizationActivity's static helpers.
 */
package unnamed

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import com.ixtafen.ravenlink.data.MonetizationSettingsInfo
import com.ixtafen.ravenlink.ui.MonetizationActivity

/**
 * Built with the dialog's rate, binding, settings and method list, and passes the same four values
 * to both MonetizationActivity helpers on every selection, details first and preview second.
 */
class WithdrawMethodSelectedListener(
    private val rate: Double,
    private val binding: DialogWithdrawMonetizationBinding,
    private val settings: MonetizationSettingsInfo,
    private val methods: List<*>,
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        MonetizationActivity.updateMethodDetails(rate, binding, settings, methods)
        MonetizationActivity.updateAmountPreview(rate, binding, settings, methods)
    }

    /**
     * Losing the selection changes nothing in the dialog.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

/**
 * Holds the same four values as the selection listener but refreshes only the amount preview,
 * leaving the method details as the last selection set them.
 */
class WithdrawAmountWatcher(
    private val rate: Double,
    private val binding: DialogWithdrawMonetizationBinding,
    private val settings: MonetizationSettingsInfo,
    private val methods: List<*>,
) : TextWatcher {
    /**
     * Only afterTextChanged reacts, so the preview is computed from the finished text of each
     * edit; the other two callbacks do nothing.
     */
    override fun afterTextChanged(s: Editable?) = MonetizationActivity.updateAmountPreview(rate, binding, settings, methods)
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
