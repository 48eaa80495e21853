/*
 * Inflates the registration screen and looks up its inputs, input layouts, buttons, texts and
 * progress bar once, exposing them as fields so the activity reads views without repeated lookups;
 * inflate builds the tree, bind wraps one already built.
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
import com.google.android.material.textfield.TextInputLayout;
import com.ixtafen.ravenlink.R;

/** View binding of activity_register (RegisterActivity). */
public final class RegisterActivityBinding {
    public final ScrollView root;
    public final TextInputEditText nameInput, emailInput, phoneInput, telegramInput, otpInput, passwordInput, referralCodeInput;
    public final TextInputLayout emailLayout, phoneLayout, telegramLayout;
    public final MaterialButton chipEmail, chipSms, chipTelegram, btnSendOtp, registerButton, googleButton;
    public final TextView tvOtpStatus, btnBack, tvTerms, tvPrivacy, tvLogin;
    public final ProgressBar progressBar;

    private RegisterActivityBinding(ScrollView root) {
        // Every lookup runs once here; an id missing from the layout leaves that field null
        // instead of failing, so a layout change shows up later as a NullPointerException at first
        // use.
        this.root = root;
        nameInput = root.findViewById(R.id.nameInput);
        emailInput = root.findViewById(R.id.emailInput);
        phoneInput = root.findViewById(R.id.phoneInput);
        telegramInput = root.findViewById(R.id.telegramInput);
        otpInput = root.findViewById(R.id.otpInput);
        passwordInput = root.findViewById(R.id.passwordInput);
        referralCodeInput = root.findViewById(R.id.referralCodeInput);
        emailLayout = root.findViewById(R.id.emailLayout);
        phoneLayout = root.findViewById(R.id.phoneLayout);
        telegramLayout = root.findViewById(R.id.telegramLayout);
        chipEmail = root.findViewById(R.id.chipEmail);
        chipSms = root.findViewById(R.id.chipSms);
        chipTelegram = root.findViewById(R.id.chipTelegram);
        btnSendOtp = root.findViewById(R.id.btnSendOtp);
        registerButton = root.findViewById(R.id.registerButton);
        googleButton = root.findViewById(R.id.googleButton);
        tvOtpStatus = root.findViewById(R.id.tvOtpStatus);
        btnBack = root.findViewById(R.id.btnBack);
        tvTerms = root.findViewById(R.id.tvTerms);
        tvPrivacy = root.findViewById(R.id.tvPrivacy);
        tvLogin = root.findViewById(R.id.tvLogin);
        progressBar = root.findViewById(R.id.progressBar);
    }

    /**
     * Same ScrollView as the public root field.
     */
    public ScrollView getRoot() {
        return root;
    }

    public static RegisterActivityBinding inflate(LayoutInflater inflater) {
        // No parent and no attach: the root is built without container layout params.
        return inflate(inflater, null, false);
    }

    public static RegisterActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attach) {
        // With a parent, the root takes that parent's layout params; whether it is attached
        // follows attach.
        return bind(inflater.inflate(R.layout.activity_register, parent, attach));
    }

    public static RegisterActivityBinding bind(View view) {
        // The cast throws ClassCastException unless the view is a ScrollView, so it must be the
        // root of activity_register, not a child or a container.
        return new RegisterActivityBinding((ScrollView) view);
    }
}
