/*
 * Routes clicks from several unrelated screens through one listener: a constructor fills seven
 * untyped slots and fixes a type byte, and onClick casts the slots back according to that type.
 * The boost branch packs the chosen post, package and placement into JSON, puts a request object
 * on a static field of the checkout screen and starts it. The caption branch flips a flag and
 * re-renders. The OTP and comment branches check trimmed input, disable their trigger view, then
 * launch a coroutine that carries the input on. No state is kept beyond the slots fixed at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.LoginActivity;
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

import java.util.Locale;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * Shared click listener; the type selects the action:
 * 0 = boost a post, 1 = toggle a caption, 2 = request a login OTP, 3 = submit a comment.
 */
public final class MultiActionClickListener implements View.OnClickListener {
    /**
     * Any value outside 0 to 2 runs the comment branch in onClick.
     */
    public final byte type;
    /**
     * What each slot holds depends on type, so a constructor and its onClick branch must agree on
     * slot order; a mismatch fails with ClassCastException at click time.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final KeyEvent.Callback fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Parameters do not map to slots in order: view goes to third, obj4 to second, obj2 and obj3
     * to fifth and sixth, obj5 to seventh. For type 0, obj4 must be the String later passed to
     * BoostPostRequest and obj5 the AdLoader3.
     */
    public MultiActionClickListener(Object obj, View view, KeyEvent.Callback callback, Object obj2, Object obj3, Object obj4, Object obj5, byte b) {
        this.type = b;
        this.first = obj;
        this.third = view;
        this.fourth = callback;
        this.fifth = obj2;
        this.sixth = obj3;
        this.second = obj4;
        this.seventh = obj5;
    }

    /**
     * The post goes into sixth and the RecyclerView into second, matching the casts in the default
     * branch of onClick.
     */
    public MultiActionClickListener(Post post, UserProfileActivity userProfileActivity, EditText editText, ImageView imageView, TextView textView, RecyclerView recyclerView, CommentFileAdapter commentFileAdapter) {
        this.type = (byte) 3;
        this.sixth = post;
        this.first = userProfileActivity;
        this.third = editText;
        this.fourth = imageView;
        this.fifth = textView;
        this.second = recyclerView;
        this.seventh = commentFileAdapter;
    }

    /**
     * The strings and views are kept only to be handed back unchanged to CaptionFormatter.apply on
     * every click.
     */
    public MultiActionClickListener(ExpandableCaption expandableCaption, String str, String str2, TextView textView, TextView textView2, String str3, String str4) {
        this.type = (byte) 1;
        this.first = expandableCaption;
        this.second = str;
        this.third = str2;
        this.fourth = textView;
        this.fifth = textView2;
        this.sixth = str3;
        this.seventh = str4;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        String obj;
        switch (this.type) {
            case 0:
                ChipGroup chipGroup = (ChipGroup) this.first;
                RadioGroup radioGroup = (RadioGroup) this.third;
                android.app.Dialog bottomSheetDialog = (android.app.Dialog) this.fourth;
                Context context = (Context) this.fifth;
                Post post = (Post) this.sixth;
                String str = (String) this.second;
                Object adLoader3 = this.seventh;
                int checkedChipId = chipGroup.getCheckedChipId();
                String packageKey = FlowOps.getPackageKey(radioGroup.getCheckedRadioButtonId());
                double usd = CurrencyFormatter.getPriceUsd(packageKey);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("postId", post.getId());
                    jSONObject.put("packageId", packageKey);
                    // Placement is feed or shorts for those two chips and all for any other id,
                    // including when no chip is checked.
                    jSONObject.put("placement", checkedChipId == R.id.chipPlacementFeed ? "feed" : checkedChipId == R.id.chipPlacementShorts ? "shorts" : "all");
                } catch (JSONException e) {
                    // rethrow lets the checked JSONException escape unwrapped; the throw keyword
                    // tells the compiler this path ends.
                    throw rethrow(e);
                }
                String jSONObject2 = jSONObject.toString();
                bottomSheetDialog.dismiss();
                // Locale.ROOT keeps upper-casing independent of the device language; for example a
                // key "pro" gives the title "Promosi Postingan (PRO)".
                String upperCase = packageKey.toUpperCase(Locale.ROOT);
                String stringPlus = "Promosi Postingan (" + upperCase + ")";
                // The request holds the Context and loader objects, which are not sent as Intent
                // extras, so it is set on the static field before startActivity; a later boost
                // click replaces any earlier pending request.
                PaymentCheckoutActivity.pendingRequest = new BoostPostRequest(post, context, str, adLoader3);
                Intent intent = new Intent(context, PaymentCheckoutActivity.class);
                intent.putExtra("extra_product_type", "boost_post");
                intent.putExtra("extra_product_title", stringPlus);
                intent.putExtra("extra_params_json", jSONObject2);
                intent.putExtra("extra_price_usd_hint", usd);
                context.startActivity(intent);
                return;
            case 1:
                ExpandableCaption expandableCaption = (ExpandableCaption) this.first;
                String str2 = (String) this.second;
                String str3 = (String) this.third;
                TextView textView = (TextView) this.fourth;
                TextView textView2 = (TextView) this.fifth;
                String str4 = (String) this.sixth;
                String str5 = (String) this.seventh;
                // The flag is flipped before applyExpansion so the formatter renders the new state;
                // successive clicks alternate between the two states.
                expandableCaption.setExpanded(!expandableCaption.getExpanded());
                CaptionFormatter.INSTANCE.applyExpansion(expandableCaption, str2, str3, textView, textView2, str4, str5);
                return;
            case 2:
                ErrorHolder errorHolder = (ErrorHolder) this.first;
                TextInputEditText textInputEditText = (TextInputEditText) this.third;
                TextInputEditText textInputEditText2 = (TextInputEditText) this.fourth;
                TextInputEditText textInputEditText3 = (TextInputEditText) this.fifth;
                MaterialButton materialButton = (MaterialButton) this.sixth;
                TextView textView3 = (TextView) this.second;
                LoginActivity loginActivity = (LoginActivity) this.seventh;
                // Read the trimmed input of the field that belongs to the selected login method.
                String trimmed = null;
                // errorHolder.value names the chosen method; any other value, including null, is
                // handled as email.
                if (Objects.equals((String) errorHolder.value, "sms")) {
                    Editable text2 = textInputEditText.getText();
                    // A null Editable leaves trimmed as null, and the following line turns that
                    // into an empty string, so the empty check below covers both cases.
                    if (text2 != null && (obj = text2.toString()) != null) {
                        trimmed = StringUtils.trim(obj).toString();
                    }
                    obj = trimmed == null ? "" : trimmed;
                } else if (Objects.equals((String) errorHolder.value, "telegram")) {
                    Editable text3 = textInputEditText2.getText();
                    if (text3 != null && (obj = text3.toString()) != null) {
                        trimmed = StringUtils.trim(obj).toString();
                    }
                    obj = trimmed == null ? "" : trimmed;
                } else {
                    Editable text4 = textInputEditText3.getText();
                    if (text4 != null && (obj = text4.toString()) != null) {
                        trimmed = StringUtils.trim(obj).toString();
                    }
                    obj = trimmed == null ? "" : trimmed;
                }
                // Empty input never sends a request: sms and email mark their own field with an
                // error, while telegram hands off to LoginActivity.showTelegramPrompt with the
                // button, status text and telegram field.
                if (obj.length() == 0) {
                    if (Objects.equals((String) errorHolder.value, "sms")) {
                        textInputEditText.setError("Nomor HP wajib diisi");
                        return;
                    } else if (Objects.equals((String) errorHolder.value, "telegram")) {
                        LoginActivity.showTelegramPrompt(materialButton, textView3, loginActivity, textInputEditText2);
                        return;
                    } else {
                        textInputEditText3.setError("Email wajib diisi");
                        return;
                    }
                }
                // The button is disabled and the status shown before the coroutine starts, so a
                // second tap cannot send another request meanwhile; the coroutine receives the
                // button and status view along with the input and errorHolder.
                materialButton.setEnabled(false);
                textView3.setText("Mengirim OTP...");
                textView3.setTextColor(loginActivity.getColor(R.color.slate_400));
                CoroutineLauncher.launch(LifecycleScopes.get(loginActivity), null, new ActivityCoroutine2(loginActivity, obj, errorHolder, materialButton, textView3, null, (byte) 0), 3);
                return;
            // Comment branch, reached for type 3 and any other unmatched value.
            default:
                Post post2 = (Post) this.sixth;
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.first;
                EditText editText = (EditText) this.third;
                ImageView imageView = (ImageView) this.fourth;
                TextView textView4 = (TextView) this.fifth;
                RecyclerView recyclerView = (RecyclerView) this.second;
                CommentFileAdapter commentFileAdapter = (CommentFileAdapter) this.seventh;
                // Disabled comments stop here with a short toast, before any input is read or
                // cleared.
                if (post2.getCommentsDisabled()) {
                    Toast.makeText(userProfileActivity, "Komentar telah dinonaktifkan oleh pemilik postingan", Toast.LENGTH_SHORT).show();
                    return;
                }
                String obj2 = StringUtils.trim(editText.getText().toString()).toString();
                PreferencesManager preferencesManager = userProfileActivity.prefs;
                String userId = preferencesManager.getUserId();
                // With no stored user id or blank text the click does nothing and the typed text
                // stays in the field.
                if (userId == null || obj2.length() == 0) {
                    return;
                }
                // obj2 already holds the captured text, so clearing the field loses nothing;
                // disabling the send icon blocks a duplicate submit while the coroutine runs.
                editText.setText("");
                imageView.setEnabled(false);
                CoroutineLauncher.launch(LifecycleScopes.get(userProfileActivity), null, new SubmitCommentCoroutine2(userProfileActivity, post2, userId, obj2, imageView, textView4, recyclerView, commentFileAdapter, null), 3);
                return;
        }
    }

    // Rethrows a checked exception without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object propagates
        // unchanged; the RuntimeException return type is never produced and only lets callers
        // write throw rethrow(e).
        throw (T) thrown;
    }
}
