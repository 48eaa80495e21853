/*
 * One file or directory entry, nesting through children, with download and stream URLs.
 */
package com.ixtafen.ravenlink.extractor.model

import java.io.Serializable
import java.util.UUID

/**
 * Each construction draws a random UUID for id, so equality differs unless id is passed; copy()
 * keeps it, and streamUrl defaults to the given downloadUrl.
 */
data class MediaItemInfo(
    val id: String = UUID.randomUUID().toString(),
    val name: String,
    val isDirectory: Boolean = false,
    val size: Long = -1L,
    val downloadUrl: String = "",
    val streamUrl: String = downloadUrl,
    val mimeType: String? = null,
    val thumbnailUrl: String? = null,
    val headers: Map<String, String> = emptyMap(),
    val isStreamable: Boolean = true,
    val category: String? = null,
    val audioStreamUrl: String? = null,
    val path: String? = null,
    val children: List<MediaItemInfo> = emptyList()
) : Serializable
