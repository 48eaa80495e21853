/*
 * Stands in for LevelPlay (IronSource mediation) init internals that MediationLoadTask's variant 0 drives: the
 * initializer with its listeners and retry state, the init handler and its server response with configurations,
 * the general and crash settings, the process-wide runtime settings and thread manager, the service locator's
 * data store, remote config and ANR reporter, the background job, session properties, cache registry, startup
 * monitor and logger. Called members only; nothing is fetched or reported: the server response is always absent.
 */
package unnamed

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Most members here return fixed empty results: fetchServerResponse gives null, ServerResponse's
 * two validity checks give false, the settings fields stay zero, false or null except
 * GeneralSettings.extras, and the callback, start and log methods have empty bodies.
 * ThreadManager.getExecutor lazily builds one single-thread pool, whatever poolSize holds. Code
 * driving these types therefore never sees a usable server response.
 */
class MediationInitializer {
    class SessionData { fun setUserId(userId: String?) {} }

    @JvmField var userId: String? = null
    @JvmField val sessionData = SessionData()
    @JvmField var initStartTime = 0L
    @JvmField var serverResponse: ServerResponse? = null
    @JvmField val retryHandler = Handler(Looper.getMainLooper())
    @JvmField val settingsRepository = SettingsRepository()
    @JvmField val listeners = ArrayList<Any?>()
    @JvmField var isRetry = false
    @JvmField var failureReported = false
    @JvmField var attempt = 0
    @JvmField var maxRetries = 0
    @JvmField var backoffLimit = 0
    @JvmField var retryDelaySeconds = 0
    @JvmField var failAfterAttempts = 0

    fun setState(state: Int) {}
    fun applyServerResponse(context: Context?, response: ServerResponse?) {}
}

class ServerResponse() {
    @JvmField val configurations = ProviderConfigurations()
    @JvmField val requestTag: String? = null
    @JvmField var origin = 0
    @JvmField var responseJson: JSONObject? = null
    @JvmField val adUnitSettings = AdUnitSettingsSet()

    constructor(context: Context?, appKey: String?, userId: String?, body: String?) : this()

    fun isValid() = false

    fun isValidResponse() = false
    fun getProviderOrder() = ArrayList<Any?>()
}

class ProviderConfigurations { @JvmField val applicationConfig: Any? = null }

class ApplicationConfig {
    @JvmField val metadata: Any? = null
    @JvmField val generalSettings: Any? = null
    @JvmField val crashSettings: Any? = null
    @JvmField val integrationCheck = false
}

class GeneralSettings {
    @JvmField val loadTimeout = 0
    @JvmField val retryLimit = 0
    @JvmField val cacheSize = 0
    @JvmField val poolSize = 0
    @JvmField val backgroundJobEnabled = false
    @JvmField val initEnabled = false
    @JvmField val extras: Any? = ExtraSettings()
}

class CrashSettings {
    @JvmField val enabled = false
    @JvmField val reportUrl: String? = null
    @JvmField val reportKeys: Any? = null
    @JvmField val reportLimit = 0
    @JvmField val reportTimeout = 0
    @JvmField val appKey: String? = null
    @JvmField val sdkVersion: String? = null
}

open class MediationInitHandler {
    @JvmField var settings: Any? = null

    fun fetchServerResponse(context: Context?, userId: String?, callback: DispatchCallback?): ServerResponse? = null
    fun reportInitDuration(requestTag: String?, duration: Long) {}
    fun applySettings(settings: Any?) {}
    fun onInitSuccess(providers: ArrayList<*>?, pair: CallbackPair?, configurations: ProviderConfigurations?) {}
    fun onInitFailed(reason: String?) {}
    fun onInitStillInProgress() {}
}

object MediationDefaults { @JvmField val handler = MediationInitHandler() }

class DispatchCallback(@JvmField val owner: Any?, @JvmField val kind: Byte)

object RuntimeSettings {
    @JvmField var loadTimeout = 0
    @JvmField var retryLimit = 0
    @JvmField var cacheSize = 0
}

object ThreadManager {
    @JvmField var poolSize = 0
    private val pool by lazy { ThreadPoolExecutor(1, 1, 0L, TimeUnit.SECONDS, LinkedBlockingQueue()) }

    @JvmStatic fun getExecutor() = pool
}

class SettingsRepository { fun update(settings: GeneralSettings?) {} }
class SyncResult
class SettingsSyncTask(@JvmField val repository: SettingsRepository?, @JvmField val result: SyncResult?)
class DataStore
class TaskAction(@JvmField val kind: Byte)
class AnrReporter { fun start() {} }

class ServiceLocator {
    class RemoteConfig { fun getJson() = JSONObject() }

    @JvmField val anrReporter = lazy { AnrReporter() }

    fun getDataStore() = DataStore()
    fun getRemoteConfig() = RemoteConfig()

    companion object { @JvmStatic fun get() = ServiceContainer() }
}

class InitBackgroundJob(dataStore: DataStore?, action: TaskAction?, locator: ServiceLocator?, executor: ThreadPoolExecutor?) {
    fun start(context: Context?) {}
}

object SessionProperties {
    @JvmStatic fun getInstance() = this
    fun put(key: String?, value: Any?) {}
}

object CacheRegistry {
    @JvmField val entries = ConcurrentHashMap<Any, Any>()
    @JvmStatic fun getInstance() = this
}

object StartupMonitor {
    @JvmField val instance = this
    fun onInitialized() {}
}

object LoggerManager {
    @JvmStatic fun getLogger() = this
    fun log(level: Int, tag: Int, message: String?) {}
}
