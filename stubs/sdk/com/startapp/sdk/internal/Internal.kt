/*
 * Stands in for Start.io's internal classes (com.startapp.sdk.internal) whose lambdas the app's merged
 * dispatchers hold (RunnableDispatcher 11/16/17/20/26, CallbackAdapter's image callback). Called members
 * only; they never run in this app.
 */
package com.startapp.sdk.internal

import android.graphics.Bitmap
import android.view.View
import java.util.WeakHashMap

open class m8 {
    @JvmField var y: View? = null
}

class x6 {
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
    }
}

class n0 {
    companion object {
        @JvmStatic fun a(task: Any?) {}
    }
}

class f2 {
    fun a() {}
}

interface q2 {
    fun a(bitmap: Bitmap, i: Int)
}
