/*
 * Stands in for an ad SDK's internal manager, load callback/error and main-thread executor, and LevelPlay's
 * revenue task, whose lambdas RunnableDispatcher holds (kinds 7-10 and 24). Called members only; nothing
 * here runs in this app.
 */
package unnamed

class AdSdkManager {
    fun setReady(ready: Boolean) {}

    companion object {
        @JvmField val instance: Lazy<AdSdkManager> = lazy { AdSdkManager() }
    }
}

class AdError2 @JvmOverloads constructor(@JvmField val code: Int = 0, @JvmField val message: String? = null)

class LoadError(@JvmField val code: Int, @JvmField val message: String?) {
    constructor(error: AdError2) : this(0, null)
}

interface LoadCallback {
    fun onFailure(error: LoadError)

    fun onError(error: AdError2)
}

class LoadedAd

class LoadedAdEvent(@JvmField val ad: LoadedAd)

class ErrorTask(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val kind: Byte) : Runnable {
    constructor(owner: Any?, first: Any?, second: Any?, kind: Byte) : this(first, second, kind)

    override fun run() {}
}

class MainThreadExecutor {
    fun post(task: Runnable) {}

    fun execute(task: Runnable) {}

    companion object {
        private val instance = MainThreadExecutor()
        @JvmField val INSTANCE = instance

        @JvmStatic fun getInstance() = instance

        @JvmStatic fun get() = instance

        @JvmStatic fun post(task: Runnable, delayMillis: Long) {}

        @JvmStatic fun postDelayed(task: Runnable, delayMillis: Long) {}
    }
}

class RevenueAdData {
    fun getCustomData(): String? = null
}

class RevenueTask {
    @JvmField val adData = RevenueAdData()
}
