/*
 * Forwards unread-count and notifications-enabled flows into MainActivity and starts
 * lifecycle-bound flow collection. Each collector suspends for as long as its flow emits.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.ixtafen.ravenlink.ui.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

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

suspend fun MainActivity.collectActivityLifecycle() {
    val block: suspend CoroutineScope.() -> Unit = { launch { collectUnreadCount() }; launch { collectNotificationsEnabled() } }
    val activityLifecycle = lifecycle
    // Activity yang sudah dihancurkan tidak menjalankan flow lagi.
    if (activityLifecycle.currentState == Lifecycle.State.DESTROYED) return
    // coroutineScope suspends until every coroutine started by repeatOnLifecycle has finished.
    coroutineScope {
        launch { activityLifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block) }
    }
}

/** One of MainActivity's flow collectors as a coroutine block: kind 0 the unread count, kind 1 the notifications switch. */
class ActivityFlowCollector(private val activity: MainActivity, @Suppress("UNUSED_PARAMETER") continuation: Any?, private val kind: Byte) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) =
        if (kind == 0.toByte()) activity.collectUnreadCount() else activity.collectNotificationsEnabled()
}
