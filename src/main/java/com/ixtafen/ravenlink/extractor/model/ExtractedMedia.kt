/*
 * Serializable record of one extracted link, holding the source and resolved URLs, request
 * headers, size and type hints, and, when isFolder is set, child entries.
 */
package com.ixtafen.ravenlink.extractor.model

import java.io.Serializable

/**
 * Java serialization also needs the headers and children contents to be serializable.
 */
data class ExtractedMedia(
    val title: String,
    val sourceUrl: String,
    val resolvedUrl: String,
    val headers: Map<String, String> = emptyMap(),
    val fileSize: Long = -1L,
    val mimeType: String? = null,
    val thumbnailUrl: String? = null,
    val isStreamable: Boolean = true,
    val ruleName: String = "Direct",
    val acceptsRanges: Boolean = true,
    val isFolder: Boolean = false,
    val children: List<MediaItemInfo> = emptyList()
) : Serializable
