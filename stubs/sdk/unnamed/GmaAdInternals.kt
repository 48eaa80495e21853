/*
 * Stands in for Google Mobile Ads / Play services internals in package unnamed that the SDK classes of this
 * package call: the ad owner and its view and gesture handler, the popup and touch controllers, the
 * persistent state store, the open-measurement delegate, the safe-parcel writer and creator, the backoff
 * logger (merged with the reward item) and clock, the full-screen and overlay callbacks and the
 * ad-overlay binder interface, the listener set and active-view tracker, the binder stub and proxy bases with their parcel helpers and the wrapped remote object, the connection result, the map-entry schema, and small provider interfaces. Called
 * members only; nothing here runs in this app.
 */
package unnamed

import android.app.PendingIntent
import android.os.BadParcelableException
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow

class AdOwner(vararg parts: Any?) {
    @JvmField var adView: AdView2? = null
    @JvmField val loadedAdUnits: MutableMap<String, Boolean> = HashMap()
    fun updateAdState(state: Any?, assets: Map<*, *>?, extras: Map<*, *>?, loaded: Boolean) {}
    @JvmField var gestureHandler: GestureHandler? = null
    fun getScaleType(): ImageView.ScaleType? = null
}

interface AdView2 {
    fun getContainerView(): View?
    fun getLoadState(): Any?
    fun zzh(): Map<*, *>?
    fun zzi(): Map<*, *>?
}

interface GestureHandler {
    fun performClick(view: View?, container: View?, assets: Map<*, *>?, extras: Map<*, *>?, flag: Boolean, scaleType: ImageView.ScaleType?, type: Int)
}

interface v96 { fun zzb(): Any? }
interface aa6 { fun zzb(): Set<*>? }
class hp4(@JvmField val items: Set<*>?)

interface FirstListener
interface SecondListener
interface ThirdListener

interface DismissTask : Runnable
class PopupController(@JvmField val dismissTask: DismissTask, @JvmField val handler: Handler, @JvmField var popupWindow: PopupWindow?) {
    @JvmField var listView: android.widget.ListView? = null
    fun dismiss() {}
}
class TouchState { @JvmField var downEvent: MotionEvent? = null }
interface TouchClickHandler { fun zza() }
class TouchController(@JvmField val touchState: TouchState, @JvmField val clickHandler: TouchClickHandler)

class AdStateStore {
    @JvmField var persistentData: String? = null
    @JvmField var clickData: String? = null
    @JvmField var clickDataExpiry = 0L
    fun persist() {}
}

interface MeasurementDelegate {
    @Throws(RemoteException::class) fun initialize()
    @Throws(RemoteException::class) fun setView(view: ParcelableSource)
    @Throws(RemoteException::class) fun start(): Boolean
}

abstract class AbstractParcelable : Parcelable {
    override fun describeContents() = 0
}

object ParcelWriter {
    /**
     * Writes nothing and just returns the current position, unlike Play services'
     * SafeParcelWriter, which writes an object header with a placeholder length here for
     * finishObjectHeader to fill in.
     */
    @JvmStatic fun beginObjectHeader(id: Int, parcel: Parcel): Int = parcel.dataPosition()
    /**
     * Always packs the size into the high 16 bits, whereas SafeParcelWriter switches to a long
     * header once the size reaches 65535: the field id with all high 16 bits set, then the size as
     * a separate int.
     */
    @JvmStatic fun writeHeader(parcel: Parcel, field: Int, size: Int) = parcel.writeInt(size shl 16 or field)
    /**
     * The field number is ignored here and in the other write methods below, so no field header
     * comes before the value, whereas SafeParcelWriter writes one before each field so a reader
     * can find fields by number.
     */
    @JvmStatic fun writeByteArray(parcel: Parcel, field: Int, bytes: ByteArray?) = parcel.writeByteArray(bytes)
    @JvmStatic fun writeList(parcel: Parcel, field: Int, list: List<*>?) = parcel.writeList(list)
    @JvmStatic fun writeString(parcel: Parcel, field: Int, value: String?) = parcel.writeString(value)
    @JvmStatic fun writeBinder(parcel: Parcel, value: ParcelableSource?) = parcel.writeStrongBinder(value?.value as IBinder?)
    @JvmStatic fun writeStringArray(parcel: Parcel, field: Int, value: Array<String?>?) = parcel.writeStringArray(value)
    @JvmStatic fun writeStringList(parcel: Parcel, field: Int, value: List<String?>?) = parcel.writeStringList(value)
    @JvmStatic fun writeParcelable(parcel: Parcel, field: Int, value: Parcelable?, flags: Int) = parcel.writeParcelable(value, flags)
    /**
     * Does nothing, where SafeParcelWriter goes back to the header written by beginObjectHeader
     * and fills in the object's length.
     */
    @JvmStatic fun finishObjectHeader(start: Int, parcel: Parcel) {}
}

class ParcelCreator<T>(@JvmField val kind: Byte) : Parcelable.Creator<T> {
    /**
     * Every kind throws, so no object written through these stubs can be read back, while a real
     * Parcelable.Creator rebuilds the object from the parcel.
     */
    override fun createFromParcel(source: Parcel): T = throw UnsupportedOperationException("kind $kind")
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}

class BackoffLogger(@JvmField val value: Any?, @JvmField val kind: Byte) : com.google.android.gms.ads.rewarded.RewardItem() {
    fun logBackoff(now: Long, attempts: Long, interval: Long, minSamples: Long, maxInterval: Long) {}
}

interface RewardItem2
abstract class FullScreenCallbackBase {
    abstract fun onAdFailedToShow(adError: com.google.android.gms.ads.internal.client.zze)
    abstract fun onAdClicked()
    abstract fun onAdDismissed()
    abstract fun onAdShown()
    abstract fun onAdImpression()
    abstract fun onAdEvent(adEventType: Int)
    abstract fun onRewardEarned(rewardItem: RewardItem2)
}

interface AdOverlayDelegate : com.google.android.gms.ads.internal.overlay.zzr
interface RewardedRtbCallback {
    fun onAdFailed(error: com.google.android.gms.ads.internal.client.zze?)
    fun zze()
    fun zzf(message: String?)
}
interface RtbLoadCallback {
    fun onFailure(error: com.google.android.gms.ads.internal.client.zze?)
    fun zzj()
    fun onFailureWithCode(code: Int, message: String?)
}
interface RtbAdapter
class RewardedLoadRequest(@JvmField val callback: Any?)
interface AdListener2 { fun handleEvent(request: AdRequest2) }
open class AdListenerSet(@JvmField val listeners: Set<*>?) {
    fun notifyListeners(action: Any?) {}
    fun registerListener(listener: Any?, executor: java.util.concurrent.Executor?) {}
}
interface AdRequestCallback {
    fun onAdFailed(error: AdLoadError)
    fun zzc(error: com.google.android.gms.ads.internal.client.zze?)
    fun zze()
}
interface AdRequestParams
class AdapterResponse {
    @JvmField val altId: String? = null
    @JvmField val id: String? = null
    @JvmField val extras = org.json.JSONObject()
    @JvmField val networkName: String? = null
    @JvmField val sourceId: String? = null
    @JvmField val placementId: String? = null
    @JvmField val creativeId: String? = null
    @JvmField val lineItemId: String? = null
}
class PendingResponse
class ScheduledTimeoutRunnable(@JvmField val target: Any?, @JvmField val kind: Byte) : Runnable { override fun run() {} }
class ErrorCallbackAction(@JvmField val error: Any?, @JvmField val kind: Byte)
class ClientErrorAction(@JvmField val error: Any?, @JvmField val kind: Byte)
class AdClientRequestAdapter { companion object { @JvmField val DEFAULT_ACTION = AdClientRequestAdapter() } }
class TrackingConfig(@JvmField val enabled: Boolean)
class ViewTimer { fun zzb(delayMillis: Long) {} }
class ActiveViewTracker(context: android.content.Context?, view: View?) {
    @JvmField val listeners: MutableSet<Any?> = HashSet()
    @JvmField val timer = ViewTimer()
    fun setMode(mode: Int) {}
    companion object { @JvmField val DEFAULT_DELAY = 0L }
}
interface AdEventCallback { fun onAppEvent(adData: String?, tag: String?) }
interface AdSignalCallback { fun onBundleEvent(event: android.os.Bundle?, session: String?) }
interface ControllerClient { fun dispatch(event: CloseEvent) }
enum class CloseEvent { OVERLAY_STATE_CHANGED, OVERLAY_FINISHED, DEFAULT, AD_IMPRESSION }
interface Clock
interface AdSizeProvider
interface SignalsTimeoutPolicy

interface UtilProvider { fun provide(): Any? }
class UtilAction(@JvmField val value: Any?, @JvmField val kind: Byte)

class ConnectionOutcome(@JvmField val errorCode: Int, @JvmField val resolution: PendingIntent?)
class FieldSchema(@JvmField val keyType: FieldType, @JvmField val valueType: FieldType)

object ParcelUtils {
    @JvmField val CLASS_LOADER: ClassLoader? = ParcelUtils::class.java.classLoader
    @JvmStatic fun enforceNoDataAvail(parcel: Parcel) {
        val left = parcel.dataAvail()
        if (left > 0) throw BadParcelableException("Parcel data not fully consumed, unread size: $left")
    }
    @JvmStatic fun readParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? = if (parcel.readInt() == 0) null else creator.createFromParcel(parcel)
    @JvmStatic fun writeParcelable(parcel: Parcel, value: Parcelable?) {
        if (value == null) parcel.writeInt(0) else { parcel.writeInt(1); value.writeToParcel(parcel, 1) }
    }
    @JvmStatic fun writeStrongInterface(parcel: Parcel, value: Any?) = parcel.writeStrongBinder((value as? IInterface)?.asBinder())
    @JvmStatic fun writeValue(parcel: Parcel, value: Any?) = if (value is IInterface) writeStrongInterface(parcel, value) else writeParcelable(parcel, value as Parcelable?)
}

abstract class BinderStub(descriptor: String) : Binder(), IInterface {
    init { attachInterface(this, descriptor) }
    override fun asBinder(): IBinder = this
    @Throws(RemoteException::class)
    open fun dispatchTransaction(code: Int, data: Parcel, reply: Parcel, flags: Int): Boolean = false
    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean =
        (reply != null && dispatchTransaction(code, data, reply, flags)) || super.onTransact(code, data, reply, flags)
}

open class BinderProxy(private val remote: IBinder, private val descriptor: String) : IInterface {
    override fun asBinder() = remote
    fun obtainRequest(): Parcel = Parcel.obtain().apply { writeInterfaceToken(descriptor) }
    @Throws(RemoteException::class)
    fun transactRequest(code: Int, data: Parcel): Parcel {
        val reply = Parcel.obtain()
        try { remote.transact(code, data, reply, 0); reply.readException() } catch (e: RuntimeException) { reply.recycle(); throw e } finally { data.recycle() }
        return reply
    }
    @Throws(RemoteException::class)
    fun transactAndRecycle(code: Int, data: Parcel) = transactRequest(code, data).recycle()
}

open class BaseBinderProxy(remote: IBinder, descriptor: String, kind: Byte) : BinderProxy(remote, descriptor) {
    fun obtainData() = obtainRequest()
    @Throws(RemoteException::class) fun transact(code: Int, data: Parcel) = transactRequest(code, data)
}

class WrappedObject(@JvmField val binder: IBinder?)

interface GassClearcutInterface {
    fun initialize(source: ParcelableSource?, name: String?)
    fun reset()
    fun setEventCode(code: Int)
    fun setEventFlags(flags: Int)
    fun logEvent(bytes: ByteArray?)
    fun flush()
}

interface CustomTemplateAdInterface : IInterface
class CustomTemplateAdProxy(binder: IBinder) : BinderProxy(binder, "com.google.android.gms.ads.internal.formats.client.INativeCustomTemplateAd"), CustomTemplateAdInterface
interface CustomClickCallback { fun onCustomClick(ad: CustomTemplateAdInterface?, assetName: String?) }

interface RewardedAdLoadCallback2 {
    fun onAdLoaded()
    fun onAdFailedToLoad(errorCode: Int)
    fun onAdFailedToLoadWithError(error: com.google.android.gms.ads.internal.client.zze?)
}

interface RemoteCallback : IInterface
interface RemoteAdService {
    @Throws(RemoteException::class) fun requestAdInfo(request: com.google.android.gms.ads.internal.client.zzbu?, callback: RemoteCallback?)
}

interface ClientAdapter : IInterface
interface ManagerCallback : IInterface
interface H5AdsManager : IInterface
class H5AdsManagerProxy(binder: IBinder) : BinderProxy(binder, "com.google.android.gms.ads.internal.h5.client.IH5AdsManager"), H5AdsManager
interface AdsManagerCreator {
    @Throws(RemoteException::class) fun newAdsManager(source: ParcelableSource?, adapter: ClientAdapter?, callback: ManagerCallback?): H5AdsManager?
}

interface AdOverlayInterface : IInterface {
    @Throws(RemoteException::class) fun onCreate(state: android.os.Bundle?) {}
    @Throws(RemoteException::class) fun onStart() {}
    @Throws(RemoteException::class) fun onRestart() {}
    @Throws(RemoteException::class) fun onResume() {}
    @Throws(RemoteException::class) fun onPause() {}
    @Throws(RemoteException::class) fun onSaveInstanceState(state: android.os.Bundle?) {}
    @Throws(RemoteException::class) fun onStop() {}
    @Throws(RemoteException::class) fun onDestroy() {}
    @Throws(RemoteException::class) fun onPostCreate() {}
    @Throws(RemoteException::class) fun onBackPressed() {}
    @Throws(RemoteException::class) fun isActive() = false
    @Throws(RemoteException::class) fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {}
    @Throws(RemoteException::class) fun onFinish() {}
    @Throws(RemoteException::class) fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>?, grantResults: IntArray?) {}
}
class AdOverlayProxy(binder: IBinder) : BinderProxy(binder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay"), AdOverlayInterface
