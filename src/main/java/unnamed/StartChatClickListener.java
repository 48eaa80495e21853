/*
 * Click handler that opens the chat screen for a viewed profile. Unless isCs is true, it first
 * checks that both the local preferences and the other user allow user-to-user chat, and shows a
 * long toast and stops if either does not. It then starts the chat activity by class name, passing
 * the profile id, name, absolute avatar URL and isCs as extras. prefs, apiClient and profileId are
 * read from the activity at click time, not at construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.data.User;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

public final class StartChatClickListener implements View.OnClickListener {
    public StartChatClickListener(boolean isCs, UserProfileActivity activity, User otherUser) {
        this.isCs = isCs;
        this.activity = activity;
        this.otherUser = otherUser;
    }

    /**
     * When true, both chat-permission checks are skipped; the flag is also passed on as
     * EXTRA_IS_CS.
     */
    public final boolean isCs;
    public final UserProfileActivity activity;
    public final User otherUser;

    @Override
    public final void onClick(View v) {
        boolean isCs = this.isCs;
        UserProfileActivity userProfileActivity = this.activity;
        User user = this.otherUser;
        if (!isCs) {
            PreferencesManager preferencesManager = userProfileActivity.prefs;
            // prefs behaves as a Kotlin lateinit property: if it is still null, this throws
            // UninitializedPropertyAccessException naming it, and the throw null after it is never
            // reached.
            if (preferencesManager == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            // The local setting is checked first, so when both sides forbid chat only the local
            // message is shown.
            if (!preferencesManager.getAllowUserChat()) {
                Toast.makeText(userProfileActivity, "Anda menonaktifkan chat antar pengguna. Aktifkan di Edit Profil / Pengaturan Chat.", Toast.LENGTH_LONG).show();
                return;
            } else if (!user.getAllowUserChat()) {
                Toast.makeText(userProfileActivity, user.getName() + " menonaktifkan fitur chat antar pengguna.", Toast.LENGTH_LONG).show();
                return;
            }
        } else {
            // Only read so that the activity class is initialised.
            int i = UserProfileActivity.CLASS_INIT_TRIGGER;
        }
        // The target activity is named by a string, so renaming that class breaks this only at run
        // time, when startActivity cannot find it.
        Intent intent = new Intent().setClassName(userProfileActivity, "com.ixtafen.ravenlink.ui.ChatDetailActivity");
        // The id comes from the activity's profileId, while the name and avatar come from
        // otherUser.
        intent.putExtra("EXTRA_OTHER_USER_ID", userProfileActivity.profileId);
        intent.putExtra("EXTRA_OTHER_USER_NAME", user.getName());
        ApiClient apiClient = userProfileActivity.apiClient;
        // This is checked after the intent is built but before it is started, so a missing
        // apiClient throws and nothing is launched.
        if (apiClient == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("apiClient");
            throw null;
        }
        intent.putExtra("EXTRA_OTHER_USER_AVATAR", apiClient.toAbsoluteUrl(user.getAvatar()));
        intent.putExtra("EXTRA_IS_CS", isCs);
        userProfileActivity.startActivity(intent);
    }
}
