/*
 * Stands in for Start.io's internal components (com.startapp.sdk.internal) that the merged ComponentFactory and
 * ServiceFactory build: the ANR watchdog thread, the advertising-id source, the storage, consent, tracking, web-view,
 * scheduler, request and network pieces with their lazy dependencies. Called members only; they never run in this app.
 */
package com.startapp.sdk.internal

import android.content.Context
import android.os.Handler

class g(millis: Long, flag: Boolean) : Thread() {
    @JvmField var a: Any? = null
    @JvmField var b: Any? = null
    @JvmField var d: Any? = null
}

class s3(name: String?)
class ea(context: Context?, prefs: td?, factory: h5?, handler: Handler?)
class ed(context: Context?, factory: h5?)
class s9(context: Context)
class v7(context: Context)
class t0(context: Context?)
class w0(prefs: td?)
class w7(prefs: td?)
class ze(context: Context?, prefs: td?, factory: h5?)
class vi(context: Context?)
class ui(context: Context?, vararg deps: Any?)
class xi(context: Context?, vararg deps: Any?)
class t2(context: Context?, vararg deps: Any?)
class ke(context: Context?, vararg deps: Any?)
class x3(context: Context?, vararg deps: b9?)
class r(context: Context?, vararg deps: b9?)
class s(context: Context?, source: b9?, factory: h5?)
class k2(context: Context?, vararg deps: b9?)
class a(kind: Byte)
class i5(failure: Any?, source: b9?)

class x9(context: Context?, factory: h5?, first: b9?, second: b9?) {
    companion object { @JvmField val e = Any() }
}

class pd(context: Context?, source: b9?, factory: h5?) {
    companion object { @JvmField val k = Any() }
}

interface zd
class s8(context: Context?, service: Class<*>?) : zd
class ag(registry: com.startapp.sdk.components.e?) : zd
class r8(first: zd?, second: zd?)
