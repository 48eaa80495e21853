/*
 * Handles a button press in a MainActivity dialog. The constructor's byte value alone picks the
 * action, and the pressed button index is not read. With 0, the click cancels the scheduled poll
 * job, resets the unread state, logs out through PreferencesManager, then opens LoginActivity and
 * closes the main screen. Any other value opens ChatDetailActivity for a customer-service
 * conversation.
 */
package unnamed;

import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;

import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.ChatDetailActivity;
import com.ixtafen.ravenlink.ui.LoginActivity;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.util.NotificationPollJobService;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
   public final byte value;
   public final MainActivity activity;

   public MainDialogClickListener(MainActivity activity, byte value) {
      this.value = value;
      this.activity = activity;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      if (value == 0) {
         int jobId = NotificationPollJobService.JOB_ID;
         // getSystemService may give null or another type; the instanceof check turns both into a
         // null scheduler, and the cancel step is then skipped.
         Object systemService = activity.getSystemService("jobscheduler");
         JobScheduler scheduler;
         if (systemService instanceof JobScheduler) {
            scheduler = (JobScheduler) systemService;
         } else {
            scheduler = null;
         }
         if (scheduler != null) {
            try {
               scheduler.cancel(4107);
            } catch (Exception e) {
               // cancellation failures are ignored
            }
         }
         Object helperState = NotificationHelper.currentScreen;
         PreferencesManager prefs = activity.prefs;
         // A null prefs stops the logout before any state changes: if throwUninitialized returns,
         // throw null still raises a NullPointerException.
         if (prefs == null) {
            KotlinChecks.throwUninitialized("prefs");
            throw null;
         }
         // The unread count is set to 0 and the remote notification flag is read from prefs while
         // the session is still open, before logout() runs.
         NotificationHelper.updateUnreadState(prefs, 0, prefs.getNotificationsEnabledRemote());
         PreferencesManager currentPrefs = activity.prefs;
         if (currentPrefs == null) {
            KotlinChecks.throwUninitialized("prefs");
            throw null;
         }

         currentPrefs.logout();
         Intent intent = new Intent(activity, LoginActivity.class);
         intent.setFlags(268468224);
         activity.startActivity(intent);
         // Finishing here removes MainActivity once the login screen has been started.
         activity.finish();
      } else {
         // This branch does not call finish(), so MainActivity stays under the chat screen.
         Intent intent = new Intent(activity, ChatDetailActivity.class);
         intent.putExtra("EXTRA_OTHER_USER_ID", "usr-admin");
         intent.putExtra("EXTRA_OTHER_USER_NAME", "Customer Service Nimbus Chat");
         intent.putExtra("EXTRA_IS_CS", true);
         activity.startActivity(intent);
      }
   }
}
