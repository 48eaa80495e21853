// View binding for R.layout.dialog_withdraw_monetization, written by hand in the form the view-binding generator gives.
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.ixtafen.ravenlink.R;

/**
 * Binding of dialog_withdraw_monetization: a ScrollView root plus the cancel and submit buttons,
 * three inputs for account name, account number and amount, a method spinner and three text views.
 */
public final class DialogWithdrawMonetizationBinding {
    /**
     * Private, with getRoot as its only reader, unlike the other views, which are public final
     * fields.
     */
    private final ScrollView rootView;
    public final MaterialButton btnCancelWithdraw;
    public final MaterialButton btnSubmitWithdraw;
    public final EditText etWithdrawAccountName;
    public final EditText etWithdrawAccountNumber;
    public final EditText etWithdrawAmount;
    public final Spinner spinnerWithdrawMethod;
    public final TextView tvWithdrawDialogBalance;
    public final TextView tvWithdrawDialogFeeNote;
    public final TextView tvWithdrawIdrPreview;

    /**
     * Unlike the other bindings here, the constructor is public and takes views that are already
     * found. This makes bind the place where every id lookup happens, and any caller can pass
     * views directly.
     */
    public DialogWithdrawMonetizationBinding(ScrollView rootView, MaterialButton btnCancelWithdraw, MaterialButton btnSubmitWithdraw,
            EditText etWithdrawAccountName, EditText etWithdrawAccountNumber, EditText etWithdrawAmount, Spinner spinnerWithdrawMethod,
            TextView tvWithdrawDialogBalance, TextView tvWithdrawDialogFeeNote, TextView tvWithdrawIdrPreview) {
        this.rootView = rootView;
        this.btnCancelWithdraw = btnCancelWithdraw;
        this.btnSubmitWithdraw = btnSubmitWithdraw;
        this.etWithdrawAccountName = etWithdrawAccountName;
        this.etWithdrawAccountNumber = etWithdrawAccountNumber;
        this.etWithdrawAmount = etWithdrawAmount;
        this.spinnerWithdrawMethod = spinnerWithdrawMethod;
        this.tvWithdrawDialogBalance = tvWithdrawDialogBalance;
        this.tvWithdrawDialogFeeNote = tvWithdrawDialogFeeNote;
        this.tvWithdrawIdrPreview = tvWithdrawIdrPreview;
    }

    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * No parent and no attaching; the result is the same as inflating the layout yourself and
     * calling bind.
     */
    public static DialogWithdrawMonetizationBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.dialog_withdraw_monetization, null, false));
    }

    /**
     * v must be the layout's ScrollView root or the first cast throws. Each findViewById result is
     * cast to its parameter's type, so an id on a view of another type throws ClassCastException.
     * A missing id passes null.
     */
    public static DialogWithdrawMonetizationBinding bind(View v) {
        return new DialogWithdrawMonetizationBinding((ScrollView) v, v.findViewById(R.id.btnCancelWithdraw), v.findViewById(R.id.btnSubmitWithdraw),
                v.findViewById(R.id.etWithdrawAccountName), v.findViewById(R.id.etWithdrawAccountNumber), v.findViewById(R.id.etWithdrawAmount),
                v.findViewById(R.id.spinnerWithdrawMethod), v.findViewById(R.id.tvWithdrawDialogBalance), v.findViewById(R.id.tvWithdrawDialogFeeNote),
                v.findViewById(R.id.tvWithdrawIdrPreview));
    }
}
