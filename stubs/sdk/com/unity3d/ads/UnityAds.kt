/*
 * Stand-in for the Unity Ads SDK, package com.unity3d.ads: only the members the app's ads code
 * calls (the listener interfaces are Java files beside this one, since callers override them with
 * both nullable and non-null parameters). It makes no network traffic: initialisation succeeds, a
 * load reports the placement loaded and a show reports started, then completed; the System property
 * stub.ads.nofill.unity=true makes every load report no fill. Callbacks arrive on the main looper.
 */
package com.unity3d.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

private val main = Handler(Looper.getMainLooper())

class UnityAdsShowOptions

object UnityAds {
    enum class UnityAdsInitializationError { INTERNAL_ERROR }
    enum class UnityAdsLoadError { NO_FILL }
    enum class UnityAdsShowError { INTERNAL_ERROR }
    enum class UnityAdsShowCompletionState { SKIPPED, COMPLETED }

    /** SDK-internal show/load failure relays (CallbackDispatcher kinds 17, 18); nothing calls them here. */
    @JvmStatic fun a(listener: IUnityAdsShowListener?, placementId: String?, error: Throwable?) {}
    @JvmStatic fun c(listener: IUnityAdsLoadListener?, placementId: String?, error: Throwable?) {}

    private fun noFill(): Boolean = java.lang.Boolean.getBoolean("stub.ads.nofill.unity")

    fun initialize(context: Context, gameId: String, testMode: Boolean, listener: IUnityAdsInitializationListener) {
        main.post { listener.onInitializationComplete() }
    }

    fun load(placementId: String, listener: IUnityAdsLoadListener) {
        main.post {
            if (noFill()) listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NO_FILL, "No fill")
            else listener.onUnityAdsAdLoaded(placementId)
        }
    }

    fun show(activity: Activity, placementId: String, options: UnityAdsShowOptions, listener: IUnityAdsShowListener) {
        main.post {
            listener.onUnityAdsShowStart(placementId)
            listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED)
        }
    }
}
