/*
 * Handles activity results for LoginActivity, picking the path by mode. Mode 0 reads a Google
 * sign-in result, and any other mode reads an account-picker result. Both paths end in
 * completeSignIn when the result is usable. Otherwise mode 0 shows a long toast, and the other
 * mode opens a dialog where the email and name are typed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.material.textfield.TextInputEditText;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.LoginActivity;

public final class LoginCallback implements ActivityResultCallback<ActivityResult> {
    /**
     * Selects the branch in onActivityResult: 0 is the Google sign-in flow, and every other value is the
     * account-picker flow.
     */
    public final byte mode;
    public final LoginActivity activity;

    public LoginCallback(LoginActivity loginActivity, byte mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public final void onActivityResult(ActivityResult obj) {
        switch (mode) {
            case 0:
                final LoginActivity loginActivity = this.activity;
                ActivityResult launchResult = obj;
                Intent intent = launchResult.getData();
                String displayName = null;
                String email = null;
                String photo = null;
                String idToken = null;
                Integer statusCode = null;
                // A null intent skips extraction and leaves email, idToken and statusCode null, so
                // only the resultCode check below can raise a toast.
                if (intent != null) {
                    try {
                        Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);
                        // getResult rethrows a failed task as ApiException, and its status
                        // value goes into statusCode and the log.
                        GoogleSignInAccount result = signedInAccountFromIntent.getResult(ApiException.class);
                        email = result.getEmail();
                        displayName = result.getDisplayName();
                        if (displayName == null) {
                            displayName = LoginActivity.nameFromEmail(email);
                        }
                        Uri photoUrl = result.getPhotoUrl();
                        photo = photoUrl != null ? photoUrl.toString() : null;
                        idToken = result.getIdToken();
                    } catch (ApiException e) {
                        Status status = e.getStatus();
                        statusCode = status.getStatusCode();
                        Log.e("RavenLink", "GoogleSignIn ApiException(" + status.getStatusCode() + "): " + e.getMessage());
                    } catch (Exception e2) {
                        // -1 marks a failure without a status; it is not 12501, so it always leads
                        // to the coded toast, for example Kode -1.
                        statusCode = -1;
                        Log.e("RavenLink", "GoogleSignIn task error: " + e2.getMessage());
                    }
                }
                // Sign-in needs a non-empty email and a non-blank ID token. An account without a
                // token falls through to the failure checks even though no exception occurred.
                if (email != null && email.length() != 0 && idToken != null && !StringUtils.isBlank(idToken)) {
                    loginActivity.completeSignIn(email, displayName == null ? LoginActivity.nameFromEmail(email) : displayName, photo, idToken);
                    return;
                }
                // 12501 means the user cancelled the sign-in
                if (statusCode != null && statusCode.intValue() != 12501) {
                    Toast.makeText(loginActivity, "Verifikasi Google gagal (Kode " + statusCode + "). Pastikan SHA-1 Play Console terdaftar atau masuk dengan Email & Kata Sandi.", Toast.LENGTH_LONG).show();
                    return;
                } else if (launchResult.getResultCode() != 0) {
                    Toast.makeText(loginActivity, "Verifikasi Google gagal. Pastikan Google Play Services aktif atau masuk dengan Email & Kata Sandi.", Toast.LENGTH_LONG).show();
                    return;
                }
                return;
            default:
                LoginActivity loginActivity2 = this.activity;
                ActivityResult launchResult2 = obj;
                Intent intent2 = launchResult2.getData();
                // authAccount is the account-name extra set by an account picker; a missing intent
                // gives null.
                String accountName = intent2 != null ? intent2.getStringExtra("authAccount") : null;
                // Any result other than RESULT_OK (-1), or an empty name, leads to the manual
                // dialog instead of signing in.
                if (launchResult2.getResultCode() != -1 || accountName == null || accountName.length() == 0) {
                    // No account was picked: let the user enter the address in a dialog
                    final DialogManualSignInBinding binding = DialogManualSignInBinding.inflate(loginActivity2.getLayoutInflater());
                    String dialogEmail = "user@mail.example";
                    PreferencesManager preferencesManager = loginActivity2.prefs;
                    String userEmail = preferencesManager.getUserEmail();
                    // A non-empty saved email replaces the fixed default, and the name field is
                    // derived from whichever email is shown.
                    if (userEmail != null && userEmail.length() != 0) {
                        PreferencesManager preferencesManager2 = loginActivity2.prefs;
                        dialogEmail = preferencesManager2.getUserEmail();
                    }
                    ((TextInputEditText) binding.emailInput).setText(dialogEmail);
                    ((TextInputEditText) binding.nameInput).setText(LoginActivity.nameFromEmail(dialogEmail));
                    AlertDialog.Builder builder = new AlertDialog.Builder(loginActivity2).setView((LinearLayout) binding.root);
                    // The DialogActionListener gets the binding in mode 2, so signing in from the
                    // typed values happens there; Batal has no listener.
                    builder.setPositiveButton("Masuk Sekarang", new DialogActionListener(binding, loginActivity2, (byte) 2));
                    builder.setNegativeButton("Batal", null);
                    builder.show();
                    return;
                }
                // A picked account signs in with no photo, no ID token and a name derived from the
                // account name.
                loginActivity2.completeSignIn(accountName, LoginActivity.nameFromEmail(accountName), null, null);
                return;
        }
    }
}
