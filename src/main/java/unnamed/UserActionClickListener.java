/*
 * Handles clicks on user-related views of the main activity. Action types 0 to 3 each open the
 * profile editor. Any other value opens a dialog listing the user's account activity, loaded by a
 * coroutine. Both paths prefer the activity's currentUser over the user captured when the listener
 * was built.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.User;
import com.ixtafen.ravenlink.ui.MainActivity;

public final class UserActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 through 3 behave identically, and anything else
     * opens the activity dialog.
     */
    public final byte actionType;
    public final MainActivity activity;
    public final User user;

    public UserActionClickListener(MainActivity activity, User user, byte actionType) {
        this.actionType = actionType;
        this.activity = activity;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        switch (this.actionType) {
            case 0:
                // currentUser is read at click time, so it reflects any login change made after
                // the listener was created; the captured user is used only while currentUser is
                // null.
                User user = this.activity.currentUser;
                MainActivity activity = this.activity;
                if (user == null) {
                    user = this.user;
                }
                activity.showProfileEditor(user);
                break;
            case 1:
                User user1 = this.activity.currentUser;
                MainActivity activity1 = this.activity;
                if (user1 == null) {
                    user1 = this.user;
                }
                activity1.showProfileEditor(user1);
                break;
            case 2:
                User user3 = this.activity.currentUser;
                MainActivity activity3 = this.activity;
                if (user3 == null) {
                    user3 = this.user;
                }
                activity3.showProfileEditor(user3);
                break;
            case 3:
                User user4 = this.activity.currentUser;
                MainActivity activity4 = this.activity;
                if (user4 == null) {
                    user4 = this.user;
                }
                activity4.showProfileEditor(user4);
                break;
            default:
                MainActivity mainActivity = this.activity;
                User user5 = mainActivity.currentUser;
                if (user5 == null) {
                    user5 = this.user;
                }
                User displayHandle = user5;
                View dialogView = LayoutInflater.from(mainActivity).inflate(R.layout.dialog_user_activities, null);
                AlertDialog dialog = new AlertDialogBuilder(mainActivity)
                        .setView(dialogView)
                        .create();
                // Replacing the window background with transparent leaves only the inflated
                // layout's own drawing visible; the null check covers a dialog without a window.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                TextView tvSubtitle = dialogView.findViewById(R.id.tvActivitySubtitle);
                ImageView btnClose = dialogView.findViewById(R.id.btnCloseActivityDialog);
                ProgressBar pbLoading = dialogView.findViewById(R.id.pbLoadingActivities);
                TextView tvEmpty = dialogView.findViewById(R.id.tvEmptyActivities);
                RecyclerView rvActivitiesList = dialogView.findViewById(R.id.rvActivitiesList);

                // without a username, fall back to the e-mail's local part, then the display name
                String displayHandle1 = displayHandle.getUsername();
                // With a null username, an email containing @ yields the text before the first @,
                // and an email without @ makes the subtitle use the display name.
                if (displayHandle1 == null) {
                    if (StringUtils.contains(displayHandle.getEmail(), "@", false)) {
                        displayHandle1 = StringUtils.substringBefore(displayHandle.getEmail(), "@");
                    } else {
                        displayHandle1 = displayHandle.getName();
                    }
                }
                // The subtitle reads Aktivitas akun @ followed by the chosen handle.
                tvSubtitle.setText("Aktivitas akun @" + displayHandle1);

                btnClose.setOnClickListener(new DialogCancelListener(dialog, (byte) 1));

                // The adapter starts with an empty list so the RecyclerView has data to bind
                // before loading finishes.
                UserActivityAdapter adapter = new UserActivityAdapter();
                adapter.activityLogs = java.util.Collections.emptyList();

                rvActivitiesList.setLayoutManager(new LinearLayoutManager(mainActivity));
                rvActivitiesList.setAdapter(adapter);

                // The loading views, the list, the activity, the chosen user and the adapter are
                // all passed to ProfileCoroutine, which is started in the scope returned for the
                // activity.
                CoroutineLauncher.launch(
                        LifecycleScopes.get(mainActivity),
                        null,
                        new ProfileCoroutine(pbLoading, tvEmpty, rvActivitiesList, mainActivity, displayHandle, adapter, null, (byte) 0),
                        3
                );

                // show runs after the launch call, and this branch returns without waiting for the
                // coroutine.
                dialog.show();
                break;
        }
    }
}
