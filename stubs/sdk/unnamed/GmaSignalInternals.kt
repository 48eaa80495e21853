/*
 * Stands in for Google Mobile Ads' internal signal pieces that ConditionalSignalTask uses: the signal provider
 * interface, the async result and its fallback form, the ad executor, the result mapper, the error fallback and
 * the ad error it completes with; the signal generator binder interface SignalGeneratorStub dispatches to, its
 * proxy, the URIs callback and the event parcel; SignalGenerator's factories, listener provider, SDK info, signal
 * source info, fetch and generate callables and fallback. Called members only; nothing here runs in this app.
 */
package unnamed

import android.os.IBinder
import android.os.Parcel
import android.os.Parcelable
import java.util.concurrent.Executor

interface SignalProvider {
    fun getSignal(): Any?
    fun getSignalId(): Int
}
interface AsyncResult
interface AdExecutor : Executor
class FallbackFuture : FutureWrapper()
class ResultMapper { companion object { @JvmField val DEFAULT = ResultMapper() } }
class ErrorFallback(owner: Any?, kind: Byte)
class AdError3(message: String?, code: Int, kind: Byte)

interface SignalGeneratorApi {
    fun requestSignals(context: WrappedObject?, request: AdRequestParcel?, callback: ServiceCallback?) {}
    fun initialize(context: WrappedObject?) {}
    fun handleUriList(uris: List<*>?, context: WrappedObject?, callback: UrisCallback?) {}
    fun handleUriUpdate(uris: List<*>?, context: WrappedObject?, callback: UrisCallback?) {}
    fun handleUriRequest(uris: List<*>?, context: WrappedObject?, callback: UrisCallback?) {}
    fun handleUriResult(uris: List<*>?, context: WrappedObject?, callback: UrisCallback?) {}
    fun handleEvent(event: EventParcel?) {}
    fun handleObject(context: WrappedObject?) {}
    fun wrapWithTag(first: WrappedObject?, second: WrappedObject?, tag: String?, third: WrappedObject?): WrappedObject? =
        null
}
class SignalGeneratorProxy(remote: IBinder) :
    BinderProxy(remote, "com.google.android.gms.ads.internal.signals.ISignalGenerator"), SignalGeneratorApi
interface UrisCallback
object UrisCallbackStub { @JvmStatic fun fromBinder(binder: IBinder?): UrisCallback? = null }
class EventParcel {
    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<EventParcel> {
            override fun createFromParcel(source: Parcel) = EventParcel()
            override fun newArray(size: Int) = arrayOfNulls<EventParcel>(size)
        }
    }
}

class SignalFactories
class ListenerProvider
class SdkInfo
class SignalSourceInfo(
    @JvmField val name: String?, @JvmField val payload: Any?, @JvmField val enabled: Boolean, @JvmField val required: Boolean
)
class SignalFallback(name: String?, kind: Byte)
class SignalCallable(generator: Any?, kind: Byte)
class SignalFetchCallable(
    generator: Any?, name: String?, payloads: List<*>?, extras: android.os.Bundle?, enabled: Boolean, required: Boolean
)
