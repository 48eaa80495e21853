/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads.admanager (see ../Ads.kt): the app-event listener. */
package com.google.android.gms.ads.admanager

interface AppEventListener {
    fun onAppEvent(name: String, data: String)
}
