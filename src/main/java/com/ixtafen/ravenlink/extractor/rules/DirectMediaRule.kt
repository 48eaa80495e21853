/*
 * Resolves plain file links by probing the server before a download starts. resolve first sends a
 * HEAD request and then, if that gave no positive size, a one-byte ranged GET; both carry the same
 * desktop browser User-Agent. Values found by HEAD are kept, and only the gaps are filled from the
 * GET. Any exception from either request is swallowed, so resolve always returns a result, falling
 * back to the input URL and size -1.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import unnamed.ContentDispositionParser
import okhttp3.Request

class DirectMediaRule : LinkRule {
    override val name: String = "Direct Media Link"
    override val description: String = "Mendukung tautan file langsung (MP4, MKV, M3U8, WebM, MP3, ZIP, APK, dll)"
    override val priority: Int = 100

    /**
     * Compared with endsWith on the lowercased URL, after its query and fragment are removed.
     */
    private val directExtensions = listOf(
        ".mp4", ".mkv", ".webm", ".avi", ".mov", ".flv", ".ts", ".m4v",
        ".m3u8", ".mpd", ".mp3", ".aac", ".wav", ".flac", ".ogg", ".m4a",
        ".zip", ".rar", ".7z", ".tar", ".gz", ".apk", ".pdf", ".iso", ".bin",
        ".exe", ".dmg"
    )

    override fun canHandle(url: String): Boolean {
        val lowerUrl = url.lowercase()
        // Check if URL has a known media/file extension
        val cleanUrl = lowerUrl.split("?")[0].split("#")[0]
        // Example: "Movie.MKV?token=1#t" becomes "movie.mkv", which ends in ".mkv".
        if (directExtensions.any { cleanUrl.endsWith(it) }) {
            return true
        }
        // Only URLs with a listed extension reach resolve through this rule; other web links are
        // left to the rules ranked after it (GenericVideoRule reads the page).
        return false
    }

    override suspend fun resolve(
        url: String,
        client: OkHttpClient
    ): ExtractedMedia = withContext(Dispatchers.IO) {
        // These locals start at the "unknown" values that are returned if both requests fail.
        var resolvedUrl = url
        var contentDisposition: String? = null
        var contentType: String? = null
        var sizeBytes = -1L
        var supportsRanges = false

        // 1. Try HEAD request
        try {
            val headRequest = Request.Builder()
                .url(url)
                .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
                .method("HEAD", null)
                .build()

            // The response is closed by use; when the status is not successful, every field keeps
            // its default.
            client.newCall(headRequest).execute().use { response ->
                if (response.isSuccessful) {
                    // The URL is taken from the response's request rather than from the input, and
                    // the GET below is sent to it.
                    resolvedUrl = response.request.url.toString()
                    // A missing or non-numeric Content-Length leaves the size at -1.
                    sizeBytes = response.header("Content-Length")?.toLongOrNull() ?: -1L
                    contentType = response.header("Content-Type")
                    val acceptRanges = response.header("Accept-Ranges")
                    supportsRanges = acceptRanges?.contains("bytes", ignoreCase = true) == true
                    contentDisposition = response.header("Content-Disposition")
                }
            }
        } catch (e: Exception) {
            // HEAD failed
        }

        // 2. If HEAD didn't give a size, try a GET request with Range: bytes=0-0
        if (sizeBytes <= 0) {
            // This step also runs when HEAD reported a length of 0.
            try {
                val rangeRequest = Request.Builder()
                    .url(resolvedUrl)
                    .header("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36")
                    .header("Range", "bytes=0-0")
                    .get()
                    .build()

                // The status is not checked here, so headers are read from any response.
                client.newCall(rangeRequest).execute().use { response ->
                    resolvedUrl = response.request.url.toString()
                    // Content-Range is e.g. "bytes 0-0/1234567"
                    val contentRange = response.header("Content-Range")
                    if (contentRange != null && contentRange.contains("/")) {
                        // Example: "bytes 0-0/1234567" splits on "/" to "1234567". A "*" total
                        // fails toLongOrNull and leaves the size as it was.
                        val sizeStr = contentRange.split("/").last().trim()
                        sizeStr.toLongOrNull()?.let { sizeBytes = it }
                        // Range support is set whenever a Content-Range with "/" arrives, even if
                        // the total could not be parsed.
                        supportsRanges = true
                    } else if (response.code == 200) {
                        response.header("Content-Length")?.toLongOrNull()?.let { sizeBytes = it }
                    }

                    // Headers from the GET only fill values that HEAD left null or blank.
                    if (contentType.isNullOrBlank()) {
                        contentType = response.header("Content-Type")
                    }
                    if (contentDisposition.isNullOrBlank()) {
                        contentDisposition = response.header("Content-Disposition")
                    }
                }
            } catch (e: Exception) {
                // Ignore
            }
        }

        // Guessed from the final URL together with whichever headers were captured, which may be
        // null.
        val guessedMimeType = ContentDispositionParser.guessMimeType(resolvedUrl, contentType)
        val guessedFileName = ContentDispositionParser.guessFileName(resolvedUrl, contentDisposition)
        // HLS links count as streaming when ".m3u8" appears anywhere in the URL or the MIME type
        // contains "mpegurl".
        val isVideoOrAudio = guessedMimeType.startsWith("video/") || guessedMimeType.startsWith("audio/") || 
            resolvedUrl.contains(".m3u8", ignoreCase = true) || guessedMimeType.contains("mpegurl", ignoreCase = true)

        // The same User-Agent used for probing is returned in the headers, so the download is made
        // with it too.
        ExtractedMedia(
            title = guessedFileName,
            sourceUrl = url,
            resolvedUrl = resolvedUrl,
            headers = mapOf("User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"),
            fileSize = sizeBytes,
            mimeType = guessedMimeType,
            isStreamable = isVideoOrAudio,
            ruleName = this@DirectMediaRule.name,
            acceptsRanges = supportsRanges
        )
    }
}
