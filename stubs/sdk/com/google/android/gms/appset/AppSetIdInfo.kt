/* Stands in for Google Play services' App Set ID client and result type that the app's merged classes use. */
package com.google.android.gms.appset

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class AppSetIdInfo

/** Answers with a failed task: no App Set ID is available here. */
class AppSetIdClient {
    fun getAppSetIdInfo(): Task<AppSetIdInfo> = Tasks.forException(IllegalStateException("App Set ID unavailable"))
}

object AppSet {
    @JvmStatic fun getClient(context: Context) = AppSetIdClient()
}
