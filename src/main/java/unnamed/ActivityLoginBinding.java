/*
 * Inflates activity_login and keeps its views in final public fields, found once by id from the
 * root. The inflate overloads end in bind, which casts the root to ScrollView before the
 * constructor runs. A layout with another root therefore throws ClassCastException there. An id
 * that is missing from the layout gives a null field, and the fault only shows when that field is
 * first used.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixtafen.ravenlink.R;

/** View binding of activity_login (LoginActivity). */
public final class ActivityLoginBinding {
    public final ScrollView root;
    public final TextInputEditText emailInput, passwordInput, etConfirm;
    public final MaterialButton loginButton, googleButton;
    public final ProgressBar progressBar;
    public final TextView tvForgotPassword, tvSwitchMode, tvServerInfo;

    /**
     * Lookups start at the ScrollView root, so they find matching views anywhere in its subtree.
     */
    private ActivityLoginBinding(ScrollView root) {
        this.root = root;
        emailInput = root.findViewById(R.id.emailInput);
        passwordInput = root.findViewById(R.id.passwordInput);
        etConfirm = root.findViewById(R.id.etConfirm);
        loginButton = root.findViewById(R.id.loginButton);
        googleButton = root.findViewById(R.id.googleButton);
        progressBar = root.findViewById(R.id.progressBar);
        tvForgotPassword = root.findViewById(R.id.tvForgotPassword);
        tvSwitchMode = root.findViewById(R.id.tvSwitchMode);
        tvServerInfo = root.findViewById(R.id.tvServerInfo);
    }

    public ScrollView getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and without attaching, so the caller must pass the root to
     * setContentView.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        return bind(inflater.inflate(R.layout.activity_login, parent, attach));
    }

    /**
     * The cast is done here, before the constructor, so a root of the wrong type fails at bind
     * time.
     */
    public static ActivityLoginBinding bind(View view) {
        return new ActivityLoginBinding((ScrollView) view);
    }
}
