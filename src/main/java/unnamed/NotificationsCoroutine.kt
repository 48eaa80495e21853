/*
 * Runs one notification request against activity.apiClient and applies the outcome to the
 * activity. The loading path renders the fetched items. The other paths write an unread count to
 * activity.prefs through NotificationHelper and then reload the list with
 * loadNotifications(false). Every branch shows a toast with the exception message when the request
 * fails.
 */
package unnamed

import android.view.View
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import com.ixtafen.ravenlink.ui.NotificationsActivity

/**
 * Runs one notification action for [activity], chosen by [mode]:
 * 0 loads the list, 1 marks notifications as read, any other value clears them.
 *
 * @param activity the parent [NotificationsActivity]
 * @param userId the id used for the API call
 */
class NotificationsCoroutine(
    private val activity: NotificationsActivity,
    private val userId: String,
    private val mode: Byte,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend fun invoke() {
        when (mode.toInt()) {
            0 -> {
                val api = activity.apiClient
                val category = activity.currentFilter
                val result = api.getNotifications(userId, category, 80)

                val cb = activity.binding
                // The loading indicators are cleared before the result is examined, so a failed
                // load also stops the spinner and the pull-to-refresh animation.
                cb.progressBar.visibility = View.GONE
                cb.swipeRefresh.isRefreshing = false

                result.onSuccess { value ->
                    if (value == null) return@onSuccess
                    val prefs = activity.prefs
                    // The unread count and the enabled flag stored here both come from the same
                    // response.
                    NotificationHelper.updateUnreadState(
                        prefs,
                        value.unreadCount,
                        value.notificationsEnabled,
                    )
                    // activity.notifications holds the latest fetched list before it is rendered.
                    activity.notifications = value.items
                    activity.renderNotifications(value.unreadCount, value.items)
                }

                result.exceptionOrNull()
                    ?.let { Toast.makeText(activity, "Gagal memuat notifikasi: " + it.message, Toast.LENGTH_SHORT).show() }
            }
            1 -> {
                val api = activity.apiClient
                val category = activity.currentFilter
                // The count the server returns is stored as the unread state. The enabled flag is
                // read back from prefs rather than taken from the server.
                val result = api.markAllNotificationsRead(userId, category)

                result.onSuccess { value ->
                    val prefs = activity.prefs
                    val enabled = prefs.getNotificationsEnabledRemote()
                    NotificationHelper.updateUnreadState(prefs, value, enabled)
                    Toast.makeText(activity, "Ditandai sudah dibaca", Toast.LENGTH_SHORT).show()
                    // Reloading after the prefs update keeps the rendered list in step with the
                    // stored count.
                    activity.loadNotifications(false)
                }

                result.exceptionOrNull()
                    ?.let { Toast.makeText(activity, "Gagal: " + it.message, Toast.LENGTH_SHORT).show() }
            }
            else -> {
                val api = activity.apiClient
                val result = api.clearAllNotifications(userId)

                result.onSuccess {
                    val prefs = activity.prefs
                    val enabled = prefs.getNotificationsEnabledRemote()
                    // After a successful clear, the unread count is set to 0 locally without
                    // asking the server again.
                    NotificationHelper.updateUnreadState(prefs, 0, enabled)
                    activity.loadNotifications(false)
                }

                result.exceptionOrNull()
                    ?.let { Toast.makeText(activity, "Gagal: " + it.message, Toast.LENGTH_SHORT).show() }
            }
        }
    }
}
