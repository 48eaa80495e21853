/*
 * Forwards unread-count and notifications-enabled flows into MainActivity and starts
 * lifecycle-bound flow collection. Each collector suspends for as long as its flow emits.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.ixtafen.ravenlink.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend fun MainActivity.collectUnreadCount() {
    NotificationHelper.unreadCountFlow.collect { count ->
        applyUnreadCount(count)
    }
}

private suspend fun MainActivity.collectNotificationsEnabled() {
    NotificationHelper.notificationsEnabledFlow.collect { enabled ->
        applyNotificationsEnabled(enabled)
    }
}

private suspend fun MainActivity.collectActivityLifecycle() {
    val block: suspend CoroutineScope.() -> Unit = { launchActivityFlows() }
    val activityLifecycle = lifecycle
    // Activity yang sudah dihancurkan tidak menjalankan flow lagi.
    if (activityLifecycle.currentState == Lifecycle.State.DESTROYED) return
    // coroutineScope suspends until every coroutine started by launchOnLifecycle has finished.
    coroutineScope {
        launchOnLifecycle(activityLifecycle, block)
    }
}
