/*
 * Coroutine body started by the checkout screen after an order is made; its work stands in
 * SuspendingTask (kind 1 polls the order's status).
 */
package unnamed

import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity
import kotlinx.coroutines.CoroutineScope

class CheckoutTask(private val activity: PaymentCheckoutActivity, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SuspendingTask(activity, kind.toByte())(scope)
}
