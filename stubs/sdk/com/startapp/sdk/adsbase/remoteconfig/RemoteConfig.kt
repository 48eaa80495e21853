/* Stands in for Start.io's remote config holders (com.startapp.sdk.adsbase.remoteconfig) that TaskDispatcher 14 and MediationLoadTask 1 read. */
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
