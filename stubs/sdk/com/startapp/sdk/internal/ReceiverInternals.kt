/*
 * Stands in for Start.io's internal classes (com.startapp.sdk.internal) whose receivers and network callbacks
 * the merged MultiEventReceiver (4, 5) and TypedNetworkCallback (2, 3) hold: the power-state and screen
 * watchers, the per-network transport map, the downloader registry and the transport-type lookup (their
 * constructors as ComponentFactory and ServiceFactory call them). Called
 * members only; they never run in this app.
 */
package com.startapp.sdk.internal

import android.content.BroadcastReceiver
import android.net.Network
import android.net.NetworkCapabilities
import com.startapp.sdk.ads.video.downloader.impl.d

class m5 { fun `b$1`() {} }

class je() {
    constructor(context: android.content.Context?, factory: h5?, source: b9?, prefs: b9?) : this()
    @JvmField var o: BroadcastReceiver? = null
    @JvmField var l = false
    fun a(force: Boolean) {}
}

class j { @JvmField val c = HashMap<Network, Int>() }

class ob() {
    constructor(context: android.content.Context?) : this()
    @JvmField val b = Any()
    @JvmField val c = ArrayList<d>()
}

class w3(context: android.content.Context?, factory: h5?) {
    companion object { @JvmStatic fun a(capabilities: NetworkCapabilities?) = 0 }
}
