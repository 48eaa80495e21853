/* Stands in for Start.io's video downloader whose waiting continuation TypedNetworkCallback 3 resumes. Nothing here runs in this app. */
package com.startapp.sdk.ads.video.downloader.impl

class d {
    @JvmField val a = Resumer()

    class Resumer { fun K(value: Any?) {} }
}
