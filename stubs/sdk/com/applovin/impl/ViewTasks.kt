/*
 * Stands in for AppLovin's internal classes (com.applovin.impl) whose lambdas MultiTaskRunnable 12, 19-21 hold:
 * the consent flow step, the ad-event queue, the full-screen ad view controller and the error reporter.
 * Called members only; nothing here runs in this app.
 */
package com.applovin.impl

import android.app.Activity
import android.view.ViewGroup
import com.applovin.adview.AppLovinFullscreenAdViewObserver

class m0

class j {
    class b

    companion object {
        @JvmStatic fun d(owner: j?, item: b?, first: String?, second: String?) {}
    }
}

class r2 {
    companion object {
        @JvmStatic fun l(owner: r2?, activity: Activity?, observer: AppLovinFullscreenAdViewObserver?, container: ViewGroup?) {}
    }
}

class s1 {
    companion object {
        @JvmStatic fun g(owner: s1?, first: String?, second: String?, error: Throwable?) {}
    }
}
