/*
 * Handles a click in one of two ways chosen by kind, reading ten untyped slots whose meaning
 * depends on that kind. For kind 0 the slots hold a post, the main activity, a comment input and
 * related views; a click checks and clears the input, updates the reply state and launches a
 * coroutine that submits the comment. For any other kind the slots hold five plan radio buttons, a
 * pricing object, the profile activity, two strings and a dialog; a click picks the checked plan,
 * closes the dialog and opens checkout. Each slot must hold the type its branch casts to, or the
 * click throws ClassCastException.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.data.Comment;
import com.ixtafen.ravenlink.data.PaidTierInfo;
import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.Triple;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick: 0 submits a comment, and every other value opens subscription
     * checkout with the same ten slots read differently.
     */
    public final byte kind;
    public final Object first;
    public final Object second;
    public final TextView third;
    public final Object fourth;
    public final Object fifth;
    public final View sixth;
    public final KeyEvent.Callback seventh;
    public final Object eighth;
    public final KeyEvent.Callback ninth;
    public final Object tenth;

    public ActionClickListener2(Object first, Object second, TextView third, Object fourth, Object fifth, View sixth, KeyEvent.Callback seventh, Object eighth, KeyEvent.Callback ninth, Object tenth, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.eighth = eighth;
        this.ninth = ninth;
        this.tenth = tenth;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                Post post = (Post) this.first;
                MainActivity mainActivity = (MainActivity) this.second;
                EditText editText = (EditText) this.third;
                ErrorHolder replyCommentHolder = (ErrorHolder) this.fourth;
                ErrorHolder replyNameHolder = (ErrorHolder) this.fifth;
                ImageView imageView = (ImageView) this.sixth;
                View view = (View) this.seventh;
                TextView textView = (TextView) this.eighth;
                RecyclerView recyclerView = (RecyclerView) this.ninth;
                CommentFileAdapter commentFileAdapter = (CommentFileAdapter) this.tenth;
                // When comments are disabled the click stops before the input is read or cleared,
                // so the typed text stays in the field.
                if (post.getCommentsDisabled()) {
                    Toast.makeText(mainActivity, "Komentar telah dinonaktifkan oleh pemilik postingan", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The trimmed text is what gets submitted, so input that is only whitespace
                // becomes empty and is rejected below.
                String commentText = StringUtils.trim(editText.getText().toString()).toString();
                PreferencesManager preferencesManager = mainActivity.prefs;
                // prefs is late-initialized, so reading it before the activity sets it throws
                // instead of continuing with null.
                if (preferencesManager == null) {
                    KotlinChecks.throwUninitialized("prefs");
                    throw null;
                }
                String userId = preferencesManager.getUserId();
                // With no user id or no text the click does nothing, and the input is left as
                // typed.
                if (userId == null || commentText.length() == 0) {
                    return;
                }
                // The reply target's id and the second holder's string are read before
                // bindReplyState receives both holders, so the submission uses the values present
                // at click time.
                Comment comment = (Comment) replyCommentHolder.value;
                String replyToId = comment != null ? comment.getId() : null;
                String replyToName = (String) replyNameHolder.value;
                editText.setText("");
                MainActivity.bindReplyState(replyCommentHolder, replyNameHolder, view, editText, mainActivity);
                // The send button is disabled to block a second submission, and the coroutine is
                // handed that same button.
                imageView.setEnabled(false);
                CoroutineLauncher.launch(LifecycleScopes.get(mainActivity), null, new SubmitCommentCoroutine(0, mainActivity, post, userId, commentText, replyToId, replyToName, imageView, textView, recyclerView, commentFileAdapter), 3);
                return;
            default:
                RadioButton radioButton = (RadioButton) this.first;
                PaidTierInfo paidTierInfo = (PaidTierInfo) this.second;
                RadioButton radioButton2 = (RadioButton) this.third;
                RadioButton radioButton3 = (RadioButton) this.fourth;
                RadioButton radioButton4 = (RadioButton) this.fifth;
                RadioButton radioButton5 = (RadioButton) this.sixth;
                UserProfileActivity userProfileActivity = (UserProfileActivity) this.seventh;
                String str2 = (String) this.eighth;
                Dialog dialog = (Dialog) this.ninth;
                String str3 = (String) this.tenth;
                // Buttons are checked in the order monthly, three months, six months, annual,
                // lifetime. If none is checked it falls back to the monthly plan, so a code, price
                // and label always exist; for example, with the annual button checked the code is
                // ANNUAL and the price comes from getPriceAnnual().
                Triple subscriptionPlan = radioButton.isChecked() ? new Triple("1_MONTH", paidTierInfo.getPriceMonthly(), "1 Bulan") : radioButton2.isChecked() ? new Triple("3_MONTHS", paidTierInfo.getPrice3Months(), "3 Bulan") : radioButton3.isChecked() ? new Triple("6_MONTHS", paidTierInfo.getPrice6Months(), "6 Bulan") : radioButton4.isChecked() ? new Triple("ANNUAL", paidTierInfo.getPriceAnnual(), "1 Tahun") : radioButton5.isChecked() ? new Triple("LIFETIME", paidTierInfo.getPriceLifetime(), "Lifetime") : new Triple("1_MONTH", paidTierInfo.getPriceMonthly(), "1 Bulan");
                String str4 = (String) subscriptionPlan.getFirst();
                double doubleValue = ((Number) subscriptionPlan.getSecond()).doubleValue();
                String str5 = (String) subscriptionPlan.getThird();
                PreferencesManager preferencesManager2 = userProfileActivity.prefs;
                if (preferencesManager2 == null) {
                    KotlinChecks.throwUninitialized("prefs");
                    throw null;
                }
                String userId2 = preferencesManager2.getUserId();
                // A null user id is treated as blank, so without a user the click does nothing and
                // the dialog stays open.
                if (StringUtils.isBlank(userId2 != null ? userId2 : "")) {
                    return;
                }
                // Only a nonblank referral overwrites pendingReferral; a null or blank one leaves
                // any earlier value in place.
                if (str2 != null && !StringUtils.isBlank(str2)) {
                    userProfileActivity.pendingReferral = str2;
                }
                dialog.dismiss();
                JSONObject jSONObject = new JSONObject();
                // JSONObject.put declares JSONException, which is rethrown unchecked instead of
                // being swallowed.
                try {
                    jSONObject.put("creatorId", userProfileActivity.profileId);
                    jSONObject.put("planCode", str4);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                String jSONObject2 = jSONObject.toString();
                jSONObject2.getClass();
                Intent intent = new Intent(userProfileActivity, PaymentCheckoutActivity.class);
                intent.putExtra("extra_product_type", "vip_subscription");
                // The title joins the tenth slot's string with the plan label; for a value X and
                // the three-month plan it reads "VIP Galeri X (3 Bulan)".
                intent.putExtra("extra_product_title", "VIP Galeri " + str3 + " (" + str5 + ")");
                intent.putExtra("extra_params_json", jSONObject2);
                // The plan's price goes as a double extra, while the plan code reaches checkout
                // only inside the JSON params.
                intent.putExtra("extra_price_usd_hint", doubleValue);
                userProfileActivity.checkoutLauncher.launch(intent);
                return;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
