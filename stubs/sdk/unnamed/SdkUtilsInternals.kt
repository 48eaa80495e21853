/*
 * Stands in for library and SDK internals that the merged SdkUtils's roles use: the strategy interfaces it
 * implements (time source, profile-install result callback, list recycler, protobuf enum map and default-instance
 * factory, Glide transcoder, Unity's data-store provider), Glide's private byte-buffer slice and StringLoader,
 * protobuf's UTF-8 helpers and parse error, material's tab view content size, OMSDK's attestation listener, and
 * IronSource/Unity's shared store, preference stores, device-info collector and init-source switch maps. Called
 * members only; the libraries run their own copies and nothing here runs in this app.
 */
package unnamed

import android.content.Context
import android.net.Uri
import android.view.View
import android.webkit.WebView
import androidx.webkit.JavaScriptReplyProxy
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebViewCompat
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import org.json.JSONObject
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation

interface TimeSource { fun getTimeMillis(): Long }
interface InstallResultCallback { fun logInstallResult(code: Int, detail: Serializable?) }
interface ObjectRecycler { fun clearList(list: Any?) }
interface EnumMapper { fun fromInteger(number: Any?): Any? }
interface InstanceFactory { fun createInstance(): Any? }
interface DataTranscoder { fun wrapBuffer(resource: Resource<*>, options: Options): Resource<*>? }
interface StoreProvider { fun loadDataStore(continuation: Continuation<*>): Any? }

enum class NumberedEnum {
    UNRECOGNIZED;

    companion object { @JvmStatic fun forNumber(number: Int): NumberedEnum? = null }
}

class DefaultValue

class AssetUriLoader(inner: Loader, kind: Byte) : Loader()

class ArraySlice(kind: Int) {
    @JvmField var data: Any? = null
    @JvmField var offset = 0
    @JvmField var limit = 0
}

object BufferUtils { @JvmField val bufferRef = AtomicReference<ByteArray>() }

class MalformedDataException : IOException() {
    companion object { @JvmStatic fun invalidUtf8() = MalformedDataException() }
}

object Utf8Decoding {
    @JvmStatic fun decodeTwoBytes(b1: Byte, b2: Byte, out: CharArray, pos: Int) {}
    @JvmStatic fun decodeThreeBytes(b1: Byte, b2: Byte, b3: Byte, out: CharArray, pos: Int) {}
    @JvmStatic fun decodeFourBytes(b1: Byte, b2: Byte, b3: Byte, b4: Byte, out: CharArray, pos: Int) {}
}

object Utf8Validation { @JvmStatic fun incompleteState(bytes: ByteArray, index: Int, limit: Int) = -1 }

interface ExecutorTask : Runnable

class FunctionReferenceAdapter(arity: Int, receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int, kind: Byte)

class TaskAdapter(reference: FunctionReferenceAdapter, kind: Byte) : ExecutorTask { override fun run() {} }

class AttestationHandler(view: WebView, owner: Any?)

class AttestationMessageListener(handler: AttestationHandler) : WebViewCompat.WebMessageListener {
    override fun onPostMessage(view: WebView, message: WebMessageCompat, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: JavaScriptReplyProxy) {}
}

class KeyValueStore {
    @JvmField val values = ConcurrentHashMap<String, Any>()
    fun put(key: String, value: Any?) { if (value != null) values[key] = value }
}

object SharedDataHolder { @JvmField val store = KeyValueStore() }

class PreferenceStore(context: Context, name: String)

object PreferenceStoreMappings { @JvmField val mapping = intArrayOf(1, 2, 3, 4) }

object InitModeMappings { @JvmField val mapping = intArrayOf(1, 2, 3) }

object BranchErrors { @JvmStatic fun noBranchMatched() {} }

object DeviceInfoCollector { @JvmStatic fun collect(keys: List<String>) = JSONObject() }

enum class InitSource(@JvmField val value: Boolean) { LEVEL_PLAY_INIT(false), EXTERNAL_MEDIATION_INIT(true) }

class TabContentView(context: Context) : View(context) {
    fun getContentWidth() = 0
    fun getContentHeight() = 0
}
