/*
 * Stands in for Google Mobile Ads' internal service locator (zzt): the crash-report/measurement state (zzh) with its SDK event reporter (a),
 * the clock (zzk), the ad-event id store (zzD, never available) and the click/impression URL checks (zzc). Called members only; nothing here runs in this app.
 */
package com.google.android.gms.ads.internal

import android.content.Context
import unnamed.AdIdStorage

object zzt {
    class State {
        fun logException(message: String, t: Throwable) {}
        fun isEnabled(context: Context) = false
        fun d(tag: String?, throwable: Throwable?) {}
        fun a() = reporter
        fun g() = this
        fun zzO(persistentData: String?) {}
    }

    class UrlChecks {
        fun zzh(url: String) = false
        fun zzi(url: String) = false
    }

    private val state = State()
    private val reporter = unnamed.SdkEventReporter()
    private val adIds = AdIdStorage()
    private val urlChecks = UrlChecks()

    @JvmStatic fun zzh() = state
    @JvmStatic fun zzk(): Any = Any()
    @JvmStatic fun zzD() = adIds
    @JvmStatic fun zzc() = urlChecks
}
