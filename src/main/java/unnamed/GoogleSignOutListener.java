/*
 * Completion callback for a Google sign-out task: once the task finishes, it starts a fresh Google
 * sign-in through the RegisterActivity's launcher.
 */
package unnamed;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.ixtafen.ravenlink.ui.RegisterActivity;

/** Once the previous Google account is signed out (kind 15, RegisterClickListener kind 4), opens the account chooser. */
public final class GoogleSignOutListener implements OnCompleteListener<Void> {
    public final GoogleSignInClient client;
    public final RegisterActivity activity;
    public final byte kind;

    public GoogleSignOutListener(GoogleSignInClient client, RegisterActivity activity, byte kind) {
        this.client = client;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<Void> task) {
        // The task's result is not read, so the account chooser opens after a failed sign-out as
        // well as after a successful one.
        activity.googleLauncher.launch(client.getSignInIntent());
    }
}
