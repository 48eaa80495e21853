/*
 * Stands in for Unity/IronSource LevelPlay's internal ad-instance types in package unnamed (ad and banner
 * instance factories, instance data, the ad unit controller) and its internal log channel, which
 * CallbackAdapter and FlowOps name. Nothing here runs in this app.
 */
package unnamed

import java.lang.ref.WeakReference

class AdInstanceData

class AdInstancePayload

class WeakReferenceDelegate {
    @JvmField var reference: WeakReference<Any>? = null
}

open class BaseAdInstance {
    @JvmField val ownerDelegate = WeakReferenceDelegate()
}

class FullscreenAdInstance : BaseAdInstance()

class AdUnitController {
    fun createAdInstance(data: AdInstanceData?, payload: AdInstancePayload?): FullscreenAdInstance = FullscreenAdInstance()
}

interface AdInstanceFactory {
    fun createAdInstance(data: AdInstanceData, payload: AdInstancePayload): BaseAdInstance
}

class BannerInstanceData

object BannerInstanceDataFactory {
    @JvmStatic fun create(request: Any?, id: Any?, flag: Boolean): BannerInstanceData = BannerInstanceData()
}

class BannerAdInstance(formatter: Any?, data: BannerInstanceData?, presenter: Any?, callback: Any?)

interface BannerInstanceFactory {
    fun createBannerInstance(flag: Boolean): BannerAdInstance
}

enum class LogChannel {
    INTERNAL;

    fun log() {}
    fun log(message: String?) {}
}
