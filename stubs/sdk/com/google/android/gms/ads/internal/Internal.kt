/*
 * Stands in for Google Mobile Ads' internal service locator (zzt): the crash-report/measurement state (zzh)
 * and the clock (zzk). Called members only; nothing here runs in this app.
 */
package com.google.android.gms.ads.internal

import android.content.Context

object zzt {
    class State {
        fun logException(message: String, t: Throwable) {}
        fun isEnabled(context: Context) = false
        fun d(tag: String?, throwable: Throwable?) {}
        fun g() = this
        fun zzO(persistentData: String?) {}
    }

    private val state = State()

    @JvmStatic fun zzh() = state
    @JvmStatic fun zzk(): Any = Any()
}
