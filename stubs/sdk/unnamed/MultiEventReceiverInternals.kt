/*
 * Stands in for library and SDK internals that the merged MultiEventReceiver's roles use: media3's becoming-noisy
 * manager and its audio-capabilities receiver state (route watcher, capability probe), ad SDKs' screen on/off
 * trackers, connection-type lookup and receiver owners/consumers, and a client holder's executor (also
 * androidx.core's pre-31 content info builder, whose fields DragPermissionHelper sets). Called members
 * only; the libraries run their own copies and nothing here runs in this app.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import androidx.core.view.ContentInfoCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.exoplayer.audio.AudioCapabilities
import org.json.JSONObject

class BecomingNoisyManager

open class ScreenStateTracker {
    @JvmField val observers = ArrayList<Any?>()
    @JvmField var screenOff = false
    fun dispatch(screenOff: Boolean, observers: List<*>) {}
}

class ScreenStateMonitor : ScreenStateTracker() {
    companion object { @JvmField val INSTANCE = ScreenStateMonitor() }
}

class AudioRouteWatcher {
    @JvmField var audioAttributes: AudioAttributes? = null
    @JvmField var routedDevice: AudioDeviceInfo? = null
    fun currentRoute(): Any? = null
    fun onCapabilitiesChanged(capabilities: AudioCapabilities) {}
}

object AudioCapabilityProbe {
    @JvmStatic fun fromIntent(context: Context, intent: Intent?, attributes: AudioAttributes?, device: AudioDeviceInfo?, route: Any?): AudioCapabilities =
        AudioCapabilities.DEFAULT_AUDIO_CAPABILITIES
}

class ReceiverTask(receiver: Any, context: Context, kind: Byte) : Runnable { override fun run() {} }

class ClientHolder : ClipDataBuilder {
    @JvmField var executor: Any? = null
    @JvmField var clipData: ClipData? = null
    @JvmField var flags = 0
    override fun build() = ContentInfoCompat.Builder(clipData!!, flags).build()
}

class PairHolder(@JvmField val first: Any?, @JvmField val second: Any?)

object ResourceUtils {
    @JvmStatic fun getConnectionType(context: Context?) = "none"
    @JvmStatic fun toHashMap(json: JSONObject?) = HashMap<String, Any?>()
    @JvmStatic fun toJson(context: Context?, status: Any?) = JSONObject()
    @JvmStatic fun collectStatus(context: Context?): Any? = null
    @JvmStatic fun errorFor(adUnit: Any?): Any? = null
}

interface StateObserver { fun onStateChanged(state: Int) }

interface RefreshTarget { fun refresh() }

interface IntentConsumer { fun accept(intent: Intent) }

interface ReceiverOwner { fun onBroadcast() }
