/*
 * Stands in for Google Mobile Ads' internal signal pieces that ConditionalSignalTask uses: the signal provider
 * interface, the async result and its fallback form, the ad executor, the result mapper, the error fallback and
 * the ad error it completes with. Called members only; nothing here runs in this app.
 */
package unnamed

import java.util.concurrent.Executor

interface SignalProvider {
    fun getSignal(): Any?
    fun getSignalId(): Int
}
interface AsyncResult
interface AdExecutor : Executor
class FallbackFuture : AdFuture()
class ResultMapper { companion object { @JvmField val DEFAULT = ResultMapper() } }
class ErrorFallback(owner: Any?, kind: Byte)
class AdError3(message: String?, code: Int, kind: Byte)
