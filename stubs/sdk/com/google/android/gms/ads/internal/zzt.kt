/*
 * Stands in for Google Mobile Ads' internal service registry (zzt) whose exception reporter the app's merged
 * classes call. Reports are dropped; nothing here runs in this app.
 */
package com.google.android.gms.ads.internal

class zzt {
    class Reporter {
        fun d(tag: String?, throwable: Throwable?) {}
    }

    companion object {
        private val reporter = Reporter()

        @JvmStatic fun zzh() = reporter
    }
}
