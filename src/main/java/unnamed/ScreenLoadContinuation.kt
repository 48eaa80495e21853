/*
 * Suspending bodies for a worker, flow and state helpers, a referrer-client connection and three
 * screens. Each screen function awaits one ApiClient call, then updates its views from the
 * returned Result and shows a toast on failure.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture
import com.android.installreferrer.api.InstallReferrerClient
import com.ixtafen.ravenlink.ui.PaymentCheckoutActivity
import com.ixtafen.ravenlink.ui.RegisterActivity
import com.ixtafen.ravenlink.ui.StoragePlanActivity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun CoroutineWorker.runWork() {
    // The worker's future is settled with doWork's result, or with any Throwable it throws,
    // including cancellation, so a waiter on the future always gets an outcome.
    // WorkManager 2.10 keeps CoroutineWorker's own future internal, so this one is local.
    val future = SettableFuture.create<ListenableWorker.Result>()

    try {
        val result = doWork()

        future.set(result)
    } catch (th: Throwable) {
        future.setException(th)
        throw th
    }
}

suspend fun Flow<*>.drainFlow() {
    collect(NoOpEmitter.INSTANCE)
}

suspend fun StateHolder.awaitStateSource(): Any? {
    return source.await()
}

suspend fun PaymentCheckoutActivity.loadPaymentMethods() {
    val localResult = apiClient.getPaymentMethods()
    binding.apply {
        progressBar.visibility = View.GONE
        localResult.onSuccess { result ->
            result ?: return@onSuccess
            if (result.usdToIdrRate > 100.0) {
                prefs.usdToIdrRate = result.usdToIdrRate
                refreshPrices(amountUsd, result.usdToIdrRate)
            }
            gatewayModeText.text = if (result.sandboxMode) "SANDBOX TEST" else "LIVE GATEWAY"
            methods = result.methods
            // Keeps the earlier selection while it is still offered, otherwise falls back to the
            // first method. An empty list leaves the selection as it was, but the pay button is
            // disabled below.
            if (methods.isNotEmpty() && methods.none { it.id == selectedMethodId }) {
                selectedMethodId = methods.first().id
            }
            val domestic = methods.filter { it.region == "domestic" }
            val international = methods.filter { it.region == "international" }
            // Clearing before rebuilding keeps a reload from duplicating cards. Methods whose
            // region is neither value get no card.
            domesticMethodsContainer.removeAllViews()
            internationalMethodsContainer.removeAllViews()
            paymentMethodViews.clear()
            domesticTitle.visibility = if (domestic.isNotEmpty()) View.VISIBLE else View.GONE
            domesticSection.visibility = if (domestic.isNotEmpty()) View.VISIBLE else View.GONE
            domestic.forEach { domesticMethodsContainer.addView(createMethodCard(it)) }
            internationalTitle.visibility = if (international.isNotEmpty()) View.VISIBLE else View.GONE
            internationalSection.visibility = if (international.isNotEmpty()) View.VISIBLE else View.GONE
            international.forEach { internationalMethodsContainer.addView(createMethodCard(it)) }
            updateTotals()
            btnCreateOrder.isEnabled = methods.isNotEmpty()
        }
        // This return leaves loadPaymentMethods itself, since apply is inline. A success therefore
        // ends here without a toast.
        val error = localResult.exceptionOrNull() ?: return
        Toast.makeText(this@loadPaymentMethods, "Gagal memuat metode bayar: ${error.message}", Toast.LENGTH_LONG).show()
    }
}

suspend fun RegisterActivity.prefillReferralCode() {
    val gotCode = ShareLinkHelper.getInstance().checkDeferredInstall(this, apiClient, prefs)
    // Fills only an empty field, so a code the user already typed is never overwritten.
    if (gotCode && binding.referralCodeInput.text.isNullOrBlank()) {
        val referralCode = prefs.pendingReferralCode
        if (!referralCode.isNullOrBlank()) binding.referralCodeInput.setText(referralCode)
    }
}

suspend fun Context.connectReferrerClient(): String? = suspendCancellableCoroutine { continuation ->
    val appContext: Context? = applicationContext
    // A null application context or a failing constructor resumes with null instead of throwing.
    val client = try {
        if (appContext == null) {
            throw IllegalArgumentException("Please provide a valid Context.")
        }
        InstallReferrerClient.newBuilder(appContext).build()
    } catch (unused: Throwable) {
        if (continuation.isActive) continuation.resume(null)
        return@suspendCancellableCoroutine
    }
    // Registered before the connection starts, so cancelling at any later point ends the client's
    // connection.
    continuation.invokeOnCancellation {
        client.endConnection()
    }
    try {
        client.startConnection(ReferrerStateListener(client, continuation, 9))
    } catch (unused2: Throwable) {
        ShareLinkHelper.safeResume(client, continuation, null)
    }
}

suspend fun StoragePlanActivity.loadPlans() {
    val plansResult = apiClient.getStoragePlans()
    (binding.progressBar as ProgressBar).visibility = View.GONE
    // The progress bar is hidden before the result is checked, so it also disappears on failure.
    // On success the adapter gets the plan list plus the current plan from prefs.
    plansResult.onSuccess { planList ->
        val activePlan = prefs.plan
        val adapter = MultiTypeListAdapter(planList, activePlan, ActionFunction(this, 17))
        (binding.listView as RecyclerView).adapter = adapter
    }.onFailure { throwable ->
        Toast.makeText(this, "Gagal memuat paket: ${throwable.message}", Toast.LENGTH_SHORT).show()
    }
}
