/* Stands in for Start.io's remote config holders (com.startapp.sdk.adsbase.remoteconfig) that TaskDispatcher 14, MediationLoadTask 1 and MetadataValueSupplier read. */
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
