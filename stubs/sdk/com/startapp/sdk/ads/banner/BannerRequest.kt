/* Stands in for Start.io's internal banner request and creator (com.startapp.sdk.ads.banner) whose callback CallbackAdapter holds. */
package com.startapp.sdk.ads.banner

class BannerCreator

class BannerRequest {
    interface Callback {
        fun onFinished(creator: BannerCreator?, error: String?)
    }

    companion object {
        @JvmStatic fun b(callback: Callback?, creator: BannerCreator?, error: String?) {}
    }
}
