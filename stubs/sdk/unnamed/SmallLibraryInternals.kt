/*
 * Stands in for library and SDK internals that small waiting classes use: media3's audio-focus request pieces
 * (attributes provider, focus listener and its pre-O handler relay), material's shadow operation, Kotlin's
 * iterator base and index check, Tink's constant-time copy, a draw observer, overlay session/callback, a result
 * value, a media session client and its status, a video decoder/renderer pair, a view holder's container,
 * controller, presenter and host, a volume callback and task, an in-app browser callback and flow config, and
 * Play services' context initializer/value reader, an adapter callback and its source, a method request and a
 * suspending handler, Tink's parameters base, appcompat's menu presenter pieces and action-mode popup holder.
 * Called members only; the libraries run their own copies.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Handler
import com.google.android.material.shadow.ShadowRenderer

interface AudioAttributesProvider { fun get(): AudioAttributes }

interface AudioFocusListener : AudioManager.OnAudioFocusChangeListener

class LegacyAudioFocusListener(private val listener: AudioFocusListener, private val handler: Handler) : AudioManager.OnAudioFocusChangeListener {
    override fun onAudioFocusChange(focusChange: Int) { handler.post { listener.onAudioFocusChange(focusChange) } }
}

abstract class ShadowDrawable { abstract fun draw(transform: Matrix, shadowRenderer: ShadowRenderer, shadowSize: Int, canvas: Canvas) }

open class AbstractIteratorBase(kind: Byte)

object ArrayCopy {
    @JvmStatic fun checkPositionIndex(index: Int, size: Int) {
        if (index < 0 || index > size) throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    @JvmStatic fun conditionalCopy(output: LongArray, input: LongArray, flag: Int) {
        val mask = -flag
        for (i in 0 until 10) output[i] = (output[i].toInt() xor (mask and (output[i].toInt() xor input[i].toInt()))).toLong()
    }
}

class DrawObserver
class OverlaySession
class OverlayCallback
class ResultValue(@JvmField val value: Any?)
class ServiceClient
class ConnectionStatus

class VideoDecoder { fun releaseOutputBuffer(index: Int) {} }
class VideoRenderer { fun recordDroppedBuffers(droppedInputs: Int, droppedOutputs: Int) {} }

class ViewContainer {
    @JvmField var pendingUpdate = false
    fun refresh(force: Boolean) {}
}
class ItemController
class ItemPresenter
class HostContext

interface VolumeCallback
class VolumeChangeTask(observer: Any, kind: Byte) : Runnable { override fun run() {} }

interface BrowserCallback { fun onRendererGone() }
object FlowConfig { @JvmStatic fun shouldIntercept(url: String?) = false }

object ContextInitializer { @JvmStatic fun initialize(context: Context) {} }
object ContextValueReader { @JvmStatic fun read(context: Context, key: String): Any? = null }

interface AdapterCallback {
    fun onStart(source: CallbackSource)
    fun onPause()
    fun onResume()
    fun onEnd(source: CallbackSource)
}

class CallbackSource

class MethodRequest

interface SuspendingHandler { fun handle(first: Any?, second: Any?, continuation: kotlin.coroutines.Continuation<*>): Any? }

abstract class Parameters { abstract fun hasIdRequirement(): Boolean }

class OwnerHolder { @JvmField var controller: Any? = null }
class MenuItemAdapter
class MenuPresenter { @JvmField val container = ViewContainer() }

class PopupWindowHolder(@JvmField val popupWindow: android.widget.PopupWindow, @JvmField val anchor: android.view.View) {
    @JvmField var animation: androidx.core.view.ViewPropertyAnimatorCompat? = null
    @JvmField var animateEnabled = false
    @JvmField var contentView: android.view.View? = null
    @JvmField var pendingFlags = 0
    @JvmField var pending = false
    fun clearFlag(feature: Int) {}
}

class PopupAnimationListener(task: Any, kind: Byte) : androidx.core.view.ViewPropertyAnimatorListenerAdapter()
