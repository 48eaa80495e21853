/*
 * Runs the fetch on the calling coroutine, then posts all follow-up work through the manager's
 * mainHandler so the config is applied and the caller notified on that handler's thread.
 */
package com.ixtafen.ravenlink.ads

// Pulls a fresh ad-network config.
// 1. The API client runs the network call.
// 2. A successfully fetched config is applied by hopping onto the main thread.
// 3. Either way, the completion callback runs on the main thread too.
internal suspend fun refreshRemoteConfig(onUpdated: (() -> Unit)?) {
    val result = MultiNetworkAdManager.apiClient.getAdNetworkConfig()
    MultiNetworkAdManager.mainHandler.post {
        // A failed fetch skips applying, but onUpdated still runs, so the callback alone cannot
        // tell success from failure.
        if (result.isSuccess) MultiNetworkAdManager.applyRemoteConfigOnMain(result.getOrThrow()!!)
        onUpdated?.invoke()
    }
}
