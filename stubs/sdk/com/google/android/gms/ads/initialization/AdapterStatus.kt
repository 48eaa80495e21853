/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.initialization (see ../Ads.kt): an adapter's start-up status. */
package com.google.android.gms.ads.initialization

interface AdapterStatus {
    enum class State { NOT_READY, READY }

    fun getInitializationState(): State
    fun getDescription(): String
    fun getLatency(): Int
}
