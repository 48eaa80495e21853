/*
 * Stands in for Google Mobile Ads / Play services internals in package unnamed that the SDK classes of this
 * package call: the ad owner and its view and gesture handler, the popup and touch controllers, the
 * persistent state store, the open-measurement delegate, the safe-parcel writer and creator, the backoff
 * logger and clock, the connection result, the map-entry schema, and small provider interfaces. Called
 * members only; nothing here runs in this app.
 */
package unnamed

import android.app.PendingIntent
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.os.RemoteException
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.PopupWindow

class AdOwner {
    @JvmField var adView: AdView2? = null
    @JvmField var gestureHandler: GestureHandler? = null
    fun getScaleType(): ImageView.ScaleType? = null
}

interface AdView2 {
    fun getContainerView(): View?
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
class PopupController(@JvmField val dismissTask: DismissTask, @JvmField val handler: Handler, @JvmField var popupWindow: PopupWindow?)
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
    @JvmStatic fun beginObjectHeader(id: Int, parcel: Parcel): Int = parcel.dataPosition()
    @JvmStatic fun writeFieldHeader(parcel: Parcel, field: Int, size: Int) = parcel.writeInt(size shl 16 or field)
    @JvmStatic fun writeByteArray(parcel: Parcel, field: Int, bytes: ByteArray?) = parcel.writeByteArray(bytes)
    @JvmStatic fun writeList(parcel: Parcel, field: Int, list: List<*>?) = parcel.writeList(list)
    @JvmStatic fun finishObjectHeader(start: Int, parcel: Parcel) {}
}

class ParcelCreator<T>(@JvmField val kind: Byte) : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel): T = throw UnsupportedOperationException("kind $kind")
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<T?> = arrayOfNulls<Any?>(size) as Array<T?>
}

interface BackoffLogger { fun logBackoff(now: Long, attempts: Long, interval: Long, minSamples: Long, maxInterval: Long) }
interface Clock

interface UtilProvider { fun provide(): Any? }
class UtilAction(@JvmField val value: Any?, @JvmField val kind: Byte)

class ConnectionOutcome(@JvmField val errorCode: Int, @JvmField val resolution: PendingIntent?)
class FieldSchema(@JvmField val keyType: FieldType, @JvmField val valueType: FieldType)
