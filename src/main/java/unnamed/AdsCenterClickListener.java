/*
 * Click handler for the ad-centre screen whose behaviour is fixed at construction by actionType:
 * close the activity, toggle its loading state, or validate the ad-creation form and start
 * checkout. In the form path it reads every field from the activity's binding, maps the selected
 * package radio button to a package id, and shows an inline error on the first failing field.
 * Otherwise it packs the form into JSON and launches PaymentCheckoutActivity through the
 * activity's result launcher. Any exception thrown inside is rethrown unchanged without being
 * declared.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.ui.AdsCenterActivity;
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity;

import java.util.Locale;

import org.json.JSONObject;

public final class AdsCenterClickListener implements View.OnClickListener {

    /*
     * 0       → activity.finish()
     * 1       → setLoading(true)
     * 2, 3    → setLoading(false)
     * lainnya → validasi form iklan lalu launch checkout
     */
    public final byte actionType;

    /**
     * Activity whose binding, launcher and loading state this listener reads and drives; it is
     * held strongly for as long as the listener lives.
     */
    public final AdsCenterActivity activity;

    public AdsCenterClickListener(AdsCenterActivity activity, byte actionType) {
        this.actionType = actionType;
        this.activity   = activity;
    }

    @Override
    public final void onClick(View v) {
        try {
            AdsCenterActivity act = this.activity;
            // Values 2 and 3 behave the same; every value outside 0 to 3 goes to the form path.
            switch (this.actionType) {
                case 0: {
                    int i = AdsCenterActivity.instanceId;
                    act.finish();
                    break;
                }
                case 1: {
                    int i2 = AdsCenterActivity.instanceId;
                    act.setLoading(true);
                    break;
                }
                case 2: {
                    int i3 = AdsCenterActivity.instanceId;
                    act.setLoading(false);
                    break;
                }
                case 3: {
                    int i4 = AdsCenterActivity.instanceId;
                    act.setLoading(false);
                    break;
                }
                default: { // validasi form lalu buka checkout
                    int i5 = AdsCenterActivity.instanceId;

                    // binding is read again before each use, and a null binding is reported
                    // through RuntimeChecks.throwUninitialized with the field name.
                    AdsCenterBinding b = act.binding;
                    if (b == null) {
                        RuntimeChecks.throwUninitialized("binding"); throw null;
                    }
                    // String.valueOf turns a null getText() into the text "null" instead of
                    // throwing, and the result is then trimmed.
                    String brand = StringUtils.trim(String.valueOf(b.brandInput.getText())).toString();

                    b = act.binding;
                    if (b == null) {
                        RuntimeChecks.throwUninitialized("binding"); throw null;
                    }
                    String title = StringUtils.trim(String.valueOf(b.titleInput.getText())).toString();

                    b = act.binding;
                    if (b == null) {
                        RuntimeChecks.throwUninitialized("binding"); throw null;
                    }
                    String caption = StringUtils.trim(String.valueOf(b.captionInput.getText())).toString();

                    b = act.binding;
                    if (b == null) {
                        RuntimeChecks.throwUninitialized("binding"); throw null;
                    }
                    boolean hasUrl = b.hasUrlCheckBox.isChecked();

                    // Button text and target URL stay empty unless the URL checkbox is ticked; in
                    // URL mode a blank button label falls back to the fixed default label.
                    String buttonText = "";
                    if (hasUrl) {
                        b = act.binding;
                        if (b == null) {
                            RuntimeChecks.throwUninitialized("binding"); throw null;
                        }
                        buttonText = StringUtils.trim(String.valueOf(b.buttonTextInput.getText())).toString();
                        if (StringUtils.isBlank(buttonText)) {
                            buttonText = "Belanja Sekarang";
                        }
                    }

                    String targetUrl = "";
                    if (hasUrl) {
                        b = act.binding;
                        if (b == null) {
                            RuntimeChecks.throwUninitialized("binding"); throw null;
                        }
                        targetUrl = StringUtils.trim(String.valueOf(b.targetUrlInput.getText())).toString();
                    }

                    b = act.binding;
                    if (b == null) {
                        RuntimeChecks.throwUninitialized("binding"); throw null;
                    }
                    String mediaUrl = StringUtils.trim(String.valueOf(b.mediaUrlInput.getText())).toString();

                    b = act.binding;
                    if (b == null) {
                        RuntimeChecks.throwUninitialized("binding"); throw null;
                    }
                    // getCheckedRadioButtonId returns -1 when nothing is selected, which falls
                    // through every comparison to the default package id.
                    int checkedId = b.packageRadioGroup.getCheckedRadioButtonId();

                    String pkgId;
                    // Maps each package radio button to its id string; the Super button maps to
                    // "bulanan", and both the Bisnis button and a missing or unknown selection
                    // give "bisnis".
                    if (checkedId != R.id.rbCreatePkgHarian) {
                        if (checkedId != R.id.rbCreatePkgStarter) {
                            if (checkedId != R.id.rbCreatePkgBisnis) {
                                if (checkedId != R.id.rbCreatePkgSultan) {
                                    if (checkedId != R.id.rbCreatePkgOfficial) {
                                        if (checkedId == R.id.rbCreatePkgSuper) {
                                            pkgId = "bulanan";
                                        } else {
                                            pkgId = "bisnis"; // default
                                        }
                                    } else {
                                        pkgId = "official";
                                    }
                                } else {
                                    pkgId = "sultan";
                                }
                            } else {
                                pkgId = "bisnis";
                            }
                        } else {
                            pkgId = "starter";
                        }
                    } else {
                        pkgId = "harian";
                    }

                    // Only the first failing check shows an error: a blank brand is reported even
                    // if the URL is also missing, and nothing is launched in either case.
                    if (StringUtils.isBlank(brand)) {
                        b = act.binding;
                        if (b == null) {
                            RuntimeChecks.throwUninitialized("binding"); throw null;
                        }
                        b.brandInput.setError("Nama akun / brand wajib diisi");

                    } else if (hasUrl && StringUtils.isBlank(targetUrl)) {
                        b = act.binding;
                        if (b == null) {
                            RuntimeChecks.throwUninitialized("binding"); throw null;
                        }
                        b.targetUrlInput.setError("URL tujuan wajib diisi untuk mode ini");

                    } else {
                        // Perkiraan harga USD untuk paket terpilih
                        double priceUsd = CurrencyFormatter.getPriceUsd(pkgId);

                        // JSONObject.put declares a checked JSONException, which the outer catch
                        // rethrows without wrapping.
                        JSONObject json = new JSONObject();
                        // A blank title is replaced by "Postingan " plus the brand, e.g. brand
                        // "Acme" with no title gives "Postingan Acme".
                        json.put("title",       StringUtils.isBlank(title) ? ("Postingan " + brand) : title);
                        json.put("brandName",   brand);
                        json.put("caption",     caption);
                        json.put("",            buttonText);
                        json.put("targetUrl",   targetUrl);
                        json.put("placement",   "all");
                        json.put("packageId",   pkgId);
                        json.put("mediaUrl",    mediaUrl);
                        json.put("hasUrl",      hasUrl);

                        String requestBody = json.toString();

                        ActivityResultLauncher<Intent> launcher = act.launcher;

                        // The display name prefers the title and falls back to the brand.
                        String itemName = StringUtils.isBlank(title)
                                ? brand
                                : title;

                        // Locale.ROOT keeps upper-casing independent of the device language, so
                        // "starter" always becomes "STARTER".
                        String upperPkg = pkgId.toUpperCase(Locale.ROOT);

                        // Example: brand "Acme", a blank title and the Starter button give "Iklan
                        // Mandiri: Acme (STARTER)".
                        String productTitle = "Iklan Mandiri: " + itemName
                                + " (" + upperPkg + ")";

                        String type = "self_serve_ad";

                        // Checkout receives the product type, the display title, the JSON
                        // parameters and the USD price hint from getPriceUsd as extras.
                        Intent checkoutIntent = new Intent(act, PaymentCheckoutActivity.class);
                        checkoutIntent.putExtra("extra_product_type",   type);
                        checkoutIntent.putExtra("extra_product_title",  productTitle);
                        checkoutIntent.putExtra("extra_params_json",    requestBody);
                        checkoutIntent.putExtra("extra_price_usd_hint", priceUsd);

                        launcher.launch(checkoutIntent);
                    }
                    break;
                }
            }
        } catch (Throwable th) {
            // The original throwable is rethrown, checked or not, so callers see the real
            // exception type.
            throw sneakyThrow(th);
        }
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked, so any Throwable escapes a method
     * that declares none; the RuntimeException return type only lets call sites write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}
