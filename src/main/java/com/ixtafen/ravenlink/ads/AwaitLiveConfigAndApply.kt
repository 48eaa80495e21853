/*
 * Bounds the remote ad config fetch to one second and moves both the apply step and the caller's
 * callbacks onto the main thread.
 */
package com.ixtafen.ravenlink.ads

import android.app.Activity
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Pobiera konfigurację z API (timeout 1 s), nakłada ją na wątku głównym i dopiero potem wykonuje
 * [onReady], o ile aktywność nie jest zamykana; w przeciwnym razie wywołuje [onAborted].
 */
internal suspend fun awaitLiveConfigAndApply(
    activity: Activity,
    onAborted: (() -> Unit)?,
    onReady: () -> Unit
) {
    val remote = withTimeoutOrNull(1000L) {
        MultiNetworkAdManager.apiClient.getAdNetworkConfig()
    }
    MultiNetworkAdManager.mainHandler.post {
        // A timed-out or failed fetch yields null and leaves the current config as it is. The
        // config is applied before the activity check, so it takes effect even when onReady is
        // skipped.
        remote?.getOrNull()?.let { MultiNetworkAdManager.applyRemoteConfigOnMain(it) }
        if (activity.isFinishing || activity.isDestroyed) {
            onAborted?.invoke()
            return@post
        }
        onReady()
    }
}
