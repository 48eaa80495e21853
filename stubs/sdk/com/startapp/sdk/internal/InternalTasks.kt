/*
 * Stands in for Start.io's internal classes (com.startapp.sdk.internal) whose lambdas TaskDispatcher (14, 20 and
 * the timing report) and DispatchTask (4, 10) hold: the JSON request client and its transport, the MRAID bridge,
 * the timing reporter, the video loaders and MetadataValueSupplier's metadata source (a9). Called members only;
 * they never run in this app.
 * The value factory (h5), lazy holder (b9) and request pieces also take the arguments ComponentFactory and
 * ServiceFactory build them with.
 */
package com.startapp.sdk.internal

import com.startapp.sdk.ads.video.VideoAdDetails
import com.startapp.sdk.ads.video.vast.VASTErrorCodes
import com.startapp.sdk.core.network.HttpTransportException
import org.json.JSONObject

fun interface h5 {
    fun call(): Any?
}

class d0

class h6() { constructor(first: a?, second: a?, third: a?) : this() }

class k0 {
    @JvmField var g: h5? = null
}

interface j0 {
    fun a()
    fun a_4(response: String?)
}

class i6(@JvmField val url: String?) {
    @JvmField var b: ByteArray? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var f = 0
    @JvmField var g = 0
    @JvmField var h = 0L

    constructor(other: i6) : this(other.url)
}

class ae() {
    constructor(source: b9?, flag: Boolean, extra: Any?, kind: Byte) : this()
    class Response(@JvmField val a: Any?)

    @Throws(HttpTransportException::class)
    fun a(request: i6?): Response = Response(null)
}

class wb() {
    constructor(client: k2?, sources: h6?, transport: ae?, mapper: Any?, executor: java.util.concurrent.Executor?, connectTimeout: Int, readTimeout: Int, retryDelay: Long) : this()
    fun interface Mapper {
        fun a(request: k0?): Any?
    }

    @JvmField var a: Any? = null
    @JvmField var b: Mapper? = null
    @JvmField var c: ae? = null
    @JvmField var d: h5? = null
    @JvmField var f = 0
    @JvmField var g = 0
    @JvmField var h = 0L
    @JvmField var i = 0L
}

class z {
    companion object {
        @JvmStatic fun a(context: Any?, data: d0?, params: JSONObject?): String = ""
        @JvmStatic fun a_6(body: Any?): String? = null
        @JvmStatic fun b(context: android.content.Context?, key: String?, value: java.io.Serializable?) {}
    }
}

class hf {
    @JvmField var v = false

    companion object {
        @JvmField val a = hf()
    }
}

class qa() {
    constructor(source: b9?, dir: java.io.File?, factory: h5?) : this()
    @JvmField var c: h5? = null

    fun a(method: String?, data: String?) {}
}

class eg(@JvmField val a: String?)

class fg {
    companion object {
        @JvmField val j = eg(null)
        @JvmField val k = eg(null)
    }
}

class y4 {
    @JvmField var b: ((String?, String?) -> Unit)? = null
    @JvmField var f: Lazy<String>? = null
    @JvmField var g: Lazy<String>? = null
    @JvmField var h: Lazy<String>? = null

    fun c(source: Any?, event: eg?) {}
}

class b9() {
    constructor(id: Int, factory: h5?) : this()
    fun a(): Any? = null
}

class fh {
    @JvmField var b: Any? = null
}

class a6 {
    @JvmField var a_3: Any? = null
    @JvmField var i: b9? = null
    @JvmField var x: h5? = null

    fun d(loaded: Boolean) {}

    companion object {
        @JvmStatic fun a(owner: Any?, details: VideoAdDetails?, extra: Any?, code: VASTErrorCodes?, urls: List<*>?) {}
    }
}

class z5 {
    @JvmField var c: Any? = null
    @JvmField var g: b9? = null
    @JvmField var l: h5? = null

    fun b(loaded: Boolean) {}
}

class a9 {
    fun a_6(): Any? = null
}
