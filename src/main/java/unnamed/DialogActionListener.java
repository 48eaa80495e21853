/*
 * Reads the manual sign-in dialog's two fields when its button is pressed and hands them to
 * LoginActivity.completeSignIn.
 */
package unnamed;

import android.content.DialogInterface;
import android.text.Editable;

import com.ixtafen.ravenlink.ui.LoginActivity;

/** Positive button of LoginCallback's email/name dialog (mode 2): signs in with the typed account. */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final DialogManualSignInBinding binding;
    public final LoginActivity activity;
    public final byte mode;

    public DialogActionListener(DialogManualSignInBinding binding, LoginActivity activity, byte mode) {
        this.binding = binding;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Editable emailText = binding.emailInput.getText();
        // A null Editable counts as empty text, and surrounding whitespace is trimmed from both
        // fields.
        String email = emailText == null ? "" : emailText.toString().trim();
        Editable nameText = binding.nameInput.getText();
        String name = nameText == null ? "" : nameText.toString().trim();
        // A blank name is replaced by the one LoginActivity.nameFromEmail derives from the email;
        // the last two arguments are passed as null.
        activity.completeSignIn(email, name.isEmpty() ? LoginActivity.nameFromEmail(email) : name, null, null);
    }
}

