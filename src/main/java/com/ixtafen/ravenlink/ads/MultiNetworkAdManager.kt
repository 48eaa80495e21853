/*
 * Picks, loads and shows ads from the AdMob, Unity Ads, AppLovin MAX, LevelPlay and Start.io SDKs
 * in five formats, all steered by a remote AdNetworkRemoteConfig. init restores the cached config,
 * hooks the lifecycles, starts the enabled SDKs and fetches a new config. Each fetched config
 * passes through applyRemoteConfigOnMain, which stores it, drops state for disabled formats,
 * starts SDKs and preloads fullscreen ads. getOrderedNetworks turns the config into a per-format
 * list of network keys, and the FromQueue methods walk that list, moving on at each failure.
 * Loaded fullscreen ads wait in per-network fields that the show methods take and clear, and
 * banner loads are tied to per-container sequence numbers.
 */
package com.ixtafen.ravenlink.ads

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkInitializationConfiguration
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.gson.Gson
import com.ixtafen.ravenlink.R
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.AdNetworkRemoteConfig
import com.ixtafen.ravenlink.data.PreferencesManager
import com.ixtafen.ravenlink.ui.LoginActivity
import com.ixtafen.ravenlink.ui.RegisterActivity
import com.ixtafen.ravenlink.ui.SplashActivity
import com.startapp.sdk.ads.banner.Banner
import com.startapp.sdk.ads.banner.BannerListener
import com.startapp.sdk.ads.nativead.NativeAdPreferences
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsLoadListener
import com.unity3d.ads.IUnityAdsShowListener
import com.unity3d.ads.UnityAds
import com.unity3d.ads.UnityAdsShowOptions
import com.unity3d.mediation.LevelPlay
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayAdSize
import com.unity3d.mediation.LevelPlayConfiguration
import com.unity3d.mediation.LevelPlayInitError
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.unity3d.mediation.banner.LevelPlayBannerAdView
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener
import com.unity3d.mediation.rewarded.LevelPlayReward
import com.unity3d.mediation.rewarded.LevelPlayRewardedAd
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener
import com.unity3d.services.banners.BannerErrorInfo
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.UnityBannerSize

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import unnamed.NetworkLoadTask

import java.lang.ref.WeakReference
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong
import unnamed.AdLoaderAction

/**
 * Process-wide singleton that init also registers as a ProcessLifecycleOwner observer, so onStart
 * and onStop follow the whole app moving to the foreground and background. appContext, prefs and
 * apiClient are lateinit and set only in init, so any member that reads them before init throws.
 * For that reason most public entry points return early while isInitialized is false.
 */
object MultiNetworkAdManager : DefaultLifecycleObserver {

    /**
     * Network keys exactly as they must appear in config.waterfallOrder. getOrderedNetworks drops
     * any other key, and the queue walkers skip a key they do not handle through their else
     * branch.
     */
    private const val NET_ADMOB      = "admob"
    private const val NET_UNITY      = "unity"
    private const val NET_APPLOVIN   = "applovin"
    private const val NET_LEVELPLAY  = "levelplay"
    private const val NET_STARTIO    = "startio"
    private const val TAG = "MultiAdManager"

    /**
     * Background scope for config fetches and event reports. The SupervisorJob keeps one failed
     * coroutine from cancelling the others, and fetched configs are moved to Dispatchers.Main with
     * withContext before they are applied.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @SuppressLint("StaticFieldLeak")
    private lateinit var appContext: Application
    private lateinit var prefs: PreferencesManager
    /**
     * Main-thread handler used for the interstitial poll, the cold-start delay and the foreground
     * sync loop. It also moves follow-ups of SDK callbacks, such as preloads and dismissLoading,
     * onto the main thread.
     */
    internal val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set once in init and never cleared; it is the guard that most entry points check before they
     * touch lateinit state.
     */
    private var isInitialized = false
    /**
     * Raised just before any fullscreen show and lowered by the close or show-failure callbacks of
     * interstitial and rewarded shows. While it is true, no other fullscreen ad is shown, unlock
     * requests fall back and the foreground sync skips its fetch.
     */
    @Volatile @JvmField internal var isShowingFullScreenAd = false
    private val gson = Gson()
    
    /**
     * Current config snapshot. It is replaced as a whole, either from the cache in init or by
     * applyRemoteConfigOnMain, so a reader that copies it into a local, as getOrderedNetworks
     * does, sees one consistent version.
     */
    @Volatile @JvmField internal var config = AdNetworkRemoteConfig()
    /**
     * Callbacks told about config changes, with a flag that is true when banner containers should
     * be reattached. The copy-on-write set lets a listener add or remove itself while
     * applyRemoteConfigOnMain iterates, and adding the same lambda instance twice stores it only
     * once.
     */
    private val configListeners = CopyOnWriteArraySet<(Boolean) -> Unit>()
    
    /**
     * Time at which a fetched config was last applied. 0 means none has been applied yet, which
     * keeps hasFreshConfig false. The cached config read in init does not set it.
     */
    @Volatile private var lastConfigFetchedAt: Long = 0L
    /**
     * Flipped by onStart and onStop; foregroundSyncRunnable stops rescheduling itself once it is
     * false.
     */
    @Volatile private var isAppInForeground: Boolean = false
    internal lateinit var apiClient: ApiClient
    /**
     * Held weakly so that a finished activity can be collected. It is read for preloads, the
     * Start.io init check and app open shows, and it is null until first set.
     */
    internal var currentActivityRef: WeakReference<Activity>? = null
    /**
     * Period of foregroundSyncRunnable. The runnable's 14_000 ms freshness test sits just below
     * this value, so a config applied by the previous tick about 15 s earlier counts as stale and
     * is fetched again. A config fetched by another path within the last 14 s saves a request.
     */
    private const val FOREGROUND_SYNC_INTERVAL_MS = 15_000L
    
    /**
     * Interstitial pacing: the time of the last close or show failure, compared with the cooldown
     * in maybeShowInterstitial and willTriggerInterstitialOnAction.
     */
    private var lastInterstitialShownAt: Long = 0L
    /**
     * Counted actions since the last interstitial. It is reset to 0 on each interstitial close and
     * when the format is purged, and compared with interstitialIntervalClicks.
     */
    private var actionClicksCount: Int = 0

    /**
     * Shared by all formats. Each rotated getOrderedNetworks call under round_robin advances it by
     * one, so banner and native loads also shift where the next interstitial or rewarded queue
     * starts.
     */
    private var roundRobinCursor: Int = 0
    /**
     * Source of banner session numbers. Every attachBanner and clearBannerContainer takes a new
     * value, so a load chain holding an older value sees itself as replaced.
     */
    private val bannerSeqCounter = AtomicLong(0L)
    // Each container maps to the sequence number of its current banner session
    private val bannerContainers = WeakHashMap<FrameLayout, Long>()
    /**
     * Makes tryShowColdStartAppOpenAd act only once per process.
     */
    private var hasShownColdStartAppOpen: Boolean = false

    /**
     * AdMob's flag is set before initialize and stays set even if the call throws, so AdMob init
     * is tried at most once per process.
     */
    private var admobInitialized = false
    /**
     * For Unity, AppLovin and LevelPlay, the Initializing flag blocks a second init while one is
     * pending, and the Initialized flag is set only in the success callback. A failure clears
     * Initializing, so the next initializeActiveSdks call tries again.
     */
    internal var unityInitialized = false
    internal var unityInitializing = false
    private var applovinInitialized = false
    private var applovinInitializing = false
    internal var levelplayInitialized = false
    internal var levelplayInitializing = false
    /**
     * Set before Start.io init and cleared again if init throws. getOrderedNetworks leaves
     * Start.io out of every queue until this flag is true.
     */
    internal var startioInitialized = false

    /**
     * Interstitial slots, one per network. AdMob and Unity count as ready just by being non-null,
     * with Unity holding only the loaded placement id that UnityAds.show takes. MAX, LevelPlay and
     * Start.io objects are also asked isReady.
     */
    internal var preloadedAdMobInterstitial: InterstitialAd? = null
    internal var unityInterstitialReadyId: String? = null
    internal var maxInterstitialAd: MaxInterstitialAd? = null
    /**
     * True while a background rewarded walk runs, so preloadRewarded does not start a second one.
     */
    internal var rewardedPreloading = false
    /**
     * True while requestRewardedUnlock waits on a config fetch. It is cleared by the fetch-failure
     * path or by showRewardedUnlockDialog. While it is set, new unlock requests fall back and
     * gallery scroll prompts stay off.
     */
    @Volatile private var rewardedCheckInFlight = false
    internal var lpInterstitialAd: LevelPlayInterstitialAd? = null
    internal var admobAppOpenAd: AppOpenAd? = null
    /**
     * Load time of the AdMob app open ad. The ad is only used within 4 hours of this time (4 *
     * 3600_000 = 14,400,000 ms).
     */
    internal var admobAppOpenLoadedAt: Long = 0L
    internal var maxAppOpenAd: MaxAppOpenAd? = null
    internal var appOpenPreloading = false
    /**
     * Start.io interstitial slot. showAppOpenIfAvailable also takes it as a last resort for an app
     * open show.
     */
    internal var startioInterstitialAd: StartAppAd? = null

    /**
     * Rewarded slots, mirroring the interstitial ones: AdMob and Unity count as ready when
     * non-null, and the other three are also asked isReady.
     */
    internal var admobRewardedAd: RewardedAd? = null
    internal var unityRewardedReadyId: String? = null
    internal var maxRewardedAd: MaxRewardedAd? = null
    internal var lpRewardedAd: LevelPlayRewardedAd? = null
    internal var startioRewardedAd: StartAppAd? = null

    /**
     * True while an interstitial walk is pending and cleared on the first load or when the queue
     * runs out, so preloadInterstitial does not start a parallel walk.
     */
    internal var interstitialPreloading = false
    /**
     * 0 when no cold start is waiting. Otherwise it is the time until which a finished app open
     * load shows its ad at once. tryShowColdStartAppOpenAd sets it to now + 5000.
     */
    internal var pendingColdStartDeadlineMs: Long = 0L

    /**
     * Swipes counted toward rewardedGalleryScrollInterval, and below it the time of the last
     * rewarded prompt, which keeps a 5 s gap between prompts.
     */
    private var galleryScrollSteps: Int = 0
    private var lastGalleryScrollPromptAt: Long = 0L
    /**
     * Foreground config sync. While the manager is initialized and the app is in front, it reposts
     * itself every 15 s; once either condition is false it stops reposting, and onStart restarts
     * it. It keeps rescheduling while a fullscreen ad is showing but skips the fetch then.
     */
    private val foregroundSyncRunnable = object : Runnable {
        override fun run() {
            val activity = MultiNetworkAdManager
            if (activity.isInitialized && activity.isAppInForeground) {
                if (!activity.isShowingFullScreenAd() && !activity.hasFreshConfig(14_000L)) {
                    activity.refreshRemoteConfig()
                }
                activity.mainHandler.postDelayed(this, FOREGROUND_SYNC_INTERVAL_MS)
            }
        }
    }


    /**
     * Must run on the main thread; both fetch paths call it inside withContext(Dispatchers.Main).
     * config is assigned before purgeDisabledAdState because that method asks getOrderedNetworks,
     * which reads config rather than cfg. Slots are cleared before the preload so that it refills
     * them from the new unit ids, and listeners are notified last, after the new ads are
     * requested.
     */
    internal fun applyRemoteConfigOnMain(cfg: AdNetworkRemoteConfig) {
        lastConfigFetchedAt = System.currentTimeMillis()
        val prev = config
        // updatedAt is nulled on both copies, so a config that differs only in that field counts
        // as unchanged and wakes no listener. This relies on data-class equality.
        val prevFmt = prev.copy(updatedAt = null)
        val newFmt = cfg.copy(updatedAt = null)
        val configChanged = prevFmt != newFmt
        // A change to any of these fields can change which networks and unit ids serve an ad, so
        // every preloaded fullscreen ad is dropped. A change only to formats, such as a cooldown,
        // keeps the loaded ads.
        val sdkOrNetworksChanged = (
            prev.enabled != cfg.enabled ||
            prev.testMode != cfg.testMode ||
            prev.selectionStrategy != cfg.selectionStrategy ||
            prev.waterfallOrder != cfg.waterfallOrder ||
            prev.networks != cfg.networks
        )
        config = cfg
        // The JSON stored here is what init parses on the next launch, before any fetch returns.
        prefs.setCachedAdNetworkConfigJson(gson.toJson(cfg))
        purgeDisabledAdState(cfg)
        if (sdkOrNetworksChanged) {
            clearPreloadedFullscreenAds(true, true, true)
        }
        // AppLovin, LevelPlay and Start.io join getOrderedNetworks only after their init finishes,
        // so this preload may miss them. The init callbacks of AppLovin and LevelPlay post
        // preloadAllFullscreenAds again.
        initializeActiveSdks()
        preloadAllFullscreenAds()
        if (configChanged) {
            // Also true when banners switch from off to on with the same networks. For example,
            // prev bannerEnabled false and cfg bannerEnabled true give true even though
            // sdkOrNetworksChanged is false.
            val bannerUnitChanged = sdkOrNetworksChanged || (!prev.formats.bannerEnabled && cfg.formats.bannerEnabled)
            // An exception from one listener is logged, and the loop goes on to the remaining
            // listeners.
            configListeners.forEach { listener ->
                try { listener.invoke(bannerUnitChanged) } catch (e: Exception) {
                    Log.w(TAG, "Config listener error: ${e.message}")
                }
            }
        }
    }

    /**
     * Wires an AdMob native ad into an inflated layout_native_ad_admob view. Each asset view is
     * registered on the NativeAdView, then filled or hidden according to whether the ad has that
     * asset, and setNativeAd comes last, after registration. The layout must hold all seven ids,
     * since the lookups are used as non-null.
     */
    private fun bindAdMobNativeAd(ad: NativeAd, adView: NativeAdView) {
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        val ctaButton = adView.findViewById<Button>(R.id.ad_call_to_action)
        val iconView = adView.findViewById<ImageView>(R.id.ad_app_icon)
        val advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser)
        val priceView = adView.findViewById<TextView>(R.id.ad_price)
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = headlineView
        adView.bodyView = bodyView
        adView.callToActionView = ctaButton
        adView.iconView = iconView
        adView.advertiserView = advertiserView
        adView.priceView = priceView
        adView.mediaView = mediaView
        // Headline, advertiser and price get fixed fallback text instead of being hidden. Price
        // falls back first to the store name, then to the fixed text.
        headlineView.text = ad.headline ?: "Sponsor"
        val mediaContent = ad.mediaContent
        // Media, body, call to action and icon are hidden when missing, so the layout collapses
        // around them.
        if (mediaContent != null) {
            mediaView.setMediaContent(mediaContent)
            mediaView.visibility = View.VISIBLE
        } else {
            mediaView.visibility = View.GONE
        }
        if (!ad.body.isNullOrBlank()) {
            bodyView.visibility = View.VISIBLE
            bodyView.text = ad.body
        } else {
            bodyView.visibility = View.GONE
        }
        if (!ad.callToAction.isNullOrBlank()) {
            ctaButton.visibility = View.VISIBLE
            ctaButton.text = ad.callToAction
        } else {
            ctaButton.visibility = View.GONE
        }
        if (ad.icon == null) {
            iconView.visibility = View.GONE
        } else {
            iconView.setImageDrawable(ad.icon?.drawable)
            iconView.visibility = View.VISIBLE
        }
        advertiserView.text = ad.advertiser ?: "Sponsor Resmi"
        priceView.text = ad.price ?: ad.store ?: "Gratis"
        adView.setNativeAd(ad)
    }

    /**
     * Start.io starts only for a logged-in user with a tracked activity that is not splash, login
     * or register. With no tracked activity it returns false, and initializeActiveSdks checks
     * again on the next config apply.
     */
    internal fun canInitializeStartIoNow(): Boolean {
        if (!prefs.isLoggedIn()) return false
        val activity = currentActivityRef?.get() ?: return false
        if (activity is SplashActivity ||
            activity is LoginActivity ||
            activity is RegisterActivity
        ) return false
        return true
    }

    /**
     * Each flag clears one format's slots together with its preloading flag, so a fresh walk can
     * start. MAX objects are destroyed; the others are only dropped. Clearing app open also
     * cancels a waiting cold start by zeroing its deadline.
     */
    private fun clearPreloadedFullscreenAds(interstitial: Boolean, appOpen: Boolean, rewarded: Boolean) {
        if (interstitial) {
            preloadedAdMobInterstitial = null
            unityInterstitialReadyId = null
            try { maxInterstitialAd?.destroy() } catch (_: Exception) {}
            maxInterstitialAd = null
            lpInterstitialAd = null
            startioInterstitialAd = null
            interstitialPreloading = false
        }
        if (appOpen) {
            admobAppOpenAd = null
            admobAppOpenLoadedAt = 0L
            try { maxAppOpenAd?.destroy() } catch (_: Exception) {}
            maxAppOpenAd = null
            appOpenPreloading = false
            pendingColdStartDeadlineMs = 0L
        }
        if (rewarded) {
            admobRewardedAd = null
            unityRewardedReadyId = null
            try { maxRewardedAd?.destroy() } catch (_: Exception) {}
            maxRewardedAd = null
            lpRewardedAd = null
            startioRewardedAd = null
            rewardedPreloading = false
        }
    }

    /**
     * AdMob native ads are found through the NativeAdView tag that loadNativeFromQueue sets, and
     * they are destroyed. Any other child is only removed.
     */
    private fun destroyNativeChildren(container: FrameLayout) {
        for (i in 0 until container.childCount) {
            try { ((container.getChildAt(i) as? NativeAdView)?.tag as? NativeAd)?.destroy() } catch (_: Exception) {}
        }
        container.removeAllViews()
    }

    /**
     * Destroys each child through destroySingleBannerView before removing them all, so replaced
     * banners release their SDK resources.
     */
    private fun destroyContainerChildren(container: FrameLayout) {
        for (i in 0 until container.childCount) {
            destroySingleBannerView(container.getChildAt(i))
        }
        container.removeAllViews()
    }

    /**
     * Only AdMob, Unity, MAX and LevelPlay banner views are destroyed; any other view, such as a
     * Start.io Banner, is left for the caller to remove. Exceptions from destroy are swallowed.
     */
    internal fun destroySingleBannerView(child: View?) {
        try {
            when (child) {
                is AdView -> child.destroy()
                is BannerView -> child.destroy()
                is MaxAdView -> child.destroy()
                is LevelPlayBannerAdView -> child.destroy()
                else -> Unit
            }
        } catch (_: Exception) {}
    }

    /**
     * Shows an interstitial if one is ready. Otherwise it starts a preload and polls every 120 ms
     * until an ad is ready or 1500 ms have passed, then calls showReadyInterstitialNow anyway,
     * which ends in callback when nothing loaded. With no load, polls land near 120, 240 … 1440
     * ms, and the poll near 1560 ms is the first one past the deadline.
     */
    private fun ensurePreloadedAndShowInterstitial(
        activity: Activity,
        placement: String,
        skipAd: String?,
        callback: () -> Unit
    ) {
        if (hasAnyInterstitialReady()) {
            showReadyInterstitialNow(activity, placement, skipAd, callback)
            return
        }

        preloadInterstitial(activity)
        val until = System.currentTimeMillis() + 1500L
        val poll = object : Runnable {
            override fun run() {
                if (hasAnyInterstitialReady() || System.currentTimeMillis() >= until) {
                    showReadyInterstitialNow(activity, placement, skipAd, callback)
                } else {
                    mainHandler.postDelayed(this, 120L)
                }
            }
        }
        mainHandler.postDelayed(poll, 120L)
    }

    /**
     * AdMob and Unity interstitials count as ready by being non-null; MAX, LevelPlay and Start.io
     * count by isReady. preloadInterstitial and willTriggerInterstitialOnAction rely on this test.
     */
    internal fun hasAnyInterstitialReady(): Boolean {
        if (preloadedAdMobInterstitial != null || unityInterstitialReadyId != null) return true
        if (maxInterstitialAd?.isReady == true) return true
        if (lpInterstitialAd?.isAdReady() == true) return true
        return startioInterstitialAd?.isReady == true
    }

    /**
     * Same test over the rewarded slots, used by preloadRewarded and the rewarded show paths.
     */
    private fun hasAnyRewardedReady(): Boolean {
        if (admobRewardedAd != null || unityRewardedReadyId != null) return true
        if (maxRewardedAd?.isReady == true) return true
        if (lpRewardedAd?.isAdReady() == true) return true
        return startioRewardedAd?.isReady == true
    }

    /**
     * Starts each enabled SDK at most once, checked per network by its enabled flag, a non-blank
     * key or id, and its state flags; it does nothing while config.enabled is false. AdMob, Unity,
     * AppLovin and LevelPlay report through callbacks, and each success callback posts
     * preloadAllFullscreenAds, so the newly usable network gets filled.
     */
    internal fun initializeActiveSdks() {
        if (!config.enabled) return
        val n = config.networks

        if (n.admob.enabled && !admobInitialized) {
            admobInitialized = true
            try {
                MobileAds.initialize(appContext) { _ ->
                    mainHandler.post { preloadAllFullscreenAds() }
                }
            } catch (e: Exception) {
                Log.w(TAG, "AdMob init error: ${e.message}")
            }
        }

        if (n.unity.enabled && !n.unity.gameId.isBlank() && !unityInitialized && !unityInitializing) {
            unityInitializing = true
            try {
                // Test ads run when either the global flag or Unity's own flag is set.
                val testMode = config.testMode || n.unity.testMode
                UnityAds.initialize(appContext, n.unity.gameId, testMode, object : IUnityAdsInitializationListener {
                    override fun onInitializationComplete() {
                        unityInitializing = false
                        unityInitialized = true
                        mainHandler.post { preloadAllFullscreenAds() }
                    }

                    override fun onInitializationFailed(error: UnityAds.UnityAdsInitializationError?, message: String?) {
                        unityInitializing = false
                        Log.w(TAG, "Unity init failed (testMode=$testMode): $message")
                    }
                })
            } catch (e: Exception) {
                unityInitializing = false
                Log.w(TAG, "Unity init exception: ${e.message}")
            }
        }

        if (n.applovin.enabled && !n.applovin.sdkKey.isBlank() && !applovinInitialized && !applovinInitializing) {
            applovinInitializing = true
            try {
                val sdkKey = n.applovin.sdkKey
                // The init configuration names max as the mediation provider.
                val initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey, appContext)
                    .setMediationProvider("max")
                    .build()
                AppLovinSdk.getInstance(appContext).initialize(initConfig) { _ ->
                    applovinInitializing = false
                    applovinInitialized = true
                    mainHandler.post { preloadAllFullscreenAds() }
                }
            } catch (e: Exception) {
                applovinInitializing = false
                Log.w(TAG, "AppLovin init exception: ${e.message}")
            }
        }

        if (n.levelplay.enabled && !n.levelplay.appKey.isBlank() && !levelplayInitialized && !levelplayInitializing) {
            levelplayInitializing = true
            try {
                val appKey = n.levelplay.appKey
                // The user id is passed to LevelPlay only when it is non-blank.
                val userId = prefs.getUserId()?.takeIf { it.isNotBlank() }
                val builder = LevelPlayInitRequest.Builder(appKey)
                if (userId != null) builder.withUserId(userId)
                LevelPlay.init(appContext, builder.build(), object : LevelPlayInitListener {
                    override fun onInitSuccess(configuration: LevelPlayConfiguration) {
                        levelplayInitializing = false
                        levelplayInitialized = true
                        mainHandler.post { preloadAllFullscreenAds() }
                    }

                    override fun onInitFailed(error: LevelPlayInitError) {
                        levelplayInitializing = false
                        Log.w(TAG, "LevelPlay init failed: ${error.errorMessage}")
                    }
                })
            } catch (e: Exception) {
                levelplayInitializing = false
                Log.w(TAG, "LevelPlay init exception: ${e.message}")
            }
        }

        if (n.startio.enabled && !n.startio.appId.isBlank() && !startioInitialized && canInitializeStartIoNow()) {
            startioInitialized = true
            try {
                val testMode = config.testMode || n.startio.testMode
                // Consent settings are applied before initParams and init.
                StartAppSDK.enableConsent(appContext, false)
                StartAppSDK.setUserConsent(appContext, "pas", System.currentTimeMillis(), false)
                StartAppSDK.initParams(appContext, n.startio.appId)
                    .setReturnAdsEnabled(n.startio.returnAdsEnabled)
                    .init()
                StartAppSDK.setTestAdsEnabled(testMode)
                // With return ads off, the Start.io splash ad is disabled too.
                if (!n.startio.returnAdsEnabled) {
                    StartAppAd.disableSplash()
                }
            } catch (e: Exception) {
                startioInitialized = false
                Log.w(TAG, "Start.io init exception: ${e.message}")
            }
        }
    }

    /**
     * A banner session is live only while the manager and the banner format are on, the activity
     * is alive, and the container's current number still equals seq. Any later attachBanner or
     * clearBannerContainer on the container makes an older seq fail here.
     */
    internal fun isBannerSessionValid(container: FrameLayout, seq: Long, activity: Activity): Boolean {
        if (!isInitialized || !config.enabled || !config.formats.bannerEnabled ||
            activity.isFinishing || activity.isDestroyed
        ) return false
        synchronized(bannerContainers) {
            return bannerContainers[container] == seq
        }
    }

    /**
     * These placements skip click counting in maybeShowInterstitial and are paced by the cooldown
     * alone.
     */
    private fun isDirectVideoPlacement(placement: String): Boolean =
        placement == "profile_video_open" || placement == "gallery_video_open" || placement == "vip_video_open"

    /**
     * Recursive banner waterfall. For queue[index] it builds that SDK's banner view, clears the
     * container, adds the view and starts the load. The container becomes visible only when a load
     * callback finds the session still live. Any failure or exception goes to next, that is index
     * + 1, and running past the queue end clears and hides the container.
     */
    private fun loadBannerFromQueue(
        activity: Activity,
        container: FrameLayout,
        placement: String,
        queue: List<String>,
        index: Int,
        seq: Long,
        contentSignature: String? = null
    ) {
        // If the session is invalid but still current, the activity or config is the cause, and
        // the container is cleared. If a newer session owns the container, nothing is touched, so
        // the newer view survives.
        if (!isBannerSessionValid(container, seq, activity)) {
            val stillCurrent = synchronized(bannerContainers) { bannerContainers[container] == seq }
            if (stillCurrent) {
                clearBannerContainer(container)
            }
            return
        }
        if (index >= queue.size) {
            clearBannerContainer(container)
            return
        }
        val network = queue[index]
        // next re-checks the session because failures arrive later, after the activity or the
        // config may have changed.
        val next = {
            if (isBannerSessionValid(container, seq, activity)) {
                loadBannerFromQueue(activity, container, placement, queue, index + 1, seq, contentSignature)
            } else {
                val stillCurrent = synchronized(bannerContainers) { bannerContainers[container] == seq }
                if (stillCurrent) {
                    clearBannerContainer(container)
                }
            }
        }
        when (network) {
            NET_STARTIO -> try {
                // lateinit lets the listener refer to the banner it is being passed to while that
                // banner is built.
                lateinit var startBanner: Banner
                startBanner = Banner(activity, object : BannerListener {
                    override fun onReceiveAd(banner: View?) {
                        if (!isBannerSessionValid(container, seq, activity)) {
                            // A stale Start.io banner is only removed from the container.
                            container.removeView(startBanner)
                            return
                        }
                        container.visibility = View.VISIBLE
                        reportEvent(NET_STARTIO, "banner", "impression", placement, contentSignature)
                    }

                    override fun onFailedToReceiveAd(banner: View?) {
                        next()
                    }

                    override fun onImpression(banner: View?) {}

                    override fun onClick(banner: View?) {
                        reportEvent(NET_STARTIO, "banner", "click", placement, contentSignature)
                    }
                })
                destroyContainerChildren(container)
                container.addView(
                    startBanner,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                )
                // The Start.io banner is requested at 320 x 50.
                startBanner.loadAd(320, 50)
            } catch (e: Exception) {
                next()
            }
            NET_LEVELPLAY -> try {
                val bannerConfig = LevelPlayBannerAdView.Config.Builder()
                    .setAdSize(LevelPlayAdSize.BANNER)
                    .setPlacementName(placement)
                    .build()
                val bannerView = LevelPlayBannerAdView(activity, config.networks.levelplay.bannerId, bannerConfig)
                bannerView.setBannerListener(object : LevelPlayBannerAdViewListener {
                    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
                        if (!isBannerSessionValid(container, seq, activity)) {
                            destroySingleBannerView(bannerView)
                            return
                        }
                        container.visibility = View.VISIBLE
                        reportEvent(NET_LEVELPLAY, "banner", "impression", placement, contentSignature)
                    }

                    override fun onAdLoadFailed(error: LevelPlayAdError) {
                        next()
                    }

                    override fun onAdClicked(adInfo: LevelPlayAdInfo) {
                        reportEvent(NET_LEVELPLAY, "banner", "click", placement, contentSignature)
                    }
                })
                destroyContainerChildren(container)
                container.addView(
                    bannerView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                )
                bannerView.loadAd()
            } catch (e: Exception) {
                next()
            }
            NET_ADMOB -> try {
                val displayMetrics = activity.resources.displayMetrics
                // Screen width in dp, with a floor of 320, feeds the adaptive anchored size. For
                // example, 1080 px at density 2.625 gives 411 dp, while a 300 dp screen still asks
                // for 320.
                val widthDp = (displayMetrics.widthPixels / displayMetrics.density).toInt()
                val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    activity,
                    if (widthDp >= 320) widthDp else 320
                )
                val bannerId = config.networks.admob.bannerId
                val adView = AdView(activity)
                adView.setAdSize(adSize)
                adView.adUnitId = bannerId
                adView.adListener = object : AdListener() {
                    override fun onAdLoaded() {
                        if (!isBannerSessionValid(container, seq, activity)) {
                            destroySingleBannerView(adView)
                            return
                        }
                        container.visibility = View.VISIBLE
                        reportEvent(NET_ADMOB, "banner", "impression", placement, contentSignature)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        next()
                    }

                    override fun onAdClicked() {
                        reportEvent(NET_ADMOB, "banner", "click", placement, contentSignature)
                    }
                }
                destroyContainerChildren(container)
                container.addView(
                    adView,
                    FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                )
                adView.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) {
                next()
            }
            NET_UNITY -> {
                // Unity banners need a finished Unity init; before that, the network is skipped.
                if (!unityInitialized) {
                    next()
                    return
                }
                try {
                    val bannerId = config.networks.unity.bannerId
                    val unityBanner = BannerView(activity, bannerId, UnityBannerSize(320, 50))
                    unityBanner.listener = object : BannerView.Listener() {
                        override fun onBannerLoaded(bannerAdView: BannerView?) {
                            if (!isBannerSessionValid(container, seq, activity)) {
                                destroySingleBannerView(unityBanner)
                                return
                            }
                            container.visibility = View.VISIBLE
                            reportEvent(NET_UNITY, "banner", "impression", placement, contentSignature)
                        }

                        override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?) {
                            next()
                        }

                        override fun onBannerClick(bannerAdView: BannerView?) {
                            reportEvent(NET_UNITY, "banner", "click", placement, contentSignature)
                        }
                    }
                    destroyContainerChildren(container)
                    container.addView(
                        unityBanner,
                        FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                    )
                    unityBanner.load()
                } catch (e: Exception) {
                    next()
                }
            }
            NET_APPLOVIN -> try {
                val maxBanner = MaxAdView(config.networks.applovin.bannerId, activity)
                maxBanner.setListener(object : MaxAdViewAdListener {
                    override fun onAdLoaded(ad: MaxAd) {
                        if (!isBannerSessionValid(container, seq, activity)) {
                            destroySingleBannerView(maxBanner)
                            return
                        }
                        container.visibility = View.VISIBLE
                        reportEvent(NET_APPLOVIN, "banner", "impression", placement, contentSignature)
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        next()
                    }

                    override fun onAdClicked(ad: MaxAd) {
                        reportEvent(NET_APPLOVIN, "banner", "click", placement, contentSignature)
                    }

                    override fun onAdDisplayed(ad: MaxAd) {}
                    override fun onAdHidden(ad: MaxAd) {}
                    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
                    override fun onAdExpanded(ad: MaxAd) {}
                    override fun onAdCollapsed(ad: MaxAd) {}
                })
                // MAX banner height is fixed at 50 dp converted to pixels; for example, density
                // 3.0 gives 150 px.
                val heightPx = (50.0f * activity.resources.displayMetrics.density).toInt()
                destroyContainerChildren(container)
                container.addView(maxBanner, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx))
                maxBanner.loadAd()
            } catch (e: Exception) {
                next()
            }
            else -> next()
        }
    }

    /**
     * Native waterfall. It tries queue[index] and, on failure, runs next, a NetworkLoadTask built
     * from the same arguments with index + 1. onComplete is called here only when the index passes
     * the queue end; the success paths below do not call it. A finishing or destroyed activity
     * stops the walk without calling it, and a non-activity context skips Unity.
     */
    fun loadNativeFromQueue(
        context: Context,
        container: FrameLayout,
        attributionLabel: TextView?,
        queue: List<String>,
        index: Int,
        onComplete: () -> Unit
    ) {
        if (index >= queue.size) {
            onComplete()
            return
        }
        val activity = context as? Activity
        if (activity != null && (activity.isFinishing || activity.isDestroyed)) return
        val next = NetworkLoadTask(context, container, attributionLabel, queue, index + 1, onComplete)
        when (queue[index]) {
            NET_STARTIO -> try {
                val startNative = StartAppNativeAd(context)
                startNative.loadAd(
                    NativeAdPreferences().setAdsNumber(1).setAutoBitmapDownload(true),
                    object : AdEventListener {
                        override fun onReceiveAd(ad: Ad) {
                            // Only the first returned ad is used, and an empty list counts as a
                            // failure.
                            val details = startNative.nativeAds.firstOrNull()
                            if (details == null) {
                                next()
                                return
                            }
                            // Start.io content is shown in a plain vertical layout with an
                            // optional image and a title. The whole layout is registered for
                            // interaction, and the impression is reported under home_feed.
                            val content = LinearLayout(context)
                            content.orientation = LinearLayout.VERTICAL
                            val image = details.imageBitmap
                            if (image != null) {
                                val imageView = ImageView(context)
                                imageView.setImageBitmap(image)
                                content.addView(imageView)
                            }
                            val title = TextView(context)
                            title.text = details.title
                            content.addView(title)
                            destroyNativeChildren(container)
                            container.addView(content)
                            details.registerViewForInteraction(content)
                            attributionLabel?.text = "Start.io"
                            reportEvent(NET_STARTIO, "native", "impression", "home_feed", null)
                        }

                        override fun onFailedToReceiveAd(ad: Ad?) {
                            next()
                        }
                    }
                )
            } catch (e: Exception) {
                next()
            }
            NET_ADMOB -> try {
                val nativeId = config.networks.admob.nativeId
                val loader = AdLoader.Builder(context, nativeId)
                    .forNativeAd { ad ->
                        if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
                            ad.destroy()
                            return@forNativeAd
                        }
                        val adView = LayoutInflater.from(context)
                            .inflate(R.layout.layout_native_ad_admob, container, false) as NativeAdView
                        bindAdMobNativeAd(ad, adView)
                        // The tag lets destroyNativeChildren destroy this ad when the container is
                        // next refilled.
                        adView.tag = ad
                        destroyNativeChildren(container)
                        container.addView(adView)
                        attributionLabel?.text = "Google AdMob"
                        reportEvent(NET_ADMOB, "native", "impression", "home_feed", null)
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            next()
                        }
                    })
                    .build()
                loader.loadAd(AdRequest.Builder().build())
            } catch (e: Exception) {
                next()
            }
            // Unity has no native path here; a 320 x 50 banner fills the slot instead, which
            // matches getOrderedNetworks checking Unity's bannerId for native.
            NET_UNITY -> {
                if (unityInitialized && activity != null) {
                    try {
                        val unityBanner = BannerView(activity, config.networks.unity.bannerId, UnityBannerSize(320, 50))
                        unityBanner.listener = object : BannerView.Listener() {
                            override fun onBannerLoaded(bannerAdView: BannerView?) {
                                attributionLabel?.text = "Unity Ads"
                            }

                            override fun onBannerFailedToLoad(bannerAdView: BannerView?, errorInfo: BannerErrorInfo?) {
                                next()
                            }
                        }
                        destroyNativeChildren(container)
                        container.addView(
                            unityBanner,
                            FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
                        )
                        unityBanner.load()
                    } catch (e: Exception) {
                        next()
                    }
                } else {
                    next()
                }
            }
            NET_APPLOVIN -> try {
                val loader = MaxNativeAdLoader(config.networks.applovin.nativeId, context)
                loader.setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {
                        // A load that returns no rendered view counts as a failure.
                        if (nativeAdView == null) {
                            next()
                            return
                        }
                        destroyNativeChildren(container)
                        container.addView(nativeAdView)
                        attributionLabel?.text = "AppLovin"
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        next()
                    }
                })
                loader.loadAd()
            } catch (e: Exception) {
                next()
            }
            else -> next()
        }
    }

    /**
     * Interstitial and rewarded loads need a current activity to supply their context. App open
     * loads use appContext, so they run without one.
     */
    internal fun preloadAllFullscreenAds() {
        if (!config.enabled) return
        val activity = currentActivityRef?.get()
        if (config.formats.interstitialEnabled && activity != null) {
            preloadInterstitial(activity)
        }
        if (config.formats.appOpenEnabled) {
            preloadAppOpen()
        }
        if (config.formats.rewardedEnabled && activity != null) {
            preloadRewarded(activity)
        }
    }

    /**
     * App open waterfall. Only AdMob and AppLovin load here, so any other key is skipped,
     * including Start.io, which getOrderedNetworks lists for app_open. The walk stops and clears
     * appOpenPreloading if the config or the format is turned off mid-walk.
     */
    private fun preloadAppOpenFromQueue(queue: List<String>, index: Int) {
        if (!config.enabled || !config.formats.appOpenEnabled || index >= queue.size) {
            appOpenPreloading = false
            return
        }
        val next = { preloadAppOpenFromQueue(queue, index + 1) }
        when (queue[index]) {
            NET_ADMOB -> {
                val appOpenId = config.networks.admob.appOpenId
                AppOpenAd.load(appContext, appOpenId, AdRequest.Builder().build(), object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        admobAppOpenAd = ad
                        admobAppOpenLoadedAt = System.currentTimeMillis()
                        appOpenPreloading = false
                        // A cold start is still waiting for an app open ad
                        if (pendingColdStartDeadlineMs > 0L && System.currentTimeMillis() <= pendingColdStartDeadlineMs) {
                            // The deadline is cleared before showing, so only one late load can
                            // take the cold-start show.
                            pendingColdStartDeadlineMs = 0L
                            currentActivityRef?.get()?.let { showAppOpenIfAvailable(it, true) }
                        }
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        next()
                    }
                })
            }
            NET_APPLOVIN -> {
                val appOpenId = config.networks.applovin.appOpenId
                val ad = MaxAppOpenAd(appOpenId, appContext)
                ad.setListener(object : MaxAdListener {
                    override fun onAdLoaded(loaded: MaxAd) {
                        maxAppOpenAd = ad
                        appOpenPreloading = false
                        // A cold start is still waiting for an app open ad
                        if (pendingColdStartDeadlineMs > 0L && System.currentTimeMillis() <= pendingColdStartDeadlineMs) {
                            pendingColdStartDeadlineMs = 0L
                            currentActivityRef?.get()?.let { showAppOpenIfAvailable(it, true) }
                        }
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        next()
                    }

                    override fun onAdDisplayed(loaded: MaxAd) {}
                    override fun onAdHidden(loaded: MaxAd) {}
                    override fun onAdClicked(loaded: MaxAd) {}
                    override fun onAdDisplayFailed(loaded: MaxAd, error: MaxError) {}
                })
                ad.loadAd()
            }
            else -> next()
        }
    }

    /**
     * Interstitial waterfall. The first success fills its slot and clears interstitialPreloading,
     * and a failure moves to index + 1. Running out of networks, or the format being turned off
     * mid-walk, also clears the flag.
     */
    private fun preloadInterstitialFromQueue(context: Context, queue: List<String>, index: Int) {
        if (!config.enabled || !config.formats.interstitialEnabled || index >= queue.size) {
            interstitialPreloading = false
            return
        }
        val next = { preloadInterstitialFromQueue(context, queue, index + 1) }
        when (queue[index]) {
            NET_STARTIO -> {
                val ad = StartAppAd(appContext)
                ad.loadAd(object : AdEventListener {
                    override fun onReceiveAd(loaded: Ad) {
                        startioInterstitialAd = ad
                        interstitialPreloading = false
                    }

                    override fun onFailedToReceiveAd(loaded: Ad?) {
                        next()
                    }
                })
            }
            NET_LEVELPLAY -> {
                val interstitialId = config.networks.levelplay.interstitialId
                val ad = LevelPlayInterstitialAd(interstitialId)
                ad.setListener(object : LevelPlayInterstitialAdListener {
                    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
                        lpInterstitialAd = ad
                        interstitialPreloading = false
                    }

                    override fun onAdLoadFailed(error: LevelPlayAdError) {
                        next()
                    }

                    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}
                })
                ad.loadAd()
            }
            NET_ADMOB -> InterstitialAd.load(
                context,
                config.networks.admob.interstitialId,
                AdRequest.Builder().build(),
                object : InterstitialAdLoadCallback() {
                    override fun onAdLoaded(ad: InterstitialAd) {
                        preloadedAdMobInterstitial = ad
                        interstitialPreloading = false
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        next()
                    }
                }
            )
            NET_UNITY -> {
                // Unity loads only after its init has finished; otherwise the next network is
                // tried.
                if (!unityInitialized) {
                    next()
                    return
                }
                UnityAds.load(config.networks.unity.interstitialId, object : IUnityAdsLoadListener {
                    override fun onUnityAdsAdLoaded(placementId: String?) {
                        unityInterstitialReadyId = placementId
                        interstitialPreloading = false
                    }

                    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
                        next()
                    }
                })
            }
            NET_APPLOVIN -> {
                val interstitialId = config.networks.applovin.interstitialId
                val ad = MaxInterstitialAd(interstitialId, appContext)
                ad.setListener(object : MaxAdListener {
                    override fun onAdLoaded(loaded: MaxAd) {
                        maxInterstitialAd = ad
                        interstitialPreloading = false
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        // A new MAX object is created for each attempt, so the failed one is
                        // destroyed before moving on.
                        try { ad.destroy() } catch (_: Exception) {}
                        next()
                    }

                    override fun onAdDisplayed(loaded: MaxAd) {}
                    override fun onAdHidden(loaded: MaxAd) {}
                    override fun onAdClicked(loaded: MaxAd) {}
                    override fun onAdDisplayFailed(loaded: MaxAd, error: MaxError) {}
                })
                ad.loadAd()
            }
            else -> next()
        }
    }

    /**
     * Same walk for rewarded ads, plus onResult: it is invoked with true on the first load, or
     * with false when the queue ends or the format is off. Background preloads pass null, while
     * startRewardedLoadAndShow passes a callback that shows the ad.
     */
    private fun preloadRewardedFromQueue(
        context: Context,
        queue: List<String>,
        index: Int,
        onResult: ((Boolean) -> Unit)?
    ) {
        if (!config.enabled || !config.formats.rewardedEnabled || index >= queue.size) {
            rewardedPreloading = false
            onResult?.invoke(false)
            return
        }
        // next carries the same onResult along, so the final outcome reaches the original caller.
        val next = { preloadRewardedFromQueue(context, queue, index + 1, onResult) }
        when (queue[index]) {
            NET_STARTIO -> {
                val ad = StartAppAd(appContext)
                ad.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, object : AdEventListener {
                    override fun onReceiveAd(loaded: Ad) {
                        startioRewardedAd = ad
                        rewardedPreloading = false
                        onResult?.invoke(true)
                    }

                    override fun onFailedToReceiveAd(loaded: Ad?) {
                        next()
                    }
                })
            }
            NET_LEVELPLAY -> {
                val rewardedId = config.networks.levelplay.rewardedId
                val ad = LevelPlayRewardedAd(rewardedId)
                ad.setListener(object : LevelPlayRewardedAdListener {
                    override fun onAdLoaded(adInfo: LevelPlayAdInfo) {
                        lpRewardedAd = ad
                        rewardedPreloading = false
                        onResult?.invoke(true)
                    }

                    override fun onAdLoadFailed(error: LevelPlayAdError) {
                        next()
                    }

                    override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {}
                    override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {}
                })
                ad.loadAd()
            }
            NET_ADMOB -> RewardedAd.load(
                context,
                config.networks.admob.rewardedId,
                AdRequest.Builder().build(),
                object : RewardedAdLoadCallback() {
                    override fun onAdLoaded(ad: RewardedAd) {
                        admobRewardedAd = ad
                        rewardedPreloading = false
                        onResult?.invoke(true)
                    }

                    override fun onAdFailedToLoad(error: LoadAdError) {
                        next()
                    }
                }
            )
            NET_UNITY -> {
                if (!unityInitialized) {
                    next()
                    return
                }
                UnityAds.load(config.networks.unity.rewardedId, object : IUnityAdsLoadListener {
                    override fun onUnityAdsAdLoaded(placementId: String?) {
                        unityRewardedReadyId = placementId
                        rewardedPreloading = false
                        onResult?.invoke(true)
                    }

                    override fun onUnityAdsFailedToLoad(placementId: String?, error: UnityAds.UnityAdsLoadError?, message: String?) {
                        next()
                    }
                })
            }
            NET_APPLOVIN -> {
                val rewardedId = config.networks.applovin.rewardedId
                // MAX rewarded objects come from getInstance for the unit id rather than from a
                // constructor.
                val ad = MaxRewardedAd.getInstance(rewardedId, appContext)
                ad.setListener(object : MaxRewardedAdListener {
                    override fun onAdLoaded(loaded: MaxAd) {
                        maxRewardedAd = ad
                        rewardedPreloading = false
                        onResult?.invoke(true)
                    }

                    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
                        next()
                    }

                    override fun onAdDisplayed(loaded: MaxAd) {}
                    override fun onAdHidden(loaded: MaxAd) {}
                    override fun onAdClicked(loaded: MaxAd) {}
                    override fun onAdDisplayFailed(loaded: MaxAd, error: MaxError) {}
                    override fun onUserRewarded(loaded: MaxAd, reward: MaxReward) {}
                })
                ad.loadAd()
            }
            else -> next()
        }
    }

    /**
     * A format counts as off when the master switch or its format flag is off, or when no usable
     * network is left for it. getOrderedNetworks reads the config field, which
     * applyRemoteConfigOnMain has already set to cfg. For example, interstitials enabled but every
     * interstitial unit id blank give an empty queue, so interstitialOff is true and those slots
     * are cleared.
     */
    private fun purgeDisabledAdState(cfg: AdNetworkRemoteConfig) {
        val enabled = cfg.enabled
        val bannerOff = !(enabled && cfg.formats.bannerEnabled && getOrderedNetworks("banner").isNotEmpty())
        val interstitialOff = !(enabled && cfg.formats.interstitialEnabled && getOrderedNetworks("interstitial").isNotEmpty())
        val appOpenOff = !enabled || !cfg.formats.appOpenEnabled || getOrderedNetworks("app_open").isEmpty()
        val rewardedOff = !(enabled && cfg.formats.rewardedEnabled && getOrderedNetworks("rewarded").isNotEmpty())
        if (bannerOff) {
            // Keys are copied first because clearBannerContainer writes a new number into the map,
            // which would disturb iteration over it.
            val containers = synchronized(bannerContainers) { bannerContainers.keys.toList() }
            for (container in containers) {
                clearBannerContainer(container)
            }
        }
        clearPreloadedFullscreenAds(interstitialOff, appOpenOff, rewardedOff)
        if (interstitialOff) {
            // Click counting restarts from zero when interstitials are purged.
            actionClicksCount = 0
        }
    }

    /**
     * Fire-and-forget event report on the IO scope; failures are only logged. The user id is read
     * before launching. targetUserId carries different values depending on the caller: the content
     * signature for banners, skipAd for interstitials and targetGalleryUserId for rewarded ads.
     */
    internal fun reportEvent(
        network: String,
        format: String,
        event: String,
        placement: String,
        targetUserId: String? = null
    ) {
        if (!isInitialized) return
        val userId = prefs.getUserId()
        scope.launch {
            try {
                apiClient.reportAdNetworkEvent(network, format, event, placement, userId, targetUserId)
            } catch (e: Exception) {
                Log.w(TAG, "Ad event report error: ${e.message}")
            }
        }
    }

    /**
     * Shows whichever rewarded slot is ready, checked in the fixed order AdMob, Unity, MAX,
     * LevelPlay, Start.io rather than in waterfall order. It clears the slot and raises
     * isShowingFullScreenAd first. A reward earned before close grants access, a close without a
     * reward shows a toast and runs onFallback, and a show failure grants access anyway. With no
     * slot ready, it only calls dismissLoading.
     */
    private fun showLoadedRewardedAd(
        activity: Activity,
        targetUserId: String,
        placement: String,
        targetGalleryUserId: String?,
        onFallback: (() -> Unit)? = null,
        dismissLoading: () -> Unit
    ) {
        // Shared by the reward callback and the close callback of whichever ad is shown. The
        // reward must arrive before the close for access to be granted.
        var rewardEarned = false
        // Marks the media unlocked, reports the reward event and posts dismissLoading.
        val grantReward = { network: String ->
            prefs.markMediaUnlocked(targetUserId)
            reportEvent(network, "rewarded", "reward", placement, targetGalleryUserId)
            mainHandler.post { dismissLoading() }
        }
        // The ad could not be shown, so access is granted anyway
        val unlockWithoutAd = {
            prefs.markMediaUnlocked(targetUserId)
            mainHandler.post { dismissLoading() }
        }
        // Does not call dismissLoading; the toast and onFallback both run on the main thread.
        val notifyIncomplete = {
            mainHandler.post {
                Toast.makeText(activity, "Tonton iklan hingga selesai untuk membuka media ini.", Toast.LENGTH_SHORT).show()
                onFallback?.invoke()
            }
        }

        val admob = admobRewardedAd
        if (admob != null) {
            admobRewardedAd = null
            isShowingFullScreenAd = true
            admob.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    reportEvent(NET_ADMOB, "rewarded", "impression", placement, targetGalleryUserId)
                }

                // The outcome is decided at dismiss, after the next rewarded preload has been
                // started.
                override fun onAdDismissedFullScreenContent() {
                    isShowingFullScreenAd = false
                    preloadRewarded(activity)
                    if (rewardEarned) grantReward(NET_ADMOB) else notifyIncomplete()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    isShowingFullScreenAd = false
                    unlockWithoutAd()
                }
            }
            // The AdMob reward listener only sets the flag; the decision waits for the dismiss
            // callback.
            admob.show(activity) { _ -> rewardEarned = true }
            return
        }

        val unityId = unityRewardedReadyId
        if (unityId != null) {
            unityRewardedReadyId = null
            isShowingFullScreenAd = true
            UnityAds.show(activity, unityId, UnityAdsShowOptions(), object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                    isShowingFullScreenAd = false
                    unlockWithoutAd()
                }

                override fun onUnityAdsShowStart(placementId: String?) {
                    reportEvent(NET_UNITY, "rewarded", "impression", placement, targetGalleryUserId)
                }

                override fun onUnityAdsShowClick(placementId: String?) {}

                override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
                    isShowingFullScreenAd = false
                    preloadRewarded(activity)
                    // Unity grants by completion state rather than by rewardEarned: COMPLETED
                    // grants access, and any other state shows the incomplete notice.
                    if (state == UnityAds.UnityAdsShowCompletionState.COMPLETED) grantReward(NET_UNITY) else notifyIncomplete()
                }
            })
            return
        }

        val maxAd = maxRewardedAd
        if (maxAd != null && maxAd.isReady) {
            maxRewardedAd = null
            isShowingFullScreenAd = true
            maxAd.setListener(object : MaxRewardedAdListener {
                override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
                    rewardEarned = true
                }

                override fun onAdDisplayed(ad: MaxAd) {
                    reportEvent(NET_APPLOVIN, "rewarded", "impression", placement, targetGalleryUserId)
                }

                override fun onAdHidden(ad: MaxAd) {
                    isShowingFullScreenAd = false
                    preloadRewarded(activity)
                    if (rewardEarned) grantReward(NET_APPLOVIN) else notifyIncomplete()
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    isShowingFullScreenAd = false
                    unlockWithoutAd()
                }

                override fun onAdLoaded(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            })
            maxAd.showAd(activity)
            return
        }

        val lpAd = lpRewardedAd
        if (lpAd != null && lpAd.isAdReady()) {
            lpRewardedAd = null
            isShowingFullScreenAd = true
            lpAd.setListener(object : LevelPlayRewardedAdListener {
                override fun onAdRewarded(reward: LevelPlayReward, adInfo: LevelPlayAdInfo) {
                    rewardEarned = true
                }

                override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
                    reportEvent(NET_LEVELPLAY, "rewarded", "impression", placement, targetGalleryUserId)
                }

                override fun onAdClosed(adInfo: LevelPlayAdInfo) {
                    isShowingFullScreenAd = false
                    preloadRewarded(activity)
                    if (rewardEarned) grantReward(NET_LEVELPLAY) else notifyIncomplete()
                }

                override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
                    isShowingFullScreenAd = false
                    unlockWithoutAd()
                }

                override fun onAdLoaded(adInfo: LevelPlayAdInfo) {}
                override fun onAdLoadFailed(error: LevelPlayAdError) {}
            })
            lpAd.showAd(activity)
            return
        }

        val startApp = startioRewardedAd
        if (startApp != null && startApp.isReady) {
            startioRewardedAd = null
            isShowingFullScreenAd = true
            // Start.io reports the reward through its video listener.
            startApp.setVideoListener { rewardEarned = true }
            startApp.showAd(object : AdDisplayListener {
                override fun adHidden(ad: Ad?) {
                    isShowingFullScreenAd = false
                    preloadRewarded(activity)
                    if (rewardEarned) grantReward(NET_STARTIO) else notifyIncomplete()
                }

                override fun adDisplayed(ad: Ad?) {
                    reportEvent(NET_STARTIO, "rewarded", "impression", placement, targetGalleryUserId)
                }

                override fun adClicked(ad: Ad?) {}

                override fun adNotDisplayed(ad: Ad?) {
                    isShowingFullScreenAd = false
                    unlockWithoutAd()
                }
            })
            return
        }

        // Nothing is ready, so only the loading state is dismissed.
        dismissLoading()
    }

    /**
     * Rechecks the placement and the current state, then shows the first ready slot in the fixed
     * order AdMob, Unity, MAX, LevelPlay, Start.io. If none is ready, it starts a preload and
     * calls callback at once.
     */
    internal fun showReadyInterstitialNow(activity: Activity, placement: String, skipAd: String?, callback: () -> Unit) {
        if (!isInterstitialAllowedForPlacement(placement) || isShowingFullScreenAd ||
            activity.isFinishing || activity.isDestroyed
        ) {
            callback()
            return
        }
        // Shared end for both close and show failure. It resets pacing, so a failed show also
        // starts the cooldown, then starts the next preload and posts callback.
        val onClosed = {
            isShowingFullScreenAd = false
            lastInterstitialShownAt = System.currentTimeMillis()
            actionClicksCount = 0
            preloadInterstitial(activity)
            mainHandler.post { callback() }
        }

        val admob = preloadedAdMobInterstitial
        if (admob != null) {
            preloadedAdMobInterstitial = null
            isShowingFullScreenAd = true
            admob.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdShowedFullScreenContent() {
                    reportEvent(NET_ADMOB, "interstitial", "impression", placement, skipAd)
                }

                override fun onAdDismissedFullScreenContent() {
                    onClosed()
                }

                override fun onAdFailedToShowFullScreenContent(error: AdError) {
                    onClosed()
                }
            }
            admob.show(activity)
            return
        }

        val unityId = unityInterstitialReadyId
        if (unityId != null) {
            unityInterstitialReadyId = null
            isShowingFullScreenAd = true
            UnityAds.show(activity, unityId, UnityAdsShowOptions(), object : IUnityAdsShowListener {
                override fun onUnityAdsShowFailure(placementId: String?, error: UnityAds.UnityAdsShowError?, message: String?) {
                    onClosed()
                }

                override fun onUnityAdsShowStart(placementId: String?) {
                    reportEvent(NET_UNITY, "interstitial", "impression", placement, skipAd)
                }

                override fun onUnityAdsShowClick(placementId: String?) {}

                override fun onUnityAdsShowComplete(placementId: String?, state: UnityAds.UnityAdsShowCompletionState?) {
                    onClosed()
                }
            })
            return
        }

        val maxAd = maxInterstitialAd
        if (maxAd != null && maxAd.isReady) {
            maxInterstitialAd = null
            isShowingFullScreenAd = true
            maxAd.setListener(object : MaxAdListener {
                override fun onAdDisplayed(ad: MaxAd) {
                    reportEvent(NET_APPLOVIN, "interstitial", "impression", placement, skipAd)
                }

                override fun onAdHidden(ad: MaxAd) {
                    onClosed()
                    // The MAX ad is destroyed in a later main-thread message, after its listener
                    // call has returned.
                    mainHandler.post { try { maxAd.destroy() } catch (_: Exception) {} }
                }

                override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
                    onClosed()
                    mainHandler.post { try { maxAd.destroy() } catch (_: Exception) {} }
                }

                override fun onAdLoaded(ad: MaxAd) {}
                override fun onAdClicked(ad: MaxAd) {}
                override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
            })
            maxAd.showAd(activity)
            return
        }

        val lpAd = lpInterstitialAd
        if (lpAd != null && lpAd.isAdReady()) {
            lpInterstitialAd = null
            isShowingFullScreenAd = true
            lpAd.setListener(object : LevelPlayInterstitialAdListener {
                override fun onAdDisplayed(adInfo: LevelPlayAdInfo) {
                    reportEvent(NET_LEVELPLAY, "interstitial", "impression", placement, skipAd)
                }

                override fun onAdClosed(adInfo: LevelPlayAdInfo) {
                    onClosed()
                }

                override fun onAdDisplayFailed(error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
                    onClosed()
                }

                override fun onAdLoaded(adInfo: LevelPlayAdInfo) {}
                override fun onAdLoadFailed(error: LevelPlayAdError) {}
            })
            lpAd.showAd(activity)
            return
        }

        val startApp = startioInterstitialAd
        if (startApp != null && startApp.isReady) {
            startioInterstitialAd = null
            isShowingFullScreenAd = true
            startApp.showAd(object : AdDisplayListener {
                override fun adHidden(ad: Ad?) {
                    onClosed()
                }

                override fun adDisplayed(ad: Ad?) {
                    reportEvent(NET_STARTIO, "interstitial", "impression", placement, skipAd)
                }

                override fun adClicked(ad: Ad?) {}

                override fun adNotDisplayed(ad: Ad?) {
                    onClosed()
                }
            })
            return
        }

        preloadInterstitial(activity)
        callback()
    }

    /**
     * Rewarded load-and-show. With an ad ready, it shows it. Otherwise it puts up a non-cancelable
     * loading dialog, arms an 8 s timeout and walks the rotated rewarded queue. The first of the
     * result and the timeout wins through the shared finished flag: a loaded ad is shown, and a
     * failed walk or a dead activity grants access without an ad.
     */
    private fun startRewardedLoadAndShow(
        activity: Activity,
        targetUserId: String,
        placement: String,
        targetGalleryUserId: String?,
        onFallback: (() -> Unit)? = null,
        dismissLoading: () -> Unit
    ) {
        if (!config.enabled || !config.formats.rewardedEnabled) {
            dismissLoading()
            return
        }
        if (hasAnyRewardedReady()) {
            showLoadedRewardedAd(activity, targetUserId, placement, targetGalleryUserId, onFallback, dismissLoading)
            return
        }
        // The dialog is built in code, with a transparent window, a progress bar and a message
        // below it.
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val layout = LinearLayout(activity)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding(64, 48, 64, 48)
        layout.setBackgroundColor(0xFF0F172A.toInt())
        layout.addView(ProgressBar(activity))
        val message = TextView(activity)
        message.text = "Menyiapkan iklan sponsor..."
        message.setTextColor(Color.WHITE)
        message.textSize = 13.0f
        message.setPadding(0, 24, 0, 0)
        layout.addView(message)
        dialog.setContentView(layout)
        dialog.show()

        val finished = Ref.BooleanRef()
        // If nothing loads in time, access is granted without an ad
        val timeout = Runnable { dismissLoadingDialogOnce(finished, dialog, targetUserId, dismissLoading) }
        mainHandler.postDelayed(timeout, 8000L)
        val queue = getOrderedNetworks("rewarded", true)
        preloadRewardedFromQueue(activity.applicationContext, queue, 0) { loaded ->
            mainHandler.post {
                // If the timeout has already fired, access was granted, so this late result is
                // ignored and any loaded ad stays in its slot.
                if (finished.element) return@post
                finished.element = true
                mainHandler.removeCallbacks(timeout)
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
                // hasAnyRewardedReady is checked again because loaded only says that some network
                // filled, and the activity may have finished during the wait.
                if (loaded && hasAnyRewardedReady() && !activity.isFinishing && !activity.isDestroyed) {
                    showLoadedRewardedAd(activity, targetUserId, placement, targetGalleryUserId, onFallback, dismissLoading)
                    return@post
                }
                prefs.markMediaUnlocked(targetUserId)
                dismissLoading()
            }
        }
    }

    /** The rewarded-load timeout (MultiTaskRunnable 9): once only, closes the loading dialog and grants access without an ad. */
    @JvmStatic fun dismissLoadingDialogOnce(finished: Ref.BooleanRef, dialog: Dialog, targetUserId: String, dismissLoading: () -> Unit) {
        // Whichever of the timeout and the load result comes first sets finished, so the other
        // becomes a no-op and access is granted only once.
        if (finished.element) return
        finished.element = true
        if (dialog.isShowing) {
            dialog.dismiss()
        }
        prefs.markMediaUnlocked(targetUserId)
        dismissLoading()
    }

    /**
     * Runs onReady at once when a config was applied within maxAgeMs. Otherwise it fetches on IO
     * and applies the result on the main thread first. If the fetch fails or the activity has
     * died, onFailure runs, or onReady when onFailure is null, so maybeShowInterstitial still goes
     * on with the cached config.
     */
    private fun withLiveConfig(
        activity: Activity,
        maxAgeMs: Long = 4_000L,
        onFailure: (() -> Unit)? = null,
        onReady: () -> Unit
    ) {
        if (hasFreshConfig(maxAgeMs)) {
            onReady()
            return
        }
        scope.launch {
            val fetched = try {
                apiClient.getAdNetworkConfig().getOrNull()
            } catch (e: Exception) {
                Log.w(TAG, "Config fetch error: ${e.message}")
                null
            }
            withContext(Dispatchers.Main) {
                if (fetched != null) {
                    applyRemoteConfigOnMain(fetched)
                }
                if (fetched == null || activity.isFinishing || activity.isDestroyed) {
                    (onFailure ?: onReady).invoke()
                } else {
                    onReady()
                }
            }
        }
    }

    /**
     * Joins the fields that affect native ads into one string, for example
     * true_true_5_false_round_robin_admob,unity_ followed by the networks hash. Two values can be
     * compared to tell whether native settings changed. A change in networks shows up only through
     * hashCode.
     */
    fun nativeConfigSignature(): String {
        val cfg = config
        val formats = cfg.formats
        val nets = cfg.networks
        return "${cfg.enabled}_${formats.nativeEnabled}_${formats.nativeFrequency}_${cfg.testMode}_" +
            "${cfg.selectionStrategy}_${cfg.waterfallOrder.joinToString(",")}_${nets.hashCode()}"
    }

    /**
     * Builds the ordered queue for one format from the configured waterfall, or from a default
     * order when it is empty. A network is kept only if it is enabled, has credentials and has a
     * unit id for the format. AppLovin, LevelPlay and Start.io also need a finished init; Unity
     * does not, but its walkers check unityInitialized. Unity serves banner and native from
     * bannerId, and Start.io accepts all five formats. Duplicate keys are kept.
     */
    fun getOrderedNetworks(format: String, applyRotation: Boolean = false): List<String> {
        val cfg = config
        if (!cfg.enabled) return emptyList()
        val n = cfg.networks
        val order = cfg.waterfallOrder.ifEmpty {
            listOf(NET_ADMOB, NET_UNITY, NET_APPLOVIN, NET_LEVELPLAY, NET_STARTIO)
        }
        val filtered = order.filter { key ->
            when (key) {
                NET_ADMOB -> n.admob.enabled && when (format) {
                    "banner" -> n.admob.bannerId.isNotBlank()
                    "interstitial" -> n.admob.interstitialId.isNotBlank()
                    "rewarded" -> n.admob.rewardedId.isNotBlank()
                    "native" -> n.admob.nativeId.isNotBlank()
                    "app_open" -> n.admob.appOpenId.isNotBlank()
                    else -> false
                }
                NET_UNITY -> n.unity.enabled && n.unity.gameId.isNotBlank() && when (format) {
                    "banner", "native" -> n.unity.bannerId.isNotBlank()
                    "interstitial" -> n.unity.interstitialId.isNotBlank()
                    "rewarded" -> n.unity.rewardedId.isNotBlank()
                    else -> false
                }
                NET_APPLOVIN -> n.applovin.enabled && n.applovin.sdkKey.isNotBlank() && applovinInitialized && when (format) {
                    "banner" -> n.applovin.bannerId.isNotBlank()
                    "interstitial" -> n.applovin.interstitialId.isNotBlank()
                    "rewarded" -> n.applovin.rewardedId.isNotBlank()
                    "native" -> n.applovin.nativeId.isNotBlank()
                    "app_open" -> n.applovin.appOpenId.isNotBlank()
                    else -> false
                }
                NET_LEVELPLAY -> n.levelplay.enabled && n.levelplay.appKey.isNotBlank() && levelplayInitialized && when (format) {
                    "banner" -> n.levelplay.bannerId.isNotBlank()
                    "interstitial" -> n.levelplay.interstitialId.isNotBlank()
                    "rewarded" -> n.levelplay.rewardedId.isNotBlank()
                    else -> false
                }
                NET_STARTIO -> n.startio.enabled && n.startio.appId.isNotBlank() && startioInitialized && format in listOf(
                    "banner", "native", "rewarded", "interstitial", "app_open"
                )
                else -> false
            }
        }
        if (filtered.isEmpty()) return emptyList()
        // Round robin rotates only when the caller asks for it. For example, filtered [admob,
        // unity, applovin] with cursor 4 gives idx 1 and the queue [unity, applovin, admob], and
        // the cursor becomes 5.
        if (cfg.selectionStrategy == "round_robin" && applyRotation) {
            val idx = roundRobinCursor++ % filtered.size
            val head = if (idx == 0) filtered else filtered.drop(idx) + filtered.take(idx)
            return head
        }
        return filtered
    }

    /**
     * Takes a new session number so any load in flight for this container sees itself replaced,
     * then destroys the children and hides the container.
     */
    fun clearBannerContainer(container: FrameLayout) {
        synchronized(bannerContainers) {
            val seq = bannerSeqCounter.incrementAndGet()
            bannerContainers[container] = seq
        }
        destroyContainerChildren(container)
        container.visibility = View.GONE
    }


    /**
     * Starts a fresh banner session. With banners off or no usable network, it clears the
     * container. Otherwise it takes a new session number before destroying the old children, so
     * callbacks from the old session fail isBannerSessionValid, then walks the rotated queue from
     * index 0.
     */
    fun attachBanner(
        activity: Activity,
        container: FrameLayout,
        placement: String = "bottom_bar",
        contentSignature: String? = null
    ) {
        if (!isInitialized || !config.enabled || !config.formats.bannerEnabled) {
            clearBannerContainer(container)
            return
        }
        val queue = getOrderedNetworks("banner", applyRotation = true)
        if (queue.isEmpty()) {
            clearBannerContainer(container)
            return
        }

        val seq: Long
        synchronized(bannerContainers) {
            seq = bannerSeqCounter.incrementAndGet()
            bannerContainers[container] = seq
        }
        destroyContainerChildren(container)
        loadBannerFromQueue(activity, container, placement, queue, 0, seq, contentSignature)
    }
    
    /**
     * Listeners are removed by equality, so removeConfigListener needs the same lambda instance
     * that was added.
     */
    fun addConfigListener(listener: (Boolean) -> Unit) {
        configListeners.add(listener)
    }

    fun removeConfigListener(listener: (Boolean) -> Unit) {
        configListeners.remove(listener)
    }
    
    fun getConfig(): AdNetworkRemoteConfig = config

    /**
     * Starts a rotated interstitial walk unless one is already running or an ad is ready. The
     * application context is passed so that the load does not hold the activity.
     */
    fun preloadInterstitial(activity: Activity) {
        if (!isInitialized || !config.enabled || !config.formats.interstitialEnabled) return
        if (interstitialPreloading || hasAnyInterstitialReady()) return
        val nets = getOrderedNetworks("interstitial", applyRotation = true)
        if (nets.isEmpty()) return
        interstitialPreloading = true
        preloadInterstitialFromQueue(activity.applicationContext, nets, 0)
    }

    /**
     * Same guard and walk for rewarded ads, with no result callback.
     */
    fun preloadRewarded(activity: Activity) {
        if (!isInitialized || !config.enabled || !config.formats.rewardedEnabled) return
        if (rewardedPreloading || hasAnyRewardedReady()) return
        val nets = getOrderedNetworks("rewarded", applyRotation = true)
        if (nets.isEmpty()) return
        rewardedPreloading = true
        preloadRewardedFromQueue(activity.applicationContext, nets, 0, null)
    }

    /**
     * Entry point for interstitials at a user action. After quick rejects, it makes sure the
     * config is at most 4 s old, fetching one if needed, then picks one of three modes. Every path
     * ends by calling onFinished or by handing it on to a show method.
     */
    fun maybeShowInterstitial(
        activity: Activity,
        placement: String = "navigation",
        skipConfigRefresh: Boolean = false,
        skipAd: String? = null,
        onFinished: () -> Unit = {}
    ) {
        if (!isInitialized || isShowingFullScreenAd) { onFinished(); return }
        if (activity.isFinishing || activity.isDestroyed) { onFinished(); return }
        withLiveConfig(activity, 4_000L, null) {
            if (isInterstitialAllowedForPlacement(placement) && !isShowingFullScreenAd &&
                !activity.isFinishing && !activity.isDestroyed
            ) {
                // Cooldown in ms, with negative values read as 0; for example, 30 gives 30,000. A
                // lastInterstitialShownAt of 0 makes timeSinceLast the full clock value, far above
                // usual cooldowns.
                val cooldownMs = config.formats.interstitialCooldownSeconds.coerceAtLeast(0) * 1000L
                val timeSinceLast = System.currentTimeMillis() - lastInterstitialShownAt
                val directVideo = isDirectVideoPlacement(placement)
                // With skipConfigRefresh set, both counting and cooldown are skipped, and the show
                // may wait up to 1.5 s for a load.
                if (skipConfigRefresh) {
                    ensurePreloadedAndShowInterstitial(activity, placement, skipAd, onFinished)
                } else if (directVideo) {
                    // Direct video opens are paced by the cooldown only, and they may wait for a
                    // load.
                    if (timeSinceLast < cooldownMs) {
                        preloadInterstitial(activity)
                        onFinished()
                    } else {
                        ensurePreloadedAndShowInterstitial(activity, placement, skipAd, onFinished)
                    }
                } else {
                    // Other placements count actions against interstitialIntervalClicks, with a
                    // minimum of 1. For example, with a threshold of 3 and a 30 s cooldown,
                    // actions 1 and 2 only preload, and action 3 shows an ad if 30 s have passed;
                    // otherwise later actions keep trying.
                    actionClicksCount++
                    val threshold = config.formats.interstitialIntervalClicks.coerceAtLeast(1)
                    if (actionClicksCount >= threshold && timeSinceLast >= cooldownMs) {
                        // Only an ad that is already ready is shown here, with no waiting.
                        showReadyInterstitialNow(activity, placement, skipAd, onFinished)
                    } else {
                        preloadInterstitial(activity)
                        onFinished()
                    }
                }
            } else {
                onFinished()
            }
        }
    }

    fun isShowingFullScreenAd(): Boolean = isShowingFullScreenAd

    /**
     * Starts an app open walk unless one is running, an AdMob ad younger than 4 hours is held, or
     * a MAX ad is ready. This queue is not rotated.
     */
    fun preloadAppOpen() {
        if (!isInitialized || !config.enabled || !config.formats.appOpenEnabled) return
        if (appOpenPreloading) return
        val admobFresh = admobAppOpenAd != null &&
            System.currentTimeMillis() - admobAppOpenLoadedAt < 4 * 3600_000L
        if (admobFresh) return
        val maxApp = maxAppOpenAd
        if (maxApp != null && maxApp.isReady) return
        val queue = getOrderedNetworks("app_open")
        if (queue.isEmpty()) return
        appOpenPreloading = true
        preloadAppOpenFromQueue(queue, 0)
    }

    /**
     * Shows an app open ad unless one was shown within appOpenCooldownMinutes, a time kept in
     * prefs so it holds across restarts; 60 minutes gives 3,600,000 ms. It tries a fresh AdMob ad,
     * then a ready MAX ad, then borrows the Start.io interstitial, storing the show time before
     * each show. With none ready, or within the cooldown, it starts a preload.
     */
    fun showAppOpenIfAvailable(activity: Activity, isColdStart: Boolean = false) {
        if (!isInitialized || !config.enabled || !config.formats.appOpenEnabled) return
        if (isShowingFullScreenAd) return
        if (activity.isFinishing || activity.isDestroyed) return
        val cooldownMs = config.formats.appOpenCooldownMinutes.coerceAtLeast(0) * 60_000L
        if (System.currentTimeMillis() - prefs.getLastAppOpenAdShownAt() < cooldownMs) {
            preloadAppOpen()
            return
        }
        val admob = admobAppOpenAd
        // AdMob app open ads older than 4 hours are not shown; preloadAppOpen treats them as stale
        // and loads a new one.
        if (admob != null && System.currentTimeMillis() - admobAppOpenLoadedAt < 4 * 3600_000L) {
            admobAppOpenAd = null
            isShowingFullScreenAd = true
            prefs.setLastAppOpenAdShownAt(System.currentTimeMillis())
            // isColdStart is passed on to the callback object for this show.
            admob.fullScreenContentCallback = AppOpenFullScreenCallback(isColdStart)
            admob.show(activity)
            return
        }
        val max = maxAppOpenAd
        if (max != null && max.isReady) {
            maxAppOpenAd = null
            isShowingFullScreenAd = true
            prefs.setLastAppOpenAdShownAt(System.currentTimeMillis())
            max.setListener(AppOpenMaxAdListener())
            max.showAd()
            return
        }
        val startApp = startioInterstitialAd
        if (config.networks.startio.enabled && startioInitialized && startApp != null && startApp.isReady) {
            startioInterstitialAd = null
            isShowingFullScreenAd = true
            prefs.setLastAppOpenAdShownAt(System.currentTimeMillis())
            startApp.showAd(AppOpenStartIoListener())
            return
        }
        preloadAppOpen()
    }

    /**
     * Calls onComplete at once when native ads are off or have no usable network; otherwise it
     * starts the rotated native walk.
     */
    fun loadNativeFeedAd(
        context: Context,
        container: FrameLayout,
        attributionLabel: TextView?,
        onComplete: () -> Unit
    ) {
        if (!isInitialized || !config.enabled || !config.formats.nativeEnabled) { onComplete(); return }
        val queue = getOrderedNetworks("native", applyRotation = true)
        if (queue.isEmpty()) { onComplete(); return }
        loadNativeFromQueue(context, container, attributionLabel, queue, 0, onComplete)
    }

    /**
     * Per-placement switch. The shorts swipe needs both of its flags, the vip, profile and gallery
     * swipes never show an interstitial, and any other placement follows the navigation flag.
     */
    fun isInterstitialAllowedForPlacement(placement: String): Boolean {
        if (!config.enabled || !config.formats.interstitialEnabled) return false
        val f = config.formats
        return when (placement) {
            "shorts_video_swipe" -> f.interstitialCountSwipeAsClick && f.interstitialOnShortsSwipe
            "gallery_video_open" -> f.interstitialOnGalleryVideo
            "vip_video_swipe" -> false
            "profile_video_open" -> f.interstitialOnProfileVideo
            "profile_video_swipe" -> false
            "vip_video_open" -> f.interstitialOnVipVideo
            "gallery_video_swipe" -> false
            else -> f.interstitialOnNavigation
        }
    }

    /**
     * Side-effect-free check of whether gallery swipes can trigger rewarded prompts right now.
     */
    fun isGalleryScrollRewardedActive(): Boolean {
        if (!isInitialized || !config.enabled) return false
        val f = config.formats
        if (!f.rewardedEnabled || !f.rewardedGalleryScrollEnabled) return false
        if (isShowingFullScreenAd || rewardedCheckInFlight) return false
        return true
    }

    /**
     * Handles one gallery swipe: true means the rewarded flow took the swipe over, false lets it
     * go on. It returns false for the viewer's own gallery, for media still unlocked unless relock
     * is on, or when no rewarded network is usable. While another ad or unlock check is busy, it
     * runs showLoading and onFallback and returns true. Otherwise it counts swipes and, on
     * reaching the interval, resets the count and calls requestRewardedUnlock with placement
     * gallery_swipe.
     */
    fun handleGalleryScrollStep(
        activity: Activity,
        targetUserId: String,
        targetGalleryId: String,
        targetUsername: String,
        targetGalleryUserId: String? = null,
        skipCooldown: Boolean = false,
        showLoading: () -> Unit = {},
        dismissLoading: () -> Unit,
        onFallback: () -> Unit = {}
    ): Boolean {
        if (!isInitialized || !config.enabled) return false
        val f = config.formats
        if (!f.rewardedEnabled || !f.rewardedGalleryScrollEnabled) return false
        if (!targetGalleryUserId.isNullOrBlank() && targetGalleryUserId == prefs.getUserId()) return false
        if (!f.rewardedRelockOnSwipeBack && prefs.isMediaUnlocked(targetUserId, f.rewardedUnlockMinutes)) {
            return false
        }
        val queue = getOrderedNetworks("rewarded", applyRotation = true)
        if (queue.isEmpty()) return false
        if (isShowingFullScreenAd || rewardedCheckInFlight) {
            showLoading()
            onFallback()
            return true
        }
        val now = System.currentTimeMillis()
        // This check comes before counting, so swipes within 5 s of a prompt do not count toward
        // the next one.
        if (!skipCooldown && now - lastGalleryScrollPromptAt < 5_000L) {
            return false
        }
        galleryScrollSteps++
        val interval = f.rewardedGalleryScrollInterval.coerceAtLeast(1)
        // For example, with an interval of 3, swipes 1 and 2 only preload, and swipe 3 prompts and
        // resets the count; an interval of 0 or less acts as 1.
        if (galleryScrollSteps < interval) {
            preloadRewarded(activity)
            return false
        }
        galleryScrollSteps = 0
        lastGalleryScrollPromptAt = now
        showLoading()
        requestRewardedUnlock(
            activity = activity,
            targetUserId = targetUserId,
            targetGalleryId = targetGalleryId,
            targetUsername = targetUsername,
            placement = "gallery_swipe",
            targetGalleryUserId = targetGalleryUserId,
            onUnlocked = dismissLoading,
            onFallback = onFallback
        )
        return true
    }

    /**
     * Predicts, without counting, whether the next counted action would show an interstitial. It
     * uses actionClicksCount + 1 to match the increment in maybeShowInterstitial, and it also
     * needs a ready ad. For example, threshold 3 and count 2 give true once the cooldown has
     * passed.
     */
    fun willTriggerInterstitialOnAction(placement: String): Boolean {
        if (!isInitialized || !isInterstitialAllowedForPlacement(placement) || isShowingFullScreenAd) return false
        if (!hasAnyInterstitialReady()) return false
        val threshold = config.formats.interstitialIntervalClicks.coerceAtLeast(1)
        val cooldownMs = config.formats.interstitialCooldownSeconds.coerceAtLeast(0) * 1000L
        val timeSinceLast = System.currentTimeMillis() - lastInterstitialShownAt
        return (actionClicksCount + 1) >= threshold && timeSinceLast >= cooldownMs
    }


    /**
     * When an interstitial is predicted, loading is dismissed, the ad is shown, and
     * onRewardedFallback runs after it closes if the activity still lives. Otherwise
     * onRewardedFallback runs first, the config is refreshed if older than 15 s, and
     * maybeShowInterstitial still runs so that the action is counted.
     */
    fun handleVideoSwipe(
        activity: Activity,
        videoPlacement: String,
        swipePlacement: String? = null,
        dismissLoading: () -> Unit,
        onRewardedFallback: () -> Unit
    ) {
        if (willTriggerInterstitialOnAction(videoPlacement)) {
            dismissLoading()
            maybeShowInterstitial(activity, videoPlacement, false, swipePlacement) {
                if (!activity.isFinishing && !activity.isDestroyed) {
                    onRewardedFallback()
                }
            }
            return
        }

        onRewardedFallback()
        if (!hasFreshConfig(15_000L)) {
            refreshRemoteConfig()
        }
        maybeShowInterstitial(activity, videoPlacement, skipAd = swipePlacement)
    }

    /**
     * False until a fetched config has been applied. For example, a config applied 10,000 ms ago
     * fails a 4,000 ms limit but passes a 15,000 ms one.
     */
    fun hasFreshConfig(maxAgeMs: Long = 4_000L): Boolean =
        lastConfigFetchedAt > 0L && (System.currentTimeMillis() - lastConfigFetchedAt) < maxAgeMs

    /**
     * Runs only once per process, and the order matters. prefs must exist before the cache is
     * read, and the cached config is in place before initializeActiveSdks, so the SDKs start from
     * the last known config without waiting for the network. refreshRemoteConfig then fetches a
     * new one. An unreadable cache keeps the default config.
     */
    fun init(context: Application) {
        if (isInitialized) return
        isInitialized = true

        appContext = context
        prefs = PreferencesManager(context)
        apiClient = ApiClient(context)
        
        val cached = prefs.getCachedAdNetworkConfigJson()
        if (cached != null) {
            try {
                // A null parse result falls back to a default config.
                config = gson.fromJson(cached, AdNetworkRemoteConfig::class.java) ?: AdNetworkRemoteConfig()
            } catch (_: Exception) {}
        }

        context.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())

        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        initializeActiveSdks()
        refreshRemoteConfig()
    }

    /**
     * App came to the foreground. It restarts the 15 s sync chain, removing any pending copy first
     * so only one chain runs. With a tracked activity, it then fetches the config and tries an app
     * open ad, unless the current activity is splash, login or register.
     */
    override fun onStart(owner: LifecycleOwner) {
        isAppInForeground = true
        mainHandler.removeCallbacks(foregroundSyncRunnable)
        mainHandler.postDelayed(foregroundSyncRunnable, FOREGROUND_SYNC_INTERVAL_MS)
        val activity = currentActivityRef?.get()
        if (activity != null) {
            refreshRemoteConfig {
                // The foreground activity may have changed while the config was loading
                val target = currentActivityRef?.get() ?: activity
                if (target !is SplashActivity && target !is LoginActivity && target !is RegisterActivity) {
                    showAppOpenIfAvailable(target, false)
                }
            }
        }
    }

    /**
     * Stops the sync chain; the cleared flag also keeps a run that was already posted from
     * rescheduling.
     */
    override fun onStop(owner: LifecycleOwner) {
        isAppInForeground = false
        mainHandler.removeCallbacks(foregroundSyncRunnable)
    }

    /**
     * Fetches unconditionally. onDone runs on the main thread after the apply, or after a failed
     * fetch.
     */
    fun refreshRemoteConfig(onDone: (() -> Unit)? = null) {
        if (!isInitialized) return
        scope.launch {
            val fetched = try {
                apiClient.getAdNetworkConfig().getOrNull()
            } catch (e: Exception) {
                Log.w(TAG, "Config fetch error: ${e.message}")
                null
            }
            withContext(Dispatchers.Main) {
                if (fetched != null) {
                    applyRemoteConfigOnMain(fetched)
                }
                onDone?.invoke()
            }
        }
    }

    /**
     * Gate in front of protected media. If the manager is not initialized, access is granted at
     * once; a busy state or a dead activity runs the fallback. With a config older than 4 s, it
     * sets rewardedCheckInFlight and fetches first, and the failure path clears the flag and falls
     * back. Otherwise the gate runs at once.
     */
    fun requestRewardedUnlock(
        activity: Activity,
        targetUserId: String,
        targetGalleryId: String,
        targetUsername: String,
        placement: String,
        targetGalleryUserId: String? = null,
        onFallback: (() -> Unit)? = null,
        onUnlocked: () -> Unit
    ) {
        if (!isInitialized) {
            onUnlocked()
            return
        }
        if (rewardedCheckInFlight || isShowingFullScreenAd || activity.isFinishing || activity.isDestroyed) {
            onFallback?.invoke()
            return
        }
        // The gate is an AdLoaderAction built from all the arguments; it is invoked directly below
        // or passed to withLiveConfig as onReady.
        val showGate = AdLoaderAction(onUnlocked, targetUserId, targetGalleryId, targetUsername, activity, targetGalleryUserId, placement, onFallback)
        if (!hasFreshConfig(4_000L)) {
            rewardedCheckInFlight = true
            withLiveConfig(activity, 4_000L, {
                rewardedCheckInFlight = false
                onFallback?.invoke()
            }, showGate)
            return
        }
        showGate()
    }

    /** requestRewardedUnlock's gate once the config is fresh, run by AdLoaderAction: the unlock dialog, or the unlock at once where no gate applies. */
    @JvmStatic
    fun showRewardedUnlockDialog(onUnlocked: () -> Unit, targetUserId: String, targetGalleryId: String, targetUsername: String, activity: Activity, targetGalleryUserId: String?, placement: String, onFallback: (() -> Unit)?) {
            // Cleared first, since reaching the gate ends the wait for the config.
            rewardedCheckInFlight = false
            if (config.enabled && config.formats.rewardedEnabled) {
                // Each known placement has its own switch, and any other placement is gated.
                val gateEnabled = when (placement) {
                    "gallery" -> config.formats.rewardedGateGallery
                    "drive" -> config.formats.rewardedGateDrive
                    "gallery_swipe" -> config.formats.rewardedGalleryScrollEnabled
                    "follower_preview" -> config.formats.rewardedUnlockFollowerPreview
                    "download" -> config.formats.rewardedGateDownload
                    else -> true
                }
                if (!gateEnabled) {
                    onUnlocked()
                } else {
                    val unlockMinutes = config.formats.rewardedUnlockMinutes
                    // Swipe gates that relock on swipe back ignore earlier unlocks
                    val alreadyUnlocked = (placement != "gallery_swipe" || !config.formats.rewardedRelockOnSwipeBack) &&
                        prefs.isMediaUnlocked(targetUserId, unlockMinutes)
                    // Access is granted with no dialog when the media is still unlocked or when no
                    // rewarded network is usable.
                    if (alreadyUnlocked) {
                        onUnlocked()
                    } else if (getOrderedNetworks("rewarded", true).isEmpty()) {
                        onUnlocked()
                    } else {
                        // The label prefers the username and is cut to 50 characters; the duration
                        // text appears only when unlockMinutes is above 0.
                        val label = (if (targetUsername.isBlank()) targetGalleryId else targetUsername).take(50)
                        val duration = if (unlockMinutes > 0) " selama $unlockMinutes menit" else ""
                        // The positive button runs startRewardedLoadAndShow with onUnlocked as its
                        // dismissLoading, so onUnlocked runs wherever that flow ends its loading
                        // state. The negative button or a back cancel runs onFallback.
                        val dialog = AlertDialog.Builder(activity)
                            .setTitle("\uD83C\uDFAC Buka $targetGalleryId di Galeri")
                            .setMessage("Tonton 1 iklan sponsor singkat untuk membuka akses \"$label\"$duration.")
                            .setPositiveButton("Tonton & Buka") { _, _ ->
                                startRewardedLoadAndShow(activity, targetUserId, placement, targetGalleryUserId, onFallback, onUnlocked)
                            }
                            .setNegativeButton("Batal") { _, _ -> onFallback?.invoke() }
                            .setOnCancelListener { onFallback?.invoke() }
                            .create()
                        // Outside touches do not dismiss the dialog, so only the buttons or back
                        // decide.
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                }
            } else {
                // With rewarded ads off, access is granted at once.
                onUnlocked()
            }
    }

    /**
     * Acts only once per process. It opens a 5 s window in which a late app open load shows
     * itself, and after 700 ms it tries to show an ad already held, if the activity is still
     * alive.
     */
    fun tryShowColdStartAppOpenAd(activity: Activity) {
        if (hasShownColdStartAppOpen) return
        hasShownColdStartAppOpen = true
        pendingColdStartDeadlineMs = System.currentTimeMillis() + 5000L
        mainHandler.postDelayed({
            if (!activity.isFinishing && !activity.isDestroyed) {
                showAppOpenIfAvailable(activity, true)
            }
        }, 700L)
    }

}
