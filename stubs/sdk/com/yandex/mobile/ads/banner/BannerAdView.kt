/* Stand-in for the Yandex Mobile Ads banner (com.yandex.mobile.ads.banner): the view's listener setter and the listener type. */
package com.yandex.mobile.ads.banner

interface BannerAdEventListener

open class BannerAdView { fun setBannerAdEventListener(listener: BannerAdEventListener?) {} }
