/*
 * Public entry point that forwards share-target resolution to its internal block.
 */
package com.ixtafen.ravenlink.api

import com.ixtafen.ravenlink.data.SharedTargetResolution

suspend fun ApiClient.resolveSharedTarget(type: String, targetId: String, viewerId: String, refCode: String?): Result<SharedTargetResolution> =
    resolveSharedTargetBlock(type, targetId, viewerId, refCode)
