/* Stands in for AppLovin's ad view types (com.applovin.adview) that MultiTaskRunnable's default case forwards. Nothing here runs in this app. */
package com.applovin.adview

class AppLovinAdView

enum class AppLovinAdViewDisplayErrorCode { UNSPECIFIED }

interface AppLovinAdViewEventListener

interface AppLovinFullscreenAdViewObserver
