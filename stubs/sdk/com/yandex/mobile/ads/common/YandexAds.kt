/* Stand-in for the Yandex Mobile Ads entry class (com.yandex.mobile.ads.common): its library version. */
package com.yandex.mobile.ads.common

class YandexAds {
    companion object {
        @JvmStatic fun getLibraryVersion(): String = ""
    }
}
