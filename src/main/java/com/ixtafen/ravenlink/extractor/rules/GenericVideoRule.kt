/*
 * Fetches a web page and sniffs one playable video address from its HTML, trying an og:video meta
 * tag, then a quoted absolute .m3u8 address, then the src of a video or source tag, and stopping
 * at the first hit. Network and parse failures are swallowed, so resolve always returns a result.
 * When nothing is found, the page URL itself becomes the stream URL. A relative hit is resolved
 * against the page URL, and the page title, if present, names the file, with HLS names and MIME
 * types reported as mp4.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.net.URI
import java.util.regex.Pattern

/**
 * Generic HTML Video Sniffing Rule:
 * Extracts video streams and direct hot-link endpoints from standard HTTP/HTTPS website frames.
 */
class GenericVideoRule : LinkRule {

    override val name: String = "Generic Video Sniffer"
    override val description: String = "Mendeteksi video HTML5, HLS m3u8, dan tag video dari berbagai situs web"
    override val priority: Int = 200

    /**
     * Accepts any http or https URL, so this rule can claim almost every web link.
     */
    override fun canHandle(url: String): Boolean {
        return url.startsWith("http://") || url.startsWith("https://")
    }

    /**
     * The blocking execute runs on the IO dispatcher; the returned headers carry Referer set to
     * the page URL, although the fetch itself sends only User-Agent.
     */
    override suspend fun resolve(url: String, client: OkHttpClient): ExtractedMedia? = withContext(Dispatchers.IO) {
        val defaultHeaders = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36",
            "Referer" to url
        )

        // This default also works as a sentinel: the file name comes from the title only when this
        // value was replaced, so a page titled exactly "Web Video" falls back to a name guessed
        // from the URL.
        var htmlTitle = "Web Video"
        var videoUrl: String? = null

        try {
            val request = Request.Builder()
                .url(url)
                .header("User-Agent", defaultHeaders["User-Agent"]!!)
                .get()
                .build()

            // A failed call yields null, which skips all parsing and leads straight to the
            // fallback result.
            val response = try {
                client.newCall(request).execute()
            } catch (e: Exception) {
                null
            }

            response?.use { resp ->
                val contentType = resp.header("Content-Type") ?: ""
                // Only HTML bodies are scanned, so a direct media response leaves videoUrl null
                // and the requested URL becomes the stream.
                if (contentType.contains("text/html")) {
                    val body = resp.body?.string() ?: ""

                    // Parse video <title>
                    val titleMatcher = Pattern.compile("<title>([^<]+)</title>", Pattern.CASE_INSENSITIVE).matcher(body)
                    if (titleMatcher.find()) {
                        val t = titleMatcher.group(1)?.trim()
                        if (!t.isNullOrBlank()) htmlTitle = t
                    }

                    // 1. Check Open Graph Metadata (<meta property="og:video" content="...">)
                    val ogMatcher = Pattern.compile("<meta\\s+property=[\"']og:video[\"']\\s+content=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(body)
                    // The pattern needs property before content, so a meta tag written with
                    // content first is not matched.
                    if (ogMatcher.find()) {
                        videoUrl = ogMatcher.group(1)?.replace("&amp;", "&")
                    }

                    // 2. If no OG tag, parse for direct m3u8 hot-link streams
                    if (videoUrl.isNullOrBlank()) {
                        val m3u8Matcher = Pattern.compile("[\"'](https?://[^\"'\\s]+\\.m3u8[^\"'\\s]*)[\"']", Pattern.CASE_INSENSITIVE).matcher(body)
                        if (m3u8Matcher.find()) {
                            videoUrl = m3u8Matcher.group(1)
                        }
                    }

                    // 3. If still nothing, parse for direct video source tag
                    if (videoUrl.isNullOrBlank()) {
                        // The captured src may be relative, such as "/media/clip.mp4", which is
                        // resolved below.
                        val videoMatcher = Pattern.compile("<(?:video|source)[^>]+src=[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE).matcher(body)
                        if (videoMatcher.find()) {
                            val match = videoMatcher.group(1)
                            if (!match.isNullOrBlank()) {
                                videoUrl = match.replace("&amp;", "&")
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Suppress network exceptions
        }

        // Modify url context if video url is path-relative
        if (!videoUrl.isNullOrBlank() && !videoUrl!!.startsWith("http://") && !videoUrl!!.startsWith("https://")) {
            try {
                val currentUri = URI(url)
                videoUrl = currentUri.resolve(videoUrl).toString()
            } catch (e: Exception) {
                // Ignore relative resolving exceptions
            }
        }

        // A null or blank hit falls back to the page URL.
        val finalUrl = videoUrl?.takeUnless { it.isBlank() } ?: url

        val cleanName = if (htmlTitle != "Web Video") "${htmlTitle}.mp4" else unnamed.ContentDispositionParser.guessFileName(finalUrl, null)
        val standardMimeType = unnamed.ContentDispositionParser.guessMimeType(finalUrl, null)
        // HLS playlist types are reported as video/mp4 so that the result reads as a plain video.
        val streamMimeTypeFix = if (standardMimeType.contains("mpegurl", ignoreCase = true) || standardMimeType.contains("m3u8", ignoreCase = true)) "video/mp4" else standardMimeType
        // Drops the last five characters, so "index.m3u8" becomes "index.mp4".
        val safeCleanName = if (cleanName.lowercase().endsWith(".m3u8")) cleanName.substring(0, cleanName.length - 5) + ".mp4" else cleanName

        return@withContext ExtractedMedia(
            title = safeCleanName,
            sourceUrl = url,
            resolvedUrl = finalUrl,
            headers = defaultHeaders,
            fileSize = -1L,
            mimeType = streamMimeTypeFix,
            isStreamable = true,
            ruleName = name,
            acceptsRanges = true
        )
    }
}
