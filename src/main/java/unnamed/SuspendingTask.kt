/*
 * Runs one suspending job picked by the mode byte, casting the two stored values and the receiver
 * to the types that job needs. Payment polling waits, then refreshes the activity's payment info
 * from the API until a terminal status or missing data ends it. Actor draining receives from a
 * channel and hands each message to another SuspendingTask until a shared counter reaches zero.
 * Thumbnail extraction is extractThumbnail in UploadListeners.kt.
 */
package unnamed

import android.net.Uri
import android.view.View
import androidx.core.content.ContextCompat
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity
import com.ixtafen.ravenlink.ui.UploadActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

/**
 * Suspending task whose behaviour is selected by [mode]:
 *  0 – collects the flow held in [pC] into the collector held in [arg]
 *  1 – polls the payment status of the [PaymentCheckoutActivity] held in [arg]
 *  2 – drains the message queue of the actor held in [arg]
 *  3 – handles a store message for the store held in [arg]
 *  else – extracts a video thumbnail for the [UploadActivity] in [pC] from the [Uri] in [arg]
 */
class SuspendingTask(
    private val pC: Any?,
    private val arg: Any?,
    private val mode: Byte,
) {
    /**
     * Leaves pC null, so this form suits only modes 1 to 3, which never read pC.
     */
    constructor(arg: Any?, mode: Byte) : this(null, arg, mode)

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(receiver: Any?) {
        // Each branch casts without checking, so a value of the wrong type throws
        // ClassCastException; the receiver is read only by modes 1 and 3.
        when (mode.toInt()) {
            0 -> (pC as Flow<Any?>).collect(arg as FlowCollector<Any?>)
            1 -> startPaymentStatusPolling(arg as PaymentCheckoutActivity, receiver as CoroutineScope)
            2 -> runActor(arg as sb2)
            3 -> handleMessage(arg as a32, receiver as n22)
            else -> extractThumbnail(pC as UploadActivity, arg as Uri)
        }
    }

    // Polls every 2.5 s until the order is paid, failed, or no longer available.
    private suspend fun startPaymentStatusPolling(activity: PaymentCheckoutActivity, scope: CoroutineScope) {
        while (scope.isActive) {
            delay(2500L)
            // A missing payment, a status already "paid", or a missing user id ends polling with
            // no further request.
            val current = activity.orderInfo ?: return
            if (current.status == "paid") return
            val userId = activity.prefs.userId ?: return
            // The returns inside onSuccess leave the whole polling function, because that lambda
            // is inline; on failure nothing changes and the next pass retries after another 2.5 s.
            activity.apiClient.getPaymentOrderStatus(current.orderId, userId).onSuccess { fresh ->
                if (fresh == null) return@onSuccess
                activity.orderInfo = fresh
                // Any other status keeps the loop going, and the stored info is replaced, so the
                // next request uses the fresh orderId.
                when (fresh.status) {
                    "paid"   -> return activity.showPaidResult(fresh)
                    "failed" -> return showPaymentFailed(activity)
                }
            }
        }
    }

    // A "failed" status hides the loader and shows the failure header.
    private fun showPaymentFailed(activity: PaymentCheckoutActivity) {
        activity.binding.loadingView.visibility = View.GONE
        activity.binding.statusText.text = "PEMBAYARAN GAGAL / KEDALUWARSA"
        activity.binding.statusText.setTextColor(ContextCompat.getColor(activity, R.color.accent_rose))
    }

    // Consumes queued messages until the pending-message counter drops to zero.
    @Suppress("UNCHECKED_CAST")
    private suspend fun runActor(actor: sb2) {
        val remaining = actor.d as AtomicInteger
        // Throws IllegalStateException if no message is pending, so callers must count a message
        // before starting this.
        check(remaining.get() > 0)
        // The do-while always consumes at least one message; with a count of 3, decrementAndGet
        // returns 2, 1, then 0 and the loop stops after three messages.
        do {
            (actor.a as CoroutineScope).coroutineContext.ensureActive()
            val consume = actor.b as SuspendingTask
            val channel = actor.c as Channel<Any?>
            // receive suspends until a message arrives, and the message becomes the receiver
            // passed to the consuming task's invoke.
            consume(channel.receive())
        } while (remaining.decrementAndGet() != 0)
    }

    // Read messages reload the data unless it is already available; update messages are applied.
    private suspend fun handleMessage(store: a32, message: n22) {
        if (message is l22) {
            when (val state = store.g.value as q42<*>) {
                is zx -> Unit
                is op1 -> if (state === message.a) store.e()
                sd2.a -> store.e()
                is qd0 -> error("Can't read in final state.")
            }
        } else if (message is m22) {
            store.b(message)
        }
    }
}
