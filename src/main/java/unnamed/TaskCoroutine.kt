/*
 * Runs one of seventeen coroutine bodies, chosen by the byte taskType given at construction, and
 * casts the captured receiver, firstArg and secondArg to whatever that body expects. The invoke
 * parameter comes from the running coroutine and only some branches read it: a CoroutineScope for
 * 0 and 13, a FlowCollector for 4. Most branches await a suspending ApiClient call and then act on
 * its Result in the same coroutine, by showing toasts, toggling views, updating preferences or
 * reloading a screen. The other branches connect a flow to a channel, send on a channel, pass a
 * worker's foreground info to a future, or switch to the main dispatcher. If taskType and the
 * argument types do not match, the first failing cast throws ClassCastException.
 */
package unnamed

import android.app.Activity
import android.net.Uri
import android.view.InputEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.work.CoroutineWorker

import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AppNotificationItem
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.data.PaymentOrderInfo
import com.ixtafen.ravenlink.data.Post
import com.ixtafen.ravenlink.data.StoragePlan
import com.ixtafen.ravenlink.ui.MainActivity
import com.ixtafen.ravenlink.ui.MonetizationActivity
import com.ixtafen.ravenlink.ui.NotificationsActivity
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity
import com.ixtafen.ravenlink.ui.SearchActivity
import com.ixtafen.ravenlink.ui.StoragePlanActivity
import com.unity3d.ads.core.data.datasource.VolumeSettingsChange

import java.util.Locale

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.withContext

import org.json.JSONObject

/**
 * Implements the suspend function type, so an instance can be passed directly as a coroutine body,
 * for example to launch or to a producer's start.
 */
class TaskCoroutine(
    private val receiver: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
    private val taskType: Byte,
) : suspend (Any?) -> Any? {

    /**
     * Used for tasks whose branch never reads receiver, which is left null.
     */
    constructor(firstArg: Any?, secondArg: Any?, taskType: Byte) : this(null, firstArg, secondArg, taskType)

    /**
     * Every branch returns Unit except 1, which returns a SendResult.
     */
    override suspend fun invoke(scope: Any?): Any? {
        return when (taskType.toInt()) {
            0 -> {
                val coroutineScope = scope as CoroutineScope
                val collector = firstArg as FlowCollector<Any?>
                val flow = secondArg as BufferedFlow
                val producer: ProducerJob
                // Kind 2 ignores flow.onBufferOverflow and always suspends the sender when the
                // buffer is full. It also starts the producer with DEFAULT, while every other kind
                // keeps the flow's overflow policy.
                when (flow.kind) {
                    2 -> {
                        val channel = Channel<Any?>(flow.capacity, BufferOverflow.SUSPEND)
                        producer = ProducerJob(coroutineScope.newCoroutineContext(flow.context), channel)
                        // The producer job is passed as the receiver of the FlowProducerTask body,
                        // so that body runs against the same job and channel that
                        // emitAllFromChannel reads below.
                        producer.start(CoroutineStart.DEFAULT, producer, FlowProducerTask(flow, 1))
                    }
                    else -> {
                        // capacity -3 is produced with capacity -2
                        val capacity = if (flow.capacity == -3) -2 else flow.capacity
                        val channel = Channel<Any?>(capacity, flow.onBufferOverflow)
                        producer = ProducerJob(coroutineScope.newCoroutineContext(flow.context), channel)
                        // ATOMIC start means the producer body begins running even if the scope is
                        // cancelled before it is dispatched.
                        producer.start(CoroutineStart.ATOMIC, producer, FlowProducerTask(flow, 1))
                    }
                }
                // The caller's collector receives values only through emitAllFromChannel reading
                // from producer. This branch returns when that call returns.
                emitAllFromChannel(collector, producer, true)
                Unit
            }
            1 -> {
                val channel = firstArg as SendChannel<VolumeSettingsChange>
                val change = secondArg as VolumeSettingsChange
                // runCatching catches every Throwable thrown by send, including a closed channel.
                // The caller therefore gets a SendResult in both cases and never an exception.
                val sendResult = runCatching { channel.send(change) }
                SendResult(if (sendResult.isFailure) SendClosed(sendResult.exceptionOrNull()) else Unit)
            }
            2 -> {
                val jobFuture = firstArg as JobFuture
                val worker = secondArg as CoroutineWorker
                // getForegroundInfo suspends on this coroutine. Its result reaches jobFuture's
                // future only after it returns.
                jobFuture.future.set(worker.getForegroundInfo())
                Unit
            }
            3 -> {
                (receiver as PostFeedAdapter).apiClient.toggleLikePost((firstArg as Post).id, secondArg as String)
                Unit
            }
            4 -> {
                val downstream = scope as FlowCollector<Any?>
                val flow = firstArg as Flow<Any?>
                // The downstream collector arrives as the invoke parameter. PredicateCollector
                // applies the predicate before values reach it.
                val collector = PredicateCollector(secondArg as FlowPredicate, downstream)
                try {
                    flow.collect(collector)
                } catch (e: FlowAbortedException) {
                    // only an abort raised by this collector ends the flow quietly
                    if (e.owner !== collector) {
                        // An abort owned by a different collector belongs to an enclosing operator
                        // and must keep propagating. Swallowing it here would end that operator's
                        // flow silently.
                        throw e
                    }
                    // After the abort is swallowed, this still rethrows if the coroutine was
                    // cancelled meanwhile, so cancellation is not masked.
                    coroutineContext.ensureActive()
                }
                Unit
            }
            5 -> {
                val activity = receiver as MainActivity
                activity.apiClient.deleteDriveFile((firstArg as DriveFile).id, secondArg as String)
                    .onSuccess {
                        Toast.makeText(activity, "File berhasil dihapus", Toast.LENGTH_SHORT).show()
                        // On success the selection is cleared and the list is reloaded. On failure
                        // only the toast appears and the current selection stays.
                        activity.selectDriveFile(null)
                        activity.loadDriveFiles()
                    }
                    .onFailure {
                        Toast.makeText(activity, "Gagal menghapus: " + it.message, Toast.LENGTH_SHORT).show()
                    }
                Unit
            }
            6 -> {
                val result = (receiver as MainActivity).apiClient.getUnreadChatCount(firstArg as String)
                val badge = secondArg as TextView
                // A failed result leaves the badge exactly as it was. For example, 7 shows "7",
                // 150 shows "99+", and 0 or a negative count hides the badge.
                result.onSuccess { count ->
                    if (count > 0) {
                        badge.visibility = View.VISIBLE
                        badge.text = if (count > 99) "99+" else count.toString()
                    } else {
                        badge.visibility = View.GONE
                    }
                }
                Unit
            }
            7 -> {
                (receiver as MeasurementFutures).measurementManager.registerSource(firstArg as Uri, secondArg as InputEvent?)
                Unit
            }
            8 -> {
                val activity = receiver as MonetizationActivity
                val result = activity.apiClient.applyReferralCode(firstArg as String, secondArg as String)
                // The button is re-enabled before the result is checked, so both success and
                // failure leave it usable again.
                activity.binding.applyButton.isEnabled = true
                result
                    .onSuccess { message ->
                        activity.prefs.setPendingReferralCode(null)
                        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                        activity.loadMonetizationStatus()
                    }
                    .onFailure {
                        // When the exception carries no message, the fixed fallback text is shown
                        // instead.
                        Toast.makeText(activity, it.message ?: "Kode tidak valid", Toast.LENGTH_SHORT).show()
                    }
                Unit
            }
            9 -> {
                (receiver as ApiClient).registerFCMToken((firstArg as ErrorHolder).value as String, secondArg as String)
                Unit
            }
            10 -> {
                val item = secondArg as AppNotificationItem
                val activity = receiver as NotificationsActivity
                activity.apiClient.deleteNotification(firstArg as String, item.id)
                    .onSuccess { unreadCount ->
                        val prefs = activity.prefs
                        // The count returned by the delete call becomes the new unread count, and
                        // the remote notifications flag is passed back unchanged.
                        NotificationHelper.updateUnreadState(prefs, unreadCount, prefs.notificationsEnabledRemote)
                        // Every item sharing the deleted id is dropped from the in-memory list,
                        // and the list is re-rendered without a reload.
                        val remaining = activity.notifications.filter { it.id != item.id }
                        activity.notifications = remaining
                        activity.renderNotifications(unreadCount, remaining)
                    }
                    .onFailure {
                        Toast.makeText(activity, "Gagal menghapus: " + it.message, Toast.LENGTH_SHORT).show()
                    }
                Unit
            }
            11 -> {
                val activity = receiver as PaymentCheckoutActivity
                // The product code and channel code come from the activity's own state. The JSON
                // payload and first argument come from the task.
                activity.apiClient.createPaymentOrder(
                    firstArg as String,
                    activity.productCode,
                    secondArg as JSONObject,
                    activity.channelCode,
                )
                    .onSuccess { info ->
                        activity.orderInfo = info
                        // The form hides and the order details appear only after a successful
                        // order.
                        activity.binding.checkoutForm.visibility = View.GONE
                        activity.binding.orderDetails.visibility = View.VISIBLE
                        activity.binding.progressLayout.visibility = View.GONE
                        activity.binding.tvProductTitle.text = info.productTitle
                        activity.binding.tvAmountUsd.text = info.amountUsdFormatted
                        activity.binding.tvAmountIdr.text = "\u2248 " + info.amountIdrFormatted
                        activity.binding.tvOrderId.text = "Order ID: " + info.orderId
                        activity.binding.tvPaymentMethod.text =
                            "Metode: " + info.channelName + " (" + info.provider.uppercase(Locale.ROOT) + ")"
                        activity.binding.tvInstructions.text = info.instructions
                        // isBlank treats whitespace-only values as empty, so a VA number like "  "
                        // hides the virtual account section.
                        if (!info.vaNumber.isBlank()) {
                            activity.binding.vaLayout.visibility = View.VISIBLE
                            activity.binding.tvVaBank.text = info.bankName.uppercase(Locale.ROOT) + " VIRTUAL ACCOUNT"
                            activity.binding.tvVaNumber.text = info.vaNumber
                        } else {
                            activity.binding.vaLayout.visibility = View.GONE
                        }
                        // The QR section follows the same blank rule as the virtual account
                        // section, and both can be visible together.
                        if (!info.qrString.isBlank()) {
                            activity.binding.qrLayout.visibility = View.VISIBLE
                            activity.binding.tvQrString.text = info.qrString
                        } else {
                            activity.binding.qrLayout.visibility = View.GONE
                        }
                        activity.binding.btnOpenCheckout.visibility =
                            if (!info.checkoutUrl.isBlank()) View.VISIBLE else View.GONE
                        activity.binding.btnSandboxPay.visibility =
                            if (info.mode == "builtin_sandbox") View.VISIBLE else View.GONE
                        // The previous status job is cancelled before the new one is stored, so
                        // only the newest job is referenced and running.
                        activity.statusJob?.cancel(null)
                        activity.statusJob = activity.lifecycleScope.launch(block = CheckoutTask(activity, 1))
                        // The checkout page opens automatically only outside "builtin_sandbox"
                        // mode and only when a URL exists. A sandbox order that has a URL shows
                        // the button but does not open the page.
                        if (info.mode != "builtin_sandbox" && !info.checkoutUrl.isBlank()) {
                            activity.openCheckoutUrl(info.checkoutUrl)
                        }
                    }
                    .onFailure {
                        // Failure restores the create button's enabled state and original label so
                        // the user can retry.
                        activity.binding.btnCreateOrder.isEnabled = true
                        activity.binding.btnCreateOrder.text = "Buat Tagihan & Bayar Sekarang"
                        Toast.makeText(activity, "Gagal membuat order: " + it.message, Toast.LENGTH_LONG).show()
                    }
                Unit
            }
            12 -> {
                val activity = receiver as PaymentCheckoutActivity
                // The order id comes from the existing PaymentOrderInfo. Success delegates all
                // status display to showOrderStatus.
                activity.apiClient.completeSandboxPayment((firstArg as PaymentOrderInfo).orderId, secondArg as String)
                    .onSuccess { info ->
                        activity.showOrderStatus(info)
                    }
                    .onFailure {
                        // Failure restores the sandbox button's enabled state and label for a
                        // retry.
                        activity.binding.btnSandboxPay.isEnabled = true
                        activity.binding.btnSandboxPay.text = "Simulasikan Pelunasan Instan (Mode Sandbox)"
                        Toast.makeText(activity, "Gagal verifikasi sandbox: " + it.message, Toast.LENGTH_LONG).show()
                    }
                Unit
            }
            13 -> {
                val outerScope = scope as CoroutineScope
                // Main.immediate skips a redispatch when the caller is already on the main thread.
                // The outer scope is passed into LifecycleTaskBlock together with the host and the
                // task.
                withContext(
                    Dispatchers.Main.immediate,
                    LifecycleTaskBlock(firstArg as LifecycleHost, outerScope, secondArg as LifecycleTask),
                )
                Unit
            }
            14 -> {
                val activity = receiver as SearchActivity
                activity.apiClient.deleteDriveFile((firstArg as DriveFile).id, secondArg as String)
                    .onSuccess {
                        Toast.makeText(activity, "File dihapus", Toast.LENGTH_SHORT).show()
                        // The search is re-run with the current trimmed input, and null text
                        // becomes an empty query.
                        val query = activity.binding.searchInput.text?.toString()?.trim() ?: ""
                        activity.performSearch(query)
                    }
                    .onFailure {
                        Toast.makeText(activity, "Gagal menghapus: " + it.message, Toast.LENGTH_SHORT).show()
                    }
                Unit
            }
            15 -> {
                val query = firstArg as String
                val activity = receiver as SearchActivity
                val result = activity.apiClient.searchAll(query, secondArg as String)
                // The progress bar is hidden before the result is checked, so it disappears on
                // both outcomes.
                activity.binding.progressBar.visibility = View.GONE
                result
                    .onSuccess {
                        activity.searchResult = it
                        // The same query that was sent is passed to showResults, not the current
                        // input text.
                        activity.showResults(query)
                    }
                    .onFailure {
                        Toast.makeText(activity, "Gagal mencari: " + it.message, Toast.LENGTH_SHORT).show()
                    }
                Unit
            }
            else -> {
                val plan = secondArg as StoragePlan
                val activity = receiver as StoragePlanActivity
                // Only the plan's code goes to the API, while its name is used for the success
                // message.
                val result = activity.apiClient.upgradeStorage(firstArg as String, plan.code)
                (activity.binding.progressBar as ProgressBar).visibility = View.GONE
                result
                    .onSuccess { user ->
                        activity.prefs.saveUser(user)
                        Toast.makeText(
                            activity,
                            "Selamat! Paket Anda berhasil ditingkatkan ke " + plan.name + "!",
                            Toast.LENGTH_LONG,
                        ).show()
                        // The saved user is written before RESULT_OK is set and the screen
                        // finishes. On failure the activity stays open with a toast.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    .onFailure {
                        Toast.makeText(activity, "Upgrade gagal: " + it.message, Toast.LENGTH_LONG).show()
                    }
                Unit
            }
        }
    }
}
