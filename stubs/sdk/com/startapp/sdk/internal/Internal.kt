/*
 * Stands in for Start.io's internal classes (com.startapp.sdk.internal) whose lambdas the app's merged
 * dispatchers hold (RunnableDispatcher 11/16/17/20/26, CallbackAdapter's image callback), and the smart
 * redirect (cb) that MediationLoadTask's variant 1 runs with its event record (x6, y6), preferences (td, rd),
 * link opener (n0.b) and callbacks; td also takes the preferences ComponentFactory builds it with. Called members only; they never run in this app.
 */
package com.startapp.sdk.internal

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import java.util.WeakHashMap

open class m8 {
    @JvmField var y: View? = null
}

class x6(@JvmField val c: y6?) {
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: String? = null
    @JvmField var g: String? = null

    fun a() {}

    companion object {
        @JvmStatic fun a(error: Throwable?) {}
    }
}

class gf {
    @JvmField var a: Any? = null
    @JvmField var b = false
    @JvmField var d = false
    @JvmField var e = false
}

class jf {
    companion object {
        @JvmField var x = 0
        @JvmField var y = false
    }
}

class tg {
    companion object {
        @JvmField val a = WeakHashMap<Any, Any>()
        @JvmField val d = b9()

        @JvmStatic fun a(activity: Activity?, flag: Boolean) {}
        @JvmStatic fun a(listener: Any?, error: Throwable?) {}
    }
}

class n0 {
    companion object {
        @JvmStatic fun a(task: Any?) {}
        @JvmStatic fun b(context: Context?, link: String?) = false
    }
}

class f2 {
    fun a() {}
}

interface q2 {
    fun a(bitmap: Bitmap, i: Int)
}

class y6 {
    companion object {
        @JvmField val e = y6()
        @JvmField val l = y6()
    }
}

class o3 {
    @JvmField var a = false
    @JvmField var b = false
}

class rd {
    fun a(key: String?, value: Boolean) {}
    fun apply() {}
}

class td() {
    constructor(prefs: android.content.SharedPreferences?) : this()
    constructor(prefs: android.content.SharedPreferences?, extras: com.startapp.sdk.components.c?) : this()
    fun getBoolean(key: String?, defaultValue: Boolean) = defaultValue
    fun edit() = rd()
}

fun interface e5 {
    fun a(opened: Boolean)
}

class cb {
    @JvmField var a: Context? = null
    @JvmField val b = b9()
    @JvmField var e = ""
    @JvmField var f: String? = null
    @JvmField var g = false
    @JvmField var l: Boolean? = null
    @JvmField var m: String? = null
    @JvmField var n: e5? = null
    @JvmField var o: o3? = null
    @JvmField var p = false

    fun c() {}
    fun d(): String? = null
}
