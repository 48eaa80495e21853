/*
 * Handles clicks for the chat detail screen, choosing what to do from the action byte. Action 0
 * closes the activity. Action 1 copies the target user id to the clipboard and shows a toast. Any
 * other value sends the typed message: it trims the input, checks the chat permission, clears the
 * field and launches a send coroutine on the activity's lifecycle scope. The activity's binding
 * and prefs must already be set; if they are null, a Kotlin uninitialized-property error is
 * thrown.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.ChatDetailActivity;

public final class ChatDetailClickListener implements View.OnClickListener {
    public final byte action;
    public final ChatDetailActivity activity;

    public ChatDetailClickListener(ChatDetailActivity chatDetailActivity, byte action) {
        this.action = action;
        this.activity = chatDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        byte action = this.action;
        final ChatDetailActivity activity = this.activity;
        switch (action) {
            case 0:
                int backStability = ChatDetailActivity.STABILITY;
                activity.finish();
                return;
            case 1:
                int copyStability = ChatDetailActivity.STABILITY;
                Object systemService = activity.getSystemService("clipboard");
                // The cast is guarded, so a missing or unexpected service gives null; the copy is
                // then skipped, but the toast below is still shown.
                ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                ClipData newPlainText = ClipData.newPlainText("ID Pengguna", activity.targetUserId);
                if (clipboardManager != null) {
                    clipboardManager.setPrimaryClip(newPlainText);
                }
                Toast.makeText(activity, "ID Akun disalin: " + activity.targetUserId, Toast.LENGTH_SHORT).show();
                return;
            default:
                ChatDetailBinding chatDetailBinding = activity.binding;
                if (chatDetailBinding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                // Text that is only whitespace becomes empty after trimming and is rejected by the
                // length check, so nothing is sent and the field is not cleared.
                String text = StringUtils.trim(((EditText) chatDetailBinding.messageInput).getText().toString()).toString();
                if (text.length() == 0) {
                    return;
                }
                // The preference only applies to a non-admin user writing to someone other than
                // "usr-admin"; admins, and any chat with "usr-admin", skip it.
                if (!activity.isAdmin && !KotlinChecks.areEqual(activity.targetUserId, "usr-admin")) {
                    PreferencesManager preferencesManager = activity.prefs;
                    if (preferencesManager == null) {
                        KotlinChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    if (!preferencesManager.getAllowUserChat()) {
                        Toast.makeText(activity, "Chat antar pengguna sedang Anda nonaktifkan. Aktifkan kembali untuk mengirim pesan.", Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                ChatDetailBinding inputBinding = activity.binding;
                if (inputBinding == null) {
                    KotlinChecks.throwUninitialized("binding");
                    throw null;
                }
                ((EditText) inputBinding.messageInput).setText("");
                CoroutineLauncher.launch(LifecycleScopes.get(activity), null, new AppSuspendLambda(activity, text, null, (byte) 0), 3);
                return;
        }
    }
}
