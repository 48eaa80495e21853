/* Stands in for Start.io's ANR report settings (com.startapp.sdk.adsbase.crashreport) that ComponentFactory 0 reads. */
package com.startapp.sdk.adsbase.crashreport

class ANRRemoteConfig {
    fun a(): Any? = null
    fun c() = 0L
    fun d(): Any? = null
    fun e() = false
    fun f() = false
    fun g() = false
    fun h(): Any? = null
}
