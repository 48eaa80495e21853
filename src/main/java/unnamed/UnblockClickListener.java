/*
 * Answers the unblock dialog's confirm button by starting the profile screen's unblock routine
 * with the user data captured at construction; the dialog and button index are not used.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.lifecycle.LifecycleOwnerKt;

import com.ixtafen.ravenlink.data.User;
import com.ixtafen.ravenlink.ui.ProfileActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/** "Buka Blokir" of the blocked-users list: unblocks the user (unblockFromProfile) in the profile screen's scope. */
public final class UnblockClickListener implements DialogInterface.OnClickListener {
    public final ProfileActivity activity;
    public final String userId;
    public final User user;
    public final String displayName;

    public UnblockClickListener(ProfileActivity activity, String userId, User user, String displayName) {
        this.activity = activity;
        this.userId = userId;
        this.user = user;
        this.displayName = displayName;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Runs in the activity's lifecycleScope, so the unblock is cancelled if the screen is
        // destroyed; the lambda hands its continuation to the suspend function as the coroutine
        // body.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> UserActionCoroutineKt.unblockFromProfile(activity, userId, user, displayName, continuation));
    }
}
