/*
 * Stands in for IronSource Ad Quality internals that PluginLoader and LayoutChangeHandler name: the class checks
 * of the plugin loader with its map helper and task owner source, and the layout hooks' interface, tracker state,
 * shared layout listener, overlay manager and overlay task. Called members only; nothing here runs in this app.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

interface ClassCheck {
    fun check()
    fun className(): String?
}

open class NoClassCheck : ClassCheck {
    override fun check() {}
    override fun className(): String? = null
}

class FirstPrimaryCheck(kind: Byte) : NoClassCheck()
class FirstSecondaryCheck(kind: Byte) : NoClassCheck()
class SecondPrimaryCheck : NoClassCheck()
class SecondSecondaryCheck : NoClassCheck()
class ThirdPrimaryCheck : NoClassCheck()
class ThirdSecondaryCheck : NoClassCheck()

object MapHelper {
    @JvmStatic fun putEntry(checks: Array<ClassCheck>, map: MutableMap<Any?, Any?>, key: String?, first: String?, second: String?): String? = key
}

object TaskOwnerProvider { @JvmStatic fun get() = TaskOwner() }

interface ViewLayoutHook {
    fun removeLayoutListener(key: View)
    fun addLayoutListener(target: View)
}

class AddLayoutChangeTask : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {}
}

class LayoutTrackerState(@JvmField val f: AddLayoutChangeTask) { @JvmField val i = HashMap<View, Any?>() }

class OverlayManager {
    @JvmField var a: Any? = null
    @JvmField val b = HashMap<Any?, Any?>()

    companion object { @JvmStatic fun c(manager: OverlayManager, group: ViewGroup, task: OverlayAttachTask) {} }
}

class OverlayAttachTask(@JvmField val manager: OverlayManager, @JvmField val group: ViewGroup, @JvmField val kind: Byte)
