/*
 * Forwards one ad event to the API client as a suspend call, passing all six fields by name; uid
 * and creatorId may be null and are passed on as they are.
 */
package com.ixtafen.ravenlink.ads

internal suspend fun reportEventRemote(
    network: String,
    format: String,
    eventType: String,
    placement: String,
    uid: String?,
    creatorId: String?
) {
    // The result is ignored.
    MultiNetworkAdManager.apiClient.reportAdNetworkEvent(
        network = network,
        format = format,
        eventType = eventType,
        placement = placement,
        uid = uid,
        creatorId = creatorId
    )
}
