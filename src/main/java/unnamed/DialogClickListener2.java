/*
 * Handles dialog button clicks. The kind chosen at construction selects one action, and target is
 * cast to the type that action needs. The actions open a customer-service chat, log out to the
 * login screen, finish a checkout, load notifications, run a callback, record a dismissed update
 * version, or hand off to library click handlers. A wrong target type for a kind throws
 * ClassCastException on click.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.ChatDetailActivity;
import com.ixtafen.ravenlink.ui.LoginActivity;
import com.ixtafen.ravenlink.ui.NotificationsActivity;
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity;
import com.ixtafen.ravenlink.ui.ProfileActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

public final class DialogClickListener2 implements DialogInterface.OnClickListener {

    // Selects which action onClick() performs.
    public final byte kind;
    /**
     * Its runtime type must match kind: an activity, a Function0, a PostClickContext, an update
     * config, a t3 instance or a Uri.
     */
    public final Object target;

    public DialogClickListener2(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.kind) {
            // Kinds 7 and 6 do the same thing from two different activities: open a chat with the
            // fixed customer-service user, marked as a CS chat.
            case 7:
                Context context = (UserProfileActivity) this.target;
                Intent intent = new Intent(context, ChatDetailActivity.class);
                intent.putExtra("EXTRA_OTHER_USER_ID", "usr-admin");
                intent.putExtra("EXTRA_OTHER_USER_NAME", "Customer Service Bluefin Chat");
                intent.putExtra("EXTRA_IS_CS", true);
                context.startActivity(intent);
                return;
            case 6:
                Context context2 = (SearchActivity) this.target;
                Intent intent2 = new Intent(context2, ChatDetailActivity.class);
                intent2.putExtra("EXTRA_OTHER_USER_ID", "usr-admin");
                intent2.putExtra("EXTRA_OTHER_USER_NAME", "Customer Service Bluefin Chat");
                intent2.putExtra("EXTRA_IS_CS", true);
                context2.startActivity(intent2);
                return;
            case 5:
                // If prefs has not been initialized, the check below throws before logout runs.
                ProfileActivity profileActivity = (ProfileActivity) this.target;
                PreferencesManager preferencesManager = profileActivity.prefs;
                if (preferencesManager == null) {
                    RuntimeChecks.throwUninitialized("prefs");
                    throw null;
                }
                preferencesManager.logout();
                Intent intent3 = new Intent(profileActivity, LoginActivity.class);
                // 268468224 equals FLAG_ACTIVITY_NEW_TASK plus FLAG_ACTIVITY_CLEAR_TASK, so the
                // login screen starts a new task and the previous back stack is cleared.
                intent3.setFlags(268468224);
                profileActivity.startActivity(intent3);
                profileActivity.finish();
                return;
            case 4:
                PaymentCheckoutActivity paymentCheckoutActivity = (PaymentCheckoutActivity) this.target;
                PaymentCheckoutActivity.Companion companion = PaymentCheckoutActivity.Companion;
                // The dialog is dismissed before the checkout finishes with true.
                dialogInterface.dismiss();
                paymentCheckoutActivity.finishCheckout(true);
                return;
            case 3:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                PreferencesManager preferencesManager2 = notificationsActivity.prefs;
                if (preferencesManager2 == null) {
                    RuntimeChecks.throwUninitialized("prefs");
                    throw null;
                }
                String userId = preferencesManager2.getUserId();
                // With no stored user id, the click does nothing; otherwise a notifications
                // coroutine starts in the activity's lifecycle scope.
                if (userId != null) {
                    CoroutineLauncher.launch(LifecycleScopes.scopeOf(notificationsActivity), null, new NotificationsCoroutine(notificationsActivity, userId, (byte) 2), 3);
                    return;
                } else {
                    return;
                }
            case 2:
                kotlin.jvm.functions.Function0 onFallback = (kotlin.jvm.functions.Function0) this.target;
                // A null callback is allowed and makes the click a no-op.
                if (onFallback != null) onFallback.invoke();
                return;
            case 1:
                ((PostClickContext) this.target).invoke();
                return;
            case 0:
                // The offered update's latest version code is kept in a shared static before the
                // dialog closes.
                CommonUtils.dismissedVersionCode = ((ApiClient.AppUpdateConfig) this.target).getLatestVersionCode();
                dialogInterface.dismiss();
                return;
            case 8:
                com.applovin.impl.t3.j((com.applovin.impl.t3) this.target, dialogInterface, which);
                return;
            default:
                // Any kind not listed above treats target as a Uri.
                com.applovin.impl.v0.q((Uri) this.target, dialogInterface, which);
                return;
        }
    }
}
