/*
 * Stand-in for the Unity LevelPlay (ironSource) mediation SDK, package com.unity3d.mediation: only
 * the members the app's ads code calls. It makes no network traffic: initialisation succeeds, a
 * load reports a blank ad loaded and a show reports displayed, then closed (a rewarded show reports
 * its reward in between); the System property stub.ads.nofill.levelplay=true makes every load report
 * no fill. Callbacks arrive on the main looper.
 */
package com.unity3d.mediation

import android.content.Context
import android.os.Handler
import android.os.Looper

private val main = Handler(Looper.getMainLooper())
internal fun levelPlayLater(block: () -> Unit) { main.post(block) }
internal fun levelPlayNoFill(): Boolean = java.lang.Boolean.getBoolean("stub.ads.nofill.levelplay")

class LevelPlayAdInfo
class LevelPlayAdError(val errorMessage: String)
class LevelPlayConfiguration
class LevelPlayInitError(val errorMessage: String) {
    /** The SDK's own conversion from its init error info (CallbackDispatcher kind 6). */
    constructor(error: unnamed.InitErrorInfo) : this(error.reason ?: "")
}

class LevelPlayAdSize private constructor() {
    companion object {
        val BANNER = LevelPlayAdSize()
    }
}

class LevelPlayInitRequest private constructor() {
    class Builder(appKey: String) {
        fun withUserId(userId: String) = this
        fun build() = LevelPlayInitRequest()
    }
}

interface LevelPlayInitListener {
    fun onInitSuccess(configuration: LevelPlayConfiguration)
    fun onInitFailed(error: LevelPlayInitError)
}

object LevelPlay {
    /** An SDK-internal init hook (CallbackDispatcher kind 22); nothing to do here. */
    @JvmStatic fun a() {}

    fun init(context: Context, request: LevelPlayInitRequest, listener: LevelPlayInitListener) =
        levelPlayLater { listener.onInitSuccess(LevelPlayConfiguration()) }
}

/** Reports a load to [loaded] or, with no fill set, to [failed]. */
internal fun levelPlayLoad(loaded: (LevelPlayAdInfo) -> Unit, failed: (LevelPlayAdError) -> Unit) = levelPlayLater {
    if (levelPlayNoFill()) failed(LevelPlayAdError("No fill")) else loaded(LevelPlayAdInfo())
}
