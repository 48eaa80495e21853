/* Stands in for AppLovin's internal ad service (AppLovinAdServiceImpl) and error whose lambdas CallbackDispatcher 0-1 hold. */
package com.applovin.impl.sdk

import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdLoadListener

class AppLovinError

class AppLovinAdServiceImpl {
    companion object {
        @JvmStatic fun e(owner: AppLovinAdServiceImpl?, error: AppLovinError?, listener: AppLovinAdLoadListener?) {}
        @JvmStatic fun i(owner: AppLovinAdServiceImpl?, ad: AppLovinAd?, listener: AppLovinAdLoadListener?) {}
    }
}
