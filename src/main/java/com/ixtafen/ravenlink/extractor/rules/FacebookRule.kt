/*
 * Resolves public Facebook video links (facebook.com, fb.watch): reads the page and takes the HD
 * or SD playable URL from its embedded data, else the og:video meta tag.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class FacebookRule : LinkRule {
    override val name = "Facebook Video"
    override val description = "Mendukung tautan video publik Facebook (facebook.com, fb.watch)"
    override val priority = 13

    override fun canHandle(url: String): Boolean = Regex("""^https?://([a-z0-9-]+\.)*(facebook\.com|fb\.watch)/""", RegexOption.IGNORE_CASE).containsMatchIn(url)

    override suspend fun resolve(url: String, client: OkHttpClient): ExtractedMedia? = withContext(Dispatchers.IO) {
        // The same desktop browser User-Agent is sent with the page request and returned in
        // headers, along with a Referer of the page URL, for the later media request.
        val ua = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        // The whole page is read as text; a missing body gives an empty string, which matches no
        // pattern below and so ends in null.
        val html = client.newCall(Request.Builder().url(url).header("User-Agent", ua).build()).execute().use { it.body?.string().orEmpty() }
        val video = listOf("browser_native_hd_url", "playable_url_quality_hd", "browser_native_sd_url", "playable_url")
            .firstNotNullOfOrNull { Regex("\"$it\":\"([^\"]+)\"").find(html)?.groupValues?.get(1) }
            ?.replace("\\/", "/")?.replace("\\u0025", "%")?.replace("&amp;", "&")
            ?: Regex("""<meta[^>]+property="og:video(?::url)?"[^>]+content="([^"]+)"""").find(html)?.groupValues?.get(1)?.replace("&amp;", "&")
            ?: return@withContext null
        val title = Regex("""<meta[^>]+property="og:title"[^>]+content="([^"]*)"""").find(html)?.groupValues?.get(1)
        // A missing or blank og:title gives the file name "Facebook Video.mp4"; otherwise the raw
        // title plus ".mp4", with no unescaping of HTML entities.
        ExtractedMedia(
            title = (title?.takeIf { it.isNotBlank() } ?: "Facebook Video") + ".mp4",
            sourceUrl = url,
            resolvedUrl = video,
            headers = mapOf("User-Agent" to ua, "Referer" to url),
            mimeType = "video/mp4",
            thumbnailUrl = Regex("""<meta[^>]+property="og:image"[^>]+content="([^"]+)"""").find(html)?.groupValues?.get(1)?.replace("&amp;", "&"),
            ruleName = name
        )
    }
}
