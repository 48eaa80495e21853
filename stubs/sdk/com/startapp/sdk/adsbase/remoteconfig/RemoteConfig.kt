/* Stands in for Start.io's remote config holders (com.startapp.sdk.adsbase.remoteconfig) that TaskDispatcher 14 reads. */
package com.startapp.sdk.adsbase.remoteconfig

class ComponentInfoEventConfig {
    fun a(flag: Long): Boolean = false
}

class MraidMetadata {
    fun b(): ComponentInfoEventConfig? = null
}
