/*
 * Handles clicks on the monetization screen, choosing a branch by the action byte given at
 * construction. Action 0 finishes the activity and 1 forwards to its secondary action. Action 2
 * disables the activate button and launches a dashboard loader. Action 3 builds and shows the
 * withdraw dialog, 4 copies the referral code to the clipboard, 5 shares a referral text with a
 * link, and any other value validates and submits the typed referral code. The handler reads the
 * activity's prefs, binding, dashboard and apiClient fields directly: an unset prefs, binding or
 * apiClient throws through KotlinChecks, while a missing user id or dashboard makes the branches
 * that need them return quietly.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.button.MaterialButton;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.CreatorMonetizationDashboard;
import com.ixtafen.ravenlink.data.CreatorWalletInfo;
import com.ixtafen.ravenlink.data.MonetizationSettingsInfo;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.MonetizationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class MonetizationClickListener
implements View.OnClickListener {
    /**
     * Values 0 to 5 have their own cases; any other value takes the submit path.
     */
    public final byte action;
    public final MonetizationActivity activity;

    public MonetizationClickListener(MonetizationActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        byte kind = this.action;
        MonetizationActivity monetizationActivity = this.activity;
        switch (kind) {
            default: {
                PreferencesManager preferencesManager = monetizationActivity.prefs;
                // An unset prefs field ends the click with an exception rather than a quiet
                // return.
                if (preferencesManager == null) {
                    KotlinChecks.throwUninitialized("prefs");
                    throw null;
                }
                String userId = preferencesManager.getUserId();
                // Without a stored user id the click does nothing, not even validating the input.
                if (userId == null) {
                    return;
                }
                ActivityMonetizationBinding binding = monetizationActivity.binding;
                if (binding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // The input is trimmed first, so text made only of spaces counts as empty and is
                // rejected below.
                String referralCode = StringUtils.trim(binding.referralCodeInput.getText().toString()).toString();
                int length = referralCode.length();
                ActivityMonetizationBinding currentBinding = monetizationActivity.binding;
                if (length == 0) {
                    if (currentBinding == null) {
                        KotlinChecks.throwUninitialized("binding");
                        throw null;
                    }
                    // The apply button is left enabled on this path, so the user can correct the
                    // field and tap again.
                    currentBinding.referralCodeInput.setError("Masukkan kode referral");
                    return;
                }
                if (currentBinding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // Disabled before the launch so a second tap cannot start another request; this
                // branch does not re-enable it.
                currentBinding.applyButton.setEnabled(false);
                // The trimmed code and the user id are handed to the task as values captured at
                // click time.
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(monetizationActivity), null, new TaskCoroutine(monetizationActivity, userId, referralCode, (byte) 8), 3);
                return;
            }
            case 5: {
                // The code is taken from the dashboard wallet first, and a blank wallet value is
                // treated as missing.
                String referralCode = null;
                CreatorMonetizationDashboard dashboard = monetizationActivity.dashboard;
                if (dashboard != null) {
                    CreatorWalletInfo wallet = dashboard.getWallet();
                    if (wallet != null) {
                        referralCode = wallet.getReferralCode();
                        if (referralCode != null && StringUtils.isBlank(referralCode)) {
                            referralCode = null;
                        }
                    }
                }
                // Fallback order is the stored referral code, then the username, then the user id,
                // each trimmed; the first non-empty one wins, and an empty string is used if none
                // qualifies. Example: stored code "  " and username " abc " give "abc".
                if (referralCode == null) {
                    PreferencesManager prefs = monetizationActivity.prefs;
                    if (prefs == null) {
                        KotlinChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    String fallbackCode = "";
                    String candidate = StringUtils.trim(prefs.getReferralCode()).toString();
                    // The assignment inside the condition replaces candidate with the trimmed
                    // username, and this happens only when the trimmed stored code is empty.
                    if (candidate.length() <= 0 && (candidate = StringUtils.trim(prefs.getUserUsername()).toString()).length() <= 0) {
                        String userId = prefs.getUserId();
                        if (userId != null) {
                            String trimmedId = StringUtils.trim(userId).toString();
                            if (trimmedId != null) {
                                fallbackCode = trimmedId;
                            }
                        }
                    } else {
                        fallbackCode = candidate;
                    }
                    referralCode = fallbackCode;
                }
                // The share link follows the same rule: the wallet value unless it is blank,
                // otherwise a profile URL built from the configured server URL and prefs.
                String referralShareUrl = null;
                CreatorMonetizationDashboard shareDashboard = monetizationActivity.dashboard;
                if (shareDashboard != null) {
                    CreatorWalletInfo wallet = shareDashboard.getWallet();
                    if (wallet != null) {
                        referralShareUrl = wallet.getReferralShareUrl();
                        if (referralShareUrl != null && StringUtils.isBlank(referralShareUrl)) {
                            referralShareUrl = null;
                        }
                    }
                }
                if (referralShareUrl == null) {
                    ApiClient apiClient = monetizationActivity.apiClient;
                    if (apiClient == null) {
                        KotlinChecks.throwUninitialized("apiClient");
                        throw null;
                    }
                    String serverUrl = apiClient.preferences.getServerUrl();
                    PreferencesManager prefs = monetizationActivity.prefs;
                    if (prefs == null) {
                        KotlinChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    referralShareUrl = ShareLinkHelper.buildProfileUrl(serverUrl, prefs);
                }
                // The promo line comes first, then the code and the link, each on its own line.
                // Example: code abc and link L give "...!\nKode Referral: abc\nL".
                String shareText = "Gabung Raven Link dan klaim Cloud Storage 20 GB gratis + tonton Shorts HD!\nKode Referral: " + referralCode + "\n" + referralShareUrl;
                Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", shareText);
                intent.setType("text/plain");
                // Wrapping the intent in a chooser shows the app picker on each share instead of
                // reusing a default app.
                monetizationActivity.startActivity(Intent.createChooser(intent, "Bagikan Link Referral"));
                return;
            }
            case 4: {
                // Resolves the code exactly as the share branch does; keep the two in step when
                // changing the fallback order.
                String referralCode = null;
                CreatorMonetizationDashboard dashboard = monetizationActivity.dashboard;
                if (dashboard != null) {
                    CreatorWalletInfo wallet = dashboard.getWallet();
                    if (wallet != null) {
                        referralCode = wallet.getReferralCode();
                        if (referralCode != null && StringUtils.isBlank(referralCode)) {
                            referralCode = null;
                        }
                    }
                }
                if (referralCode == null) {
                    PreferencesManager prefs = monetizationActivity.prefs;
                    if (prefs == null) {
                        KotlinChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    String fallbackCode = "";
                    String candidate = StringUtils.trim(prefs.getReferralCode()).toString();
                    if (candidate.length() <= 0 && (candidate = StringUtils.trim(prefs.getUserUsername()).toString()).length() <= 0) {
                        String userId = prefs.getUserId();
                        if (userId != null) {
                            String trimmedId = StringUtils.trim(userId).toString();
                            if (trimmedId != null) {
                                fallbackCode = trimmedId;
                            }
                        }
                    } else {
                        fallbackCode = candidate;
                    }
                    referralCode = fallbackCode;
                }
                String message = "Kode referral '" + referralCode + "' disalin";
                Object systemService = monetizationActivity.getSystemService("clipboard");
                // A missing or unexpected clipboard service skips the copy, but the toast below is
                // still shown.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                if (clipboardManager != null) {
                    // The label names the clip for the system clipboard; only the code itself is
                    // copied.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("Kode Referral", referralCode));
                }
                Toast.makeText(monetizationActivity, message, Toast.LENGTH_SHORT).show();
                return;
            }
            case 3: {
                int marker = MonetizationActivity.initMarker;
                CreatorMonetizationDashboard creatorMonetizationDashboard = monetizationActivity.dashboard;
                // Withdrawal needs the loaded dashboard and a user id, and without either one the
                // click is ignored.
                if (creatorMonetizationDashboard == null) return;
                PreferencesManager preferencesManager = monetizationActivity.prefs;
                if (preferencesManager == null) {
                    KotlinChecks.throwUninitialized("prefs");
                    throw null;
                }
                String userId = preferencesManager.getUserId();
                if (userId == null) {
                    return;
                }
                CreatorWalletInfo wallet = creatorMonetizationDashboard.getWallet();
                MonetizationSettingsInfo settings = creatorMonetizationDashboard.getSettings();
                Locale formatLocale = CurrencyFormatter.LOCALE;
                // Example: a rate of 15500 is used as it is, while 0, 50 or NaN become 16000; the
                // !(x >= 100) form also sends NaN to the default.
                double usdToIdrRate = settings.getUsdToIdrRate();
                // Fall back to a default rate when the configured one is missing or implausible.
                double rate = !(usdToIdrRate >= 100.0) ? 16000.0 : usdToIdrRate;
                // The layout is inflated without a parent, and each required child is then looked
                // up in order. missingId tracks the id currently sought, so the exception at the
                // end names the first view that is absent.
                View dialogView = monetizationActivity.getLayoutInflater().inflate(R.layout.dialog_withdraw_monetization, null, false);
                int missingId = R.id.btnCancelWithdraw;
                MaterialButton btnCancel = (MaterialButton) ViewLookup.findById(R.id.btnCancelWithdraw, dialogView);
                if (btnCancel != null) {
                    missingId = R.id.btnSubmitWithdraw;
                    MaterialButton btnSubmit = (MaterialButton) ViewLookup.findById(R.id.btnSubmitWithdraw, dialogView);
                    if (btnSubmit != null) {
                        missingId = R.id.etWithdrawAccountName;
                        EditText etAccountName = (EditText) ViewLookup.findById(R.id.etWithdrawAccountName, dialogView);
                        if (etAccountName != null) {
                            missingId = R.id.etWithdrawAccountNumber;
                            EditText etAccountNumber = (EditText) ViewLookup.findById(R.id.etWithdrawAccountNumber, dialogView);
                            if (etAccountNumber != null) {
                                missingId = R.id.etWithdrawAmount;
                                EditText etAmount = (EditText) ViewLookup.findById(R.id.etWithdrawAmount, dialogView);
                                if (etAmount != null) {
                                    missingId = R.id.spinnerWithdrawMethod;
                                    Spinner spinnerMethod = (Spinner) ViewLookup.findById(R.id.spinnerWithdrawMethod, dialogView);
                                    if (spinnerMethod != null) {
                                        missingId = R.id.tvWithdrawDialogBalance;
                                        TextView tvBalance = (TextView) ViewLookup.findById(R.id.tvWithdrawDialogBalance, dialogView);
                                        if (tvBalance != null) {
                                            missingId = R.id.tvWithdrawDialogFeeNote;
                                            TextView tvFeeNote = (TextView) ViewLookup.findById(R.id.tvWithdrawDialogFeeNote, dialogView);
                                            if (tvFeeNote != null) {
                                                missingId = R.id.tvWithdrawIdrPreview;
                                                TextView tvIdrPreview = (TextView) ViewLookup.findById(R.id.tvWithdrawIdrPreview, dialogView);
                                                if (tvIdrPreview != null) {
                                                    // The root view must be a ScrollView; any other root
                                                    // type fails with ClassCastException.
                                                    ScrollView rootView = (ScrollView) dialogView;
                                                    DialogWithdrawMonetizationBinding dialogBinding = new DialogWithdrawMonetizationBinding(rootView, btnCancel, btnSubmit, etAccountName, etAccountNumber, etAmount, spinnerMethod, tvBalance, tvFeeNote, tvIdrPreview);
                                                    AlertDialog alertDialog = new AlertDialog.Builder(monetizationActivity).setView(rootView).create();
                                                    Window window = alertDialog.getWindow();
                                                    if (window != null) {
                                                        // A transparent window background leaves the visible
                                                        // background to the inflated layout.
                                                        window.setBackgroundDrawableResource(android.R.color.transparent);
                                                    }
                                                    // Balance, fee and minimum are all formatted with
                                                    // the same resolved rate, so the figures in the
                                                    // dialog agree.
                                                    tvBalance.setText("Saldo tersedia: ".concat(CurrencyFormatter.formatUsdAsIdr(wallet.getAvailableBalance(), rate)));
                                                    // A fee of 0 or less shows the no-fee text instead
                                                    // of a formatted amount.
                                                    String feeText = settings.getWithdrawAdminFee() > 0.0 ? "Biaya admin ".concat(CurrencyFormatter.formatUsdAsIdr(settings.getWithdrawAdminFee(), rate)) : "Bebas biaya admin";
                                                    tvFeeNote.setText("Minimal penarikan " + CurrencyFormatter.formatUsdAsIdr(settings.getMinWithdrawAmount(), rate) + "" + feeText);
                                                    // Server methods are trimmed and empty entries
                                                    // dropped. If the list is null or nothing is left,
                                                    // the activity's fallbackWithdrawMethods is used.
                                                    // Example: [" Bank ", " ", "E-wallet"] becomes
                                                    // ["Bank", "E-wallet"], while ["  "] falls back.
                                                    List methods = null;
                                                    List<String> withdrawMethods = settings.getWithdrawMethods();
                                                    if (withdrawMethods != null) {
                                                        Iterable<String> iterable = withdrawMethods;
                                                        ArrayList trimmedMethods = new ArrayList<>(withdrawMethods.size());
                                                        for (String method : iterable) {
                                                            trimmedMethods.add(StringUtils.trim(method).toString());
                                                        }
                                                        ArrayList nonEmptyMethods = new ArrayList<>();
                                                        int size = trimmedMethods.size();
                                                        int index = 0;
                                                        while (index < size) {
                                                            Object item = trimmedMethods.get(index);
                                                            index++;
                                                            if (((String) item).length() > 0) {
                                                                nonEmptyMethods.add(item);
                                                            }
                                                        }
                                                        if (!nonEmptyMethods.isEmpty()) {
                                                            methods = nonEmptyMethods;
                                                        }
                                                        if (methods == null) {
                                                            methods = monetizationActivity.fallbackWithdrawMethods;
                                                        }
                                                    } else {
                                                        methods = monetizationActivity.fallbackWithdrawMethods;
                                                    }
                                                    // The spinner adapter and both listeners get the
                                                    // same methods list, so their entries match.
                                                    spinnerMethod.setAdapter(new ArrayAdapter(monetizationActivity, android.R.layout.simple_spinner_dropdown_item, methods));
                                                    spinnerMethod.setOnItemSelectedListener(new WithdrawMethodSelectedListener(rate, dialogBinding, settings, methods));
                                                    // Called directly once so that method details are
                                                    // filled in before any selection event arrives.
                                                    MonetizationActivity.updateMethodDetails(rate, dialogBinding, settings, methods);
                                                    // The watcher is attached before the amount is
                                                    // prefilled, so the setText below also triggers it.
                                                    etAmount.addTextChangedListener(new WithdrawAmountWatcher(rate, dialogBinding, settings, methods));
                                                    double availableBalance = wallet.getAvailableBalance();
                                                    double minWithdrawAmount = settings.getMinWithdrawAmount();
                                                    // The value formatted is the larger of the available
                                                    // balance and the minimum withdrawal. Example: a
                                                    // balance of 3.0 with a minimum of 5.0 passes 5.0.
                                                    etAmount.setText(String.format(Locale.US, "", Arrays.copyOf(new Object[]{Double.valueOf(availableBalance < minWithdrawAmount ? minWithdrawAmount : availableBalance)}, 1)));
                                                    // The explicit call updates the IDR preview from the
                                                    // prefilled state, whatever the watcher did.
                                                    MonetizationActivity.updateAmountPreview(rate, dialogBinding, settings, methods);
                                                    ((MaterialButton) dialogBinding.btnCancelWithdraw).setOnClickListener(new ClickActionListener(alertDialog, (byte) 3));
                                                    ((MaterialButton) dialogBinding.btnSubmitWithdraw).setOnClickListener(new MonetizationWithdrawListener(dialogBinding, settings, rate, wallet, monetizationActivity, methods, userId, alertDialog));
                                                    // Shown only after every view and listener is wired.
                                                    alertDialog.show();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any lookup returned null; getResourceName turns missingId into the
                // full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
            }
            case 2: {
                int marker = MonetizationActivity.initMarker;
                PreferencesManager preferencesManager = monetizationActivity.prefs;
                if (preferencesManager == null) {
                    KotlinChecks.throwUninitialized("prefs");
                    throw null;
                }
                String userId = preferencesManager.getUserId();
                // Without a user id nothing is launched and the button stays enabled.
                if (userId == null) return;
                ActivityMonetizationBinding binding = monetizationActivity.binding;
                if (binding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // Disabled before the launch so repeated taps do not start several loads.
                binding.activateButton.setEnabled(false);
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(monetizationActivity), null, new MonetizationDashboardLoader((byte) 0, monetizationActivity, userId), 3);
                return;
            }
            case 1: {
                int marker = MonetizationActivity.initMarker;
                monetizationActivity.onSecondaryActionClick();
                return;
            }
            case 0:
        }
        // Reached by action 0, whose case has no body.
        int marker = MonetizationActivity.initMarker;
        monetizationActivity.finish();
    }
}
