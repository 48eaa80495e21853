/*
 * Inflates dialog_profile and keeps its ScrollView root along with the text inputs, restriction
 * labels, previous-username view, two switches, avatar image and save button found under it. The
 * lookups happen once in the private constructor, so inflate is the only way to get an instance.
 */
package unnamed;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.ixtafen.ravenlink.R;

/** View binding of dialog_profile: the edit-profile dialog (name, username, bio, privacy, chat permission, avatar). */
public final class DialogProfileBinding {
    public final ScrollView root;
    public final TextInputEditText nameInput, usernameInput, bioInput;
    /**
     * previousUsernameButton is typed as TextView, so the view with that id must be a TextView or
     * a subclass of it; otherwise the implicit cast on assignment throws ClassCastException.
     */
    public final TextView nameRestrictionText, usernameRestrictionText, previousUsernameButton;
    public final SwitchMaterial switchPrivate, allowChatSwitch;
    public final ImageView avatarImage;
    public final Button btnSave;

    private DialogProfileBinding(ScrollView root) {
        this.root = root;
        nameInput = root.findViewById(R.id.nameInput);
        usernameInput = root.findViewById(R.id.usernameInput);
        bioInput = root.findViewById(R.id.bioInput);
        nameRestrictionText = root.findViewById(R.id.nameRestrictionText);
        usernameRestrictionText = root.findViewById(R.id.usernameRestrictionText);
        previousUsernameButton = root.findViewById(R.id.previousUsernameButton);
        switchPrivate = root.findViewById(R.id.switchPrivate);
        allowChatSwitch = root.findViewById(R.id.allowChatSwitch);
        avatarImage = root.findViewById(R.id.avatarImage);
        btnSave = root.findViewById(R.id.btnSave);
    }

    public ScrollView getRoot() { return root; }

    public static DialogProfileBinding inflate(LayoutInflater inflater) {
        // The layout root must be a ScrollView; it is inflated without a parent and not attached.
        return new DialogProfileBinding((ScrollView) inflater.inflate(R.layout.dialog_profile, null, false));
    }
}
