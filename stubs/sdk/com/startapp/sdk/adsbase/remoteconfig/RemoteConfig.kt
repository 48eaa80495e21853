/* Stands in for Start.io's remote config holders (com.startapp.sdk.adsbase.remoteconfig) that TaskDispatcher 14, MediationLoadTask 1, MetadataValueSupplier, ComponentFactory and ServiceFactory read. */
package com.startapp.sdk.adsbase.remoteconfig

class ComponentInfoEventConfig {
    fun a(flag: Long): Boolean = false
}

class MraidMetadata {
    fun b(): ComponentInfoEventConfig? = null
}

class MetaData {
    class RedirectConfig {
        fun m() = false
        fun k() = 0f
    }

    private val redirect = RedirectConfig()

    fun g() = redirect
    fun h(): com.startapp.sdk.adsbase.crashreport.ANRRemoteConfig? = null
    fun a0(): WvfMetadata? = null
    fun u(): HttpClientConfig? = null

    companion object {
        private val instance = MetaData()

        @JvmStatic fun A() = instance
    }
}

class EventTracerMetadata {
    fun a(): String? = null
    fun b(): String? = null
    fun c(): String? = null
    fun e(): Int = 0
    fun f(): Set<String>? = null
}

class WeightedChoice { fun a(): String? = null }
class WvfMetadata { fun c(): WeightedChoice? = null }

class TimeoutConfig {
    fun a() = 0L
    fun b() = 0L
    fun c() = 0L

    companion object { @JvmField val a = TimeoutConfig() }
}

class HttpClientConfig { fun c(): TimeoutConfig? = null }
