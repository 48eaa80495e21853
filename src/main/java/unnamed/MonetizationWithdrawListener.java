/*
 * Checks the withdrawal dialog's fields when its button is clicked. If they pass, it disables the
 * submit button and launches a WithdrawCoroutine in the activity's lifecycle scope with the
 * amount, selected method, account and holder name. Everything it needs is supplied at
 * construction. The checks run in order, and the first failing one puts an error on a single field
 * and stops, so each click shows at most one error.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.button.MaterialButton;
import com.ixtafen.ravenlink.data.CreatorWalletInfo;
import com.ixtafen.ravenlink.data.MonetizationSettingsInfo;
import com.ixtafen.ravenlink.ui.MonetizationActivity;

import java.util.List;
import java.util.Locale;

public final class MonetizationWithdrawListener implements View.OnClickListener {
    public final DialogWithdrawMonetizationBinding binding;
    public final MonetizationSettingsInfo settings;
    public final double exchangeRate;
    public final CreatorWalletInfo wallet;
    public final MonetizationActivity activity;
    public final List methods;
    public final String creatorId;
    public final AlertDialog dialog;

    public MonetizationWithdrawListener(DialogWithdrawMonetizationBinding dialogBinding, MonetizationSettingsInfo monetizationSettingsInfo, double d, CreatorWalletInfo creatorWalletInfo, MonetizationActivity monetizationActivity, List list, String str, AlertDialog alertDialog) {
        this.binding = dialogBinding;
        this.settings = monetizationSettingsInfo;
        this.exchangeRate = d;
        this.wallet = creatorWalletInfo;
        this.activity = monetizationActivity;
        this.methods = list;
        this.creatorId = str;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        double d;
        List lastClickedMethod = this.methods;
        DialogWithdrawMonetizationBinding binding = this.binding;
        // The selected method name is resolved from the method list and the dialog binding.
        String lastClickedMethod2 = MonetizationActivity.getSelectedMethod(lastClickedMethod, binding);
        EditText holderInput = (EditText) binding.etWithdrawAccountName;
        EditText accountInput = (EditText) binding.etWithdrawAccountNumber;
        EditText amountInput = (EditText) binding.etWithdrawAmount;
        // The amount is trimmed and commas become dots, so "12,5" parses as 12.5. Empty or
        // unparsable input becomes 0.0, which fails the next check whenever the minimum exceeds
        // 1e-6.
        Double parseAmount = NumberParsing.toDoubleOrNull(StringChecksKt.replace(StringUtils.trim(amountInput.getText().toString()).toString(), ",", "."));
        if (parseAmount != null) {
            d = parseAmount.doubleValue();
        } else {
            d = 0.0d;
        }
        String account = StringUtils.trim(accountInput.getText().toString()).toString();
        String holder = StringUtils.trim(holderInput.getText().toString()).toString();
        MonetizationSettingsInfo settings = this.settings;
        // The 1e-6 tolerance keeps rounding from rejecting an amount at the minimum or at the
        // balance. For example, with a minimum of 10.0, the input 9.9999995 passes.
        if (d + 1.0E-6d < settings.getMinWithdrawAmount()) {
            Locale locale = CurrencyFormatter.LOCALE;
            amountInput.setError("Minimal ".concat(CurrencyFormatter.formatUsdAsIdr(settings.getMinWithdrawAmount(), this.exchangeRate)));
        } else if (d > this.wallet.getAvailableBalance() + 1.0E-6d) {
            amountInput.setError("Saldo tidak mencukupi");
        } else if (StringChecksKt.startsWith(lastClickedMethod2, "PayPal", false) && (!StringUtils.contains(account, "@", false) || !StringUtils.contains(account, ".", false))) {
            accountInput.setError("Masukkan email PayPal yang valid");
        } else if (account.length() < 4) {
            accountInput.setError("Nomor rekening / e-wallet / akun tidak valid");
        } else if (holder.length() < 2) {
            holderInput.setError("Nama pemilik rekening wajib diisi");
        } else {
            ((MaterialButton) binding.btnSubmitWithdraw).setEnabled(false);
            MonetizationActivity activity = this.activity;
            final String str2 = this.creatorId;
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(activity), null, new WithdrawCoroutine(activity, str2, d, lastClickedMethod2, account, holder, binding, this.dialog), 3);
        }
    }

}
