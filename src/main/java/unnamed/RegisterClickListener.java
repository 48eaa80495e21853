/*
 * Routes each click on the registration screen to one action chosen by kind: opening the Telegram
 * bot, sending an OTP, submitting the registration, closing the screen, starting Google sign-in,
 * opening the terms or privacy page on the configured server, or switching the contact channel.
 * The two form actions read trimmed inputs from the activity's view binding and validate them
 * against the activity's current channel ("email", "sms" or "telegram"). On success they disable
 * the relevant button and launch a coroutine in the activity's lifecycle scope. The channel chosen
 * by kinds 8 and up is what those form branches check.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.ui.RegisterActivity;

public final class RegisterClickListener implements View.OnClickListener {

    /**
     * 0 opens the bot, 1 sends the OTP, 2 submits, 3 and 5 finish, 4 starts Google sign-in, 6
     * opens terms, 7 opens privacy, 8 picks email, 9 picks sms, and anything else picks telegram.
     */
    public final byte kind;
    public final RegisterActivity activity;

    public RegisterClickListener(RegisterActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        byte b = this.kind;
        RegisterActivity registerActivity = this.activity;

        switch (b) {
            case 0:
                // Opens the bot through the activity's static helper; case 1 reuses it when the
                // telegram channel has no chat ID.
                RegisterActivity.openTelegramBot(registerActivity);
                return;
                
            case 1:
                RegisterActivityBinding binding = registerActivity.binding;
                if (binding == null) {
                    // throwUninitialized reports the missing binding. The throw null after it ends
                    // this path with a NullPointerException should the call return, so no field is
                    // read from a null binding. Every later binding read repeats this check.
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                Editable nameText = binding.nameInput.getText();
                // A null Editable becomes "" so trimming never sees null. Surrounding whitespace
                // is then dropped, so a field of only spaces counts as empty.
                String nm = nameText != null ? nameText.toString() : "";
                String name = StringUtils.trim(nm).toString();
                
                RegisterActivityBinding binding2 = registerActivity.binding;
                if (binding2 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                Editable emailText = binding2.emailInput.getText();
                String em = emailText != null ? emailText.toString() : "";
                String email = StringUtils.trim(em).toString();
                
                RegisterActivityBinding binding3 = registerActivity.binding;
                if (binding3 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                Editable phoneText = binding3.phoneInput.getText();
                String hp = phoneText != null ? phoneText.toString() : "";
                String phone = StringUtils.trim(hp).toString();
                
                RegisterActivityBinding binding4 = registerActivity.binding;
                if (binding4 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                Editable telegramText = binding4.telegramInput.getText();
                String tg = telegramText != null ? telegramText.toString() : "";
                String telegramChatId = StringUtils.trim(tg).toString();
                
                String ch = registerActivity.channel;
                // Only the field for the current channel is required to send a code: sms needs a
                // phone, telegram a chat ID, and any other channel value an email.
                if (KotlinChecks.areEqual(ch, "sms")) {
                    if (phone.length() == 0) {
                        binding4 = registerActivity.binding;
                        if (binding4 == null) {
                            KotlinChecks.throwUninitialized("binding");
                            throw null;
                        }
                        binding4.phoneInput.setError("");
                        return;
                    }
                } else if (KotlinChecks.areEqual(ch, "telegram")) {
                    if (telegramChatId.length() == 0) {
                        // A missing chat ID sends the user to the bot instead of marking the
                        // field, and no request is made.
                        RegisterActivity.openTelegramBot(registerActivity);
                        return;
                    }
                } else if (email.length() == 0) {
                    binding4 = registerActivity.binding;
                    if (binding4 == null) {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }
                    binding4.emailInput.setError("Email Gmail wajib diisi");
                    return;
                }
                
                binding4 = registerActivity.binding;
                if (binding4 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // The send button is disabled and the status line set to a grey sending message
                // before the launch. Further taps on it do nothing until something enables it
                // again.
                binding4.btnSendOtp.setEnabled(false);
                
                RegisterActivityBinding binding5 = registerActivity.binding;
                if (binding5 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                binding5.tvOtpStatus.setText("Mengirim kode OTP...");
                
                RegisterActivityBinding binding6 = registerActivity.binding;
                if (binding6 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                binding6.tvOtpStatus.setTextColor(registerActivity.getColor(R.color.slate_400));
                
                // All four trimmed values go to the coroutine whatever the channel; the submit
                // branch, by contrast, blanks the ones the channel does not use.
                CoroutineLauncher.launch(LifecycleScopes.get(registerActivity), null,
                        new ActivityCoroutine2(registerActivity, email, phone, name, telegramChatId, null, (byte) 2), 3);
                return;
                
            case 2: {
                binding = registerActivity.binding;
                if (binding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                nameText = binding.nameInput.getText();
                nm = nameText != null ? nameText.toString() : "";
                name = StringUtils.trim(nm).toString();
                
                binding2 = registerActivity.binding;
                if (binding2 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                emailText = binding2.emailInput.getText();
                em = emailText != null ? emailText.toString() : "";
                email = StringUtils.trim(em).toString();
                
                binding3 = registerActivity.binding;
                if (binding3 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                phoneText = binding3.phoneInput.getText();
                hp = phoneText != null ? phoneText.toString() : "";
                phone = StringUtils.trim(hp).toString();
                
                binding4 = registerActivity.binding;
                if (binding4 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                telegramText = binding4.telegramInput.getText();
                tg = telegramText != null ? telegramText.toString() : "";
                telegramChatId = StringUtils.trim(tg).toString();
                
                binding5 = registerActivity.binding;
                if (binding5 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // OTP and password are trimmed like the other fields, so spaces around the
                // password are neither checked nor sent.
                Editable otpText = binding5.otpInput.getText();
                String otpCode = otpText != null ? otpText.toString() : "";
                String codeStr = StringUtils.trim(otpCode).toString();
                
                binding6 = registerActivity.binding;
                if (binding6 == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                Editable passwordText = binding6.passwordInput.getText();
                String pass = passwordText != null ? passwordText.toString() : "";
                String passwordStr = StringUtils.trim(pass).toString();
                
                // Checks run in a fixed order: name, channel contact, OTP, password. The first
                // failure marks its field and returns, so one tap shows at most one error. For
                // example, a filled name, channel sms with a phone, and OTP "12345" stop at the
                // OTP error, and the password is never checked.
                if (name.length() == 0) {
                    binding = registerActivity.binding;
                    if (binding == null) {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }
                    binding.nameInput.setError("Nama lengkap wajib diisi");
                    return;
                }
                
                String mainCh = registerActivity.channel;
                if (KotlinChecks.areEqual(mainCh, "sms")) {
                    if (phone.length() == 0) {
                        binding = registerActivity.binding;
                        if (binding == null) {
                            KotlinChecks.throwUninitialized("binding");
                            throw null;
                        }
                        binding.phoneInput.setError("");
                        return;
                    }
                } else if (KotlinChecks.areEqual(mainCh, "telegram")) {
                    if (telegramChatId.length() == 0) {
                        binding = registerActivity.binding;
                        if (binding == null) {
                            KotlinChecks.throwUninitialized("binding");
                            throw null;
                        }
                        binding.telegramInput.setError("Telegram Chat ID wajib diisi");
                        return;
                    }
                } else if (email.length() == 0) {
                    binding = registerActivity.binding;
                    if (binding == null) {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }
                    binding.emailInput.setError("Email wajib diisi");
                    return;
                }
                
                // The OTP must be exactly six characters; only the length is checked, so any six
                // characters pass. The password needs at least six characters after trimming.
                if (codeStr.length() != 6) {
                    binding = registerActivity.binding;
                    if (binding == null) {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }
                    binding.otpInput.setError("Masukkan 6 digit kode OTP");
                    return;
                } else if (passwordStr.length() < 6) {
                    binding = registerActivity.binding;
                    if (binding == null) {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }
                    binding.passwordInput.setError("Kata sandi minimal 6 karakter");
                    return;
                }
                
                // Only the active channel's contact is kept. With channel "sms" the request gets
                // the phone, while the email and telegram values are empty strings.
                String finalEmail = KotlinChecks.areEqual(registerActivity.channel, "email") ? email : "";
                String finalPhone = KotlinChecks.areEqual(registerActivity.channel, "sms") ? phone : "";
                String currentChannel = registerActivity.channel;
                String finalTelegram = KotlinChecks.areEqual(currentChannel, "telegram") ? telegramChatId : "";
                
                binding = registerActivity.binding;
                if (binding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // The progress bar is shown and the register button disabled before the launch, so
                // the form can't be sent again until something re-enables the button.
                binding.progressBar.setVisibility(View.VISIBLE);
                
                binding = registerActivity.binding;
                if (binding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                binding.registerButton.setEnabled(false);
                
                // RegisterSubmitCoroutine also receives the raw channel string alongside the
                // filtered contacts.
                CoroutineLauncher.launch(LifecycleScopes.get(registerActivity), null,
                        new RegisterSubmitCoroutine(registerActivity, name, finalEmail,
                                passwordStr, finalPhone, codeStr, currentChannel, finalTelegram), 3);
                return;
            }
                
            case 3:
                // Kinds 3 and 5 both just close the screen.
                registerActivity.finish();
                return;
                
            case 4: {
                try {
                    // Requests an ID token, email and profile on top of the default sign-in
                    // options.
                    GoogleSignInOptions.Builder builder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
                    GoogleSignInOptions gso = builder.requestIdToken("")
                            .requestEmail()
                            .requestProfile()
                            .build();
                    GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(registerActivity, gso);
                    // The client signs out first, clearing any account kept from an earlier
                    // sign-in. The next step belongs to the listener, which receives the client
                    // and the activity.
                    googleSignInClient.signOut().addOnCompleteListener(new GoogleSignOutListener(googleSignInClient, registerActivity, (byte) 15));
                } catch (Exception e) {
                    // Any exception while building the client or starting sign-out shows a long
                    // toast pointing to the email-and-password form instead of crashing.
                    Toast.makeText(registerActivity, "Google Sign-In tidak tersedia di perangkat ini. Gunakan pendaftaran Email & Kata Sandi.", Toast.LENGTH_LONG).show();
                }
                return;
            }
                
            case 5:
                registerActivity.finish();
                return;
                
            case 6: {
                try {
                    // The uninitialized check sits inside the try, so an unset apiClient also ends
                    // in the toast when what it throws is an Exception.
                    ApiClient apiClient = registerActivity.apiClient;
                    if (apiClient == null) {
                        KotlinChecks.throwUninitialized("apiClient");
                        throw null;
                    }
                    // Appends /terms to the stored server URL and asks the system to view it.
                    // ActivityNotFoundException, thrown when no app handles the URI, is caught
                    // below.
                    Uri uri = Uri.parse(apiClient.preferences.getServerUrl() + "/terms");
                    registerActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    Toast.makeText(registerActivity, "Tidak dapat membuka tautan", Toast.LENGTH_SHORT).show();
                }
                return;
            }
                
            case 7: {
                try {
                    ApiClient apiClient = registerActivity.apiClient;
                    if (apiClient == null) {
                        KotlinChecks.throwUninitialized("apiClient");
                        throw null;
                    }
                    // Same as the terms case, but for the /privacy path.
                    Uri uri = Uri.parse(apiClient.preferences.getServerUrl() + "/privacy");
                    registerActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    Toast.makeText(registerActivity, "Tidak dapat membuka tautan", Toast.LENGTH_SHORT).show();
                }
                return;
            }
                
            case 8:
                // setChannel takes the same strings that the OTP and submit branches compare
                // channel against.
                registerActivity.setChannel("email");
                return;
                
            case 9:
                registerActivity.setChannel("sms");
                return;
                
            default:
                // Any kind from 10 up, or any value not matched above, selects telegram.
                registerActivity.setChannel("telegram");
                return;
        }
    }
}
