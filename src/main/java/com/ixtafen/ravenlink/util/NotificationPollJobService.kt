package com.ixtafen.ravenlink.util

import android.app.job.JobParameters
import android.app.job.JobService
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import unnamed.ActivityCoroutine2

/** Background poll of the unread-notification summary, scheduled by PollScheduler. */
class NotificationPollJobService : JobService() {
    /**
     * SupervisorJob means one failed poll does not cancel the scope, so later jobs can still
     * launch on it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun onStartJob(params: JobParameters): Boolean {
        val prefs = PreferencesManager(applicationContext)
        val userId = prefs.userId
        if (userId.isNullOrBlank()) return false
        scope.launch {
            ActivityCoroutine2().pollNotifications(ApiClient(applicationContext), userId, this@NotificationPollJobService, params, prefs)
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        scope.coroutineContext.cancelChildren()
        return true
    }

    companion object {
        const val JOB_ID = 4107
    }
}
