/*
 * Inflates dialog_manual_sign_in and keeps its root together with the email and name inputs looked
 * up under it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.ixtafen.ravenlink.R;

/** View binding of dialog_manual_sign_in: the email/name dialog LoginCallback shows when no account was picked. */
public final class DialogManualSignInBinding {
    public final LinearLayout root;
    public final TextInputEditText emailInput, nameInput;

    private DialogManualSignInBinding(LinearLayout root) {
        this.root = root;
        emailInput = root.findViewById(R.id.emailInput);
        nameInput = root.findViewById(R.id.nameInput);
    }

    public static DialogManualSignInBinding inflate(LayoutInflater inflater) {
        // Inflated without a parent and not attached; the layout's root must be a LinearLayout,
        // otherwise the cast throws ClassCastException.
        return new DialogManualSignInBinding((LinearLayout) inflater.inflate(R.layout.dialog_manual_sign_in, null, false));
    }
}
