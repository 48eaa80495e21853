/*
 * Stands in for library and SDK internals that the merged TypedNetworkCallback's roles use: WorkManager's
 * network state tracker and its logger (the same logger's singleton form other SDK copies call), ad SDKs'
 * network monitors, connectivity observers/watchers, capability caches and active-network holders, and the
 * main-thread network change task. Called members only; the libraries run their own copies and nothing here
 * runs in this app.
 */
package unnamed

import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicBoolean

class Logger {
    fun debug() {}
    fun log(level: Int, kind: Int, message: String?) {}
    fun log() {}

    companion object {
        private val instance = Logger()
        @JvmStatic fun get() = instance
        @JvmStatic fun getInstance() = instance
        @JvmStatic fun tag(name: String?) = name
    }
}

object CoroutineStarter { @JvmStatic fun getMainHandler() = Handler(Looper.getMainLooper()) }

class NetworkChangeTask(callback: Any, available: Boolean, kind: Byte) : Runnable { override fun run() {} }

class NetworkMonitor {
    @JvmField val connected = AtomicBoolean()
    @JvmField var delegate: Any? = null

    companion object {
        private val instance = NetworkMonitor()
        @JvmStatic fun getInstance() = instance
    }
}

interface ConnectivityObserver { fun setNetworkAvailable(available: Boolean) }

interface ConnectivityWatcher { fun onConnectivityChanged(connected: Boolean) }

class NetworkCapabilityCache { @JvmField var capabilities: NetworkCapabilities? = null }

class ActiveNetworkHolder {
    @JvmField var network: Network? = null
    @JvmField var capabilities: NetworkCapabilities? = null
}

class NetworkStateTracker {
    fun readState(): Any? = null
    fun setState(state: Any?) {}

    companion object { @JvmField val TAG = "NetworkStateTracker" }
}
