package unnamed

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.util.NotificationPollJobService

/**
 * Schedules the background notification poll at the interval that the server sends, or cancels it
 * while the server has notifications switched off.
 */
object PollScheduler {
    @JvmStatic
    fun schedule(context: Context) {
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as? JobScheduler ?: return
        val prefs = PreferencesManager(context)
        if (!prefs.notificationsEnabledRemote) {
            scheduler.cancel(NotificationPollJobService.JOB_ID)
            return
        }
        val periodMs = maxOf(prefs.notificationPollIntervalSec * 1000L, JobInfo.getMinPeriodMillis())
        val job = JobInfo.Builder(NotificationPollJobService.JOB_ID, ComponentName(context, NotificationPollJobService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setPeriodic(periodMs)
            .build()
        scheduler.schedule(job)
    }
}
