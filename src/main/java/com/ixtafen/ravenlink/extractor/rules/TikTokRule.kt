/*
 * Turns TikTok and Douyin share links into downloadable media by trying several remote extractors
 * in a fixed order until one yields a result. resolve first expands short share links with a
 * single request, then sends the expanded URL to the TikWM, SSSTik and LoveTik endpoints, and
 * finally queries the Aweme feed endpoint by numeric video id. Each extractor parses its own
 * response format, JSON or HTML matched by regex, into an ExtractedMedia, sometimes with a
 * mediaList of alternative files, and names it through cleanTikTokTitle. All network calls block,
 * so resolve runs them on the IO dispatcher. The only shared state is the pair of constant
 * user-agent strings.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.extractor.model.MediaItemInfo

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.json.JSONObject

/**
 * Holds no mutable fields, so each resolve call builds its own requests and shares nothing with
 * other calls.
 */
class TikTokRule : LinkRule {

    /**
     * The mobile agent is used only for short-link expansion; every extractor request uses the
     * browser agent.
     */
    companion object {
        private const val USER_AGENT_BROWSER = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        private const val USER_AGENT_MOBILE = "Mozilla/5.0 (iPhone; CPU iPhone OS 16_6 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/16.6 Mobile/15E148 Safari/604.1"
    }

    /**
     * Also copied into the platform field of every result this rule returns.
     */
    override val name: String = "TikTok (Tanpa Watermark)"
    override val description: String = "Unduh video TikTok HD tanpa watermark, vt.tiktok/vm.tiktok, dan carousel slide foto"
    override val priority: Int = 12

    /**
     * Trims, lowercases and then tests plain substrings without parsing the URL, so any text
     * containing one of these fragments anywhere, even in a query string, is accepted.
     */
    override fun canHandle(url: String): Boolean {
        val cleanUrl = url.trim().lowercase()
        return cleanUrl.contains("tiktok.com/") ||
                cleanUrl.contains("vt.tiktok.com") ||
                cleanUrl.contains("vm.tiktok.com") ||
                cleanUrl.contains("douyin.com/") ||
                cleanUrl.contains("v.douyin.com")
    }

    /**
     * Never returns null: it either returns the first extractor's result or throws with the
     * collected error messages.
     */
    override suspend fun resolve(url: String, client: OkHttpClient): ExtractedMedia? = withContext(Dispatchers.IO) {
        val originalUrl = url.trim()
        // Expansion happens once up front; the expanded URL is sent to the extractors while the
        // trimmed original is kept as originalUrl on the result.
        val expandedUrl = expandShortUrlIfNeeded(originalUrl, client)
        // Only thrown exceptions add entries here; an extractor that returns null moves on
        // silently.
        val attemptErrors = mutableListOf<String>()

        // 1. Coba TikWM API
        try {
            // return@withContext leaves the whole block at the first non-null result, so later
            // extractors are never contacted.
            resolveViaTikWm(expandedUrl, originalUrl, client)?.let { return@withContext it }
        } catch (e: Exception) { attemptErrors.add("TikWM: ${e.message}") }

        // 2. Coba SSSTik API
        try {
            resolveViaSssTik(expandedUrl, originalUrl, client)?.let { return@withContext it }
        } catch (e: Exception) { attemptErrors.add("SSSTik: ${e.message}") }

        // 3. Coba LoveTik API
        try {
            resolveViaLoveTik(expandedUrl, originalUrl, client)?.let { return@withContext it }
        } catch (e: Exception) { attemptErrors.add("LoveTik: ${e.message}") }

        // 4. Coba Aweme API (feed fallback)
        try {
            // The expanded URL is tried first because a short link only gains a /video/ segment
            // after its redirect.
            val videoId = extractVideoId(expandedUrl) ?: extractVideoId(originalUrl)
            if (videoId != null) {
                resolveViaAweme(videoId, originalUrl, client)?.let { return@withContext it }
            }
        } catch (e: Exception) { attemptErrors.add("Aweme: ${e.message}") }

        // Example: if TikWM throws with message "timeout" and the rest return null, the message
        // ends with "TikWM: timeout"; if nothing threw, only the fixed prefix and a trailing space
        // remain.
        throw Exception("Gagal mengekstrak video TikTok tanpa watermark. " + attemptErrors.joinToString(" | "))
    }

    /**
     * Posts the URL as a form to TikWM and maps its JSON data object to either a photo carousel or
     * a video with HD, SD and music alternatives.
     */
    private fun resolveViaTikWm(expandedUrl: String, originalUrl: String, client: OkHttpClient): ExtractedMedia? {
        val formBuilder = FormBody.Builder()
        formBuilder.add("url", expandedUrl)
        formBuilder.add("hd", "1")

        val request = Request.Builder()
            .url("https://www.tikwm.com/api/")
            .post(formBuilder.build())
            .header("User-Agent", USER_AGENT_BROWSER)
            .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            .header("Accept", "application/json, text/javascript, */*; q=0.01")
            .header("Origin", "https://www.tikwm.com")
            .header("Referer", "https://www.tikwm.com/")
            .build()

        // use closes the response on every return inside the block, including the early null
        // returns.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val bodyStr = response.body?.string() ?: return null
            val json = JSONObject(bodyStr)
            // The response counts only if code is exactly 0; a missing code defaults to -1 and is
            // rejected.
            if (json.optInt("code", -1) != 0) return null
            val data = json.optJSONObject("data") ?: return null
            // The current-time fallback id is used only for building names, never for a request.
            val videoId = data.optString("id", System.currentTimeMillis().toString())
            val title = data.optString("title", "TikTok_$videoId")
            val cleanTitle = cleanTikTokTitle(title, videoId)
            val cover = data.optString("cover", "")

            // 1. Check for Photo Carousel (Slide Foto Array)
            val imagesArray = data.optJSONArray("images")
            // A non-empty images array takes precedence, so a slideshow post never reaches the
            // video branch while at least one image URL is usable.
            if (imagesArray != null && imagesArray.length() > 0) {
                val slideMedia = mutableListOf<MediaItemInfo>()
                for (i in 0 until imagesArray.length()) {
                    val imgUrl = imagesArray.optString(i)
                    // Blank entries are skipped but the index still counts, so images ["a", "",
                    // "c"] become foto_1 and foto_3.
                    if (imgUrl.isNullOrBlank()) continue
                    slideMedia.add(
                        MediaItemInfo(
                            name = "${cleanTitle}_foto_${i + 1}.jpg",
                            isDirectory = false,
                            size = -1L,
                            streamUrl = imgUrl,
                            downloadUrl = imgUrl,
                            mimeType = "image/jpeg",
                            isStreamable = true
                        )
                    )
                }
                // Opsional sertakan soundtrack slide foto
                val musicUrl = data.optString("music")
                // The soundtrack is added only for an absolute http(s) URL; a protocol-relative
                // value is dropped here, unlike in the video branch below.
                if (!musicUrl.isNullOrBlank() && musicUrl.startsWith("http")) {
                    slideMedia.add(
                        MediaItemInfo(
                            name = "${cleanTitle}_audio.mp3",
                            isDirectory = false,
                            size = -1L,
                            streamUrl = musicUrl,
                            downloadUrl = musicUrl,
                            mimeType = "audio/mpeg",
                            isStreamable = true
                        )
                    )
                }

                // If every image entry was blank and no music qualified, control falls through to
                // video extraction.
                if (slideMedia.isNotEmpty()) {
                    // The primary download is simply the first collected item.
                    return ExtractedMedia(
                        title = cleanTitle,
                        sourceUrl = originalUrl,
                        resolvedUrl = slideMedia.first().downloadUrl,
                        fileSize = -1L,
                        mimeType = "image/jpeg",
                        thumbnailUrl = cover,
                        isStreamable = true,
                        ruleName = name,
                        acceptsRanges = true,
                        isFolder = true,
                        children = slideMedia
                    )
                }
            }

            // 2. Video URLs extraction
            val headers = mapOf(
                "User-Agent" to USER_AGENT_BROWSER,
                "Referer" to "https://www.tiktok.com/"
            )
            // Filled in the order HD, SD, music, each only when its field is present.
            val mediaList = mutableListOf<MediaItemInfo>()

            val hdplay = data.optString("hdplay")
            val hdSize = data.optLong("hd_size", -1L)
            if (!hdplay.isNullOrBlank()) {
                // Protocol-relative links such as "//host/v.mp4" get an "https:" prefix.
                val href = if (hdplay.startsWith("//")) "https:$hdplay" else hdplay
                mediaList.add(
                    MediaItemInfo(
                        name = "$cleanTitle (Kualitas HD Tanpa Watermark).mp4",
                        isDirectory = false,
                        size = hdSize,
                        streamUrl = href,
                        downloadUrl = href,
                        mimeType = "video/mp4",
                        headers = headers,
                        isStreamable = true,
                        category = "video"
                    )
                )
            }

            val play = data.optString("play")
            val playSize = data.optLong("size", -1L)
            if (!play.isNullOrBlank()) {
                val href = if (play.startsWith("//")) "https:$play" else play
                mediaList.add(
                    MediaItemInfo(
                        name = "$cleanTitle (Kualitas Standar SD).mp4",
                        isDirectory = false,
                        size = playSize,
                        streamUrl = href,
                        downloadUrl = href,
                        mimeType = "video/mp4",
                        headers = headers,
                        isStreamable = true,
                        category = "video"
                    )
                )
            }

            val music = data.optString("music")
            if (!music.isNullOrBlank()) {
                val href = if (music.startsWith("//")) "https:$music" else music
                val musicInfo = data.optJSONObject("music_info")
                // Example: title "Original Sound" with author "Ann" gives the label "Original
                // Sound - Ann"; without music_info the label is "Musik".
                val musicTitle = musicInfo?.optString("title") ?: "Musik"
                val musicAuthor = musicInfo?.optString("author") ?: ""
                val label = if (musicAuthor.isNotBlank()) "$musicTitle - $musicAuthor" else musicTitle
                mediaList.add(
                    MediaItemInfo(
                        name = "$cleanTitle (Musik Audio $label).mp3",
                        isDirectory = false,
                        size = -1L,
                        streamUrl = href,
                        downloadUrl = href,
                        mimeType = "audio/mpeg",
                        headers = headers,
                        isStreamable = true,
                        category = "music"
                    )
                )
            }

            // Prefer the HD stream, fall back to the standard one
            val videoUrl = if (!hdplay.isNullOrBlank()) hdplay else play
            // The size follows the chosen link: hd_size when hdplay is used, otherwise size; a
            // non-positive value ends up -1 below.
            val finalVideoSize = if (!hdplay.isNullOrBlank()) hdSize else playSize
            // Returns null when neither video link exists, even if a music entry was collected.
            if (videoUrl.isNullOrBlank()) return null
            val href = if (videoUrl.startsWith("//")) "https:$videoUrl" else videoUrl
            return ExtractedMedia(
                title = cleanTitle,
                sourceUrl = originalUrl,
                resolvedUrl = href,
                headers = headers,
                fileSize = if (finalVideoSize > 0) finalVideoSize else -1L,
                mimeType = "video/mp4",
                thumbnailUrl = cover,
                isStreamable = true,
                ruleName = name,
                acceptsRanges = true,
                isFolder = false,
                children = mediaList
            )
        }
    }

    /**
     * Scrapes SSSTik in two steps: fetch its page for a token, then post the URL and pull the
     * download link, title and cover out of the returned HTML.
     */
    private fun resolveViaSssTik(expandedUrl: String, originalUrl: String, client: OkHttpClient): ExtractedMedia? {
        // 1. Muat SSSTik beranda untuk mendapatkan token ts
        val initReq = Request.Builder()
            .url("https://ssstik.io/en")
            .header("User-Agent", USER_AGENT_BROWSER)
            .build()

        // Stays empty if the page request fails or the pattern is absent; the post then goes out
        // without the token.
        var ts = ""
        client.newCall(initReq).execute().use { initRes ->
            if (initRes.isSuccessful) {
                val htmlInit = initRes.body?.string() ?: ""
                // Captures the quoted value after s_tt =, e.g. s_tt = 'abc' yields abc.
                val tsMatch = Regex("""s_tt\s*=\s*['"]([^'"]+)""").find(htmlInit)
                ts = tsMatch?.groupValues?.getOrNull(1) ?: ""
            }
        }

        // 2. Posting ke SSSTik API
        val formBuilder = FormBody.Builder()
        formBuilder.add("id", expandedUrl)
        formBuilder.add("locale", "en")
        if (ts.isNotBlank()) {
            formBuilder.add("tt", ts)
        }

        // The hx-* headers make the post look like an htmx request from the page, and the response
        // is read as an HTML fragment.
        val request = Request.Builder()
            .url("https://ssstik.io/abc?url=dl")
            .post(formBuilder.build())
            .header("User-Agent", USER_AGENT_BROWSER)
            .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            .header("hx-request", "true")
            .header("hx-target", "target")
            .header("hx-current-url", "https://ssstik.io/en")
            .header("origin", "https://ssstik.io")
            .header("referer", "https://ssstik.io/en")
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val html = response.body?.string() ?: ""

            // Cari tautan video non-watermark
            val downloadHrefMatch = Regex("""href="([^"]+)"[^>]*class="[^"]*without_watermark[^"]*"""").find(html)
                ?: Regex("""<a[^>]+href="([^"]+)"[^>]*>Without watermark""").find(html)
            
            // The first pattern needs href to appear before a class containing without_watermark;
            // the second matches an anchor whose text starts with "Without watermark".
            val downloadUrl = downloadHrefMatch?.groupValues?.getOrNull(1)
            if (downloadUrl.isNullOrBlank()) return null

            // Ekstrak judul video / deskripsi
            val descMatch = Regex("""<p class="maintext">([^<]+)</p>""").find(html)
            // The description paragraph is taken raw, so any HTML entities in it stay as they are.
            val title = descMatch?.groupValues?.getOrNull(1) ?: "TikTok_Video_${System.currentTimeMillis()}"
            // The timestamp id only matters when the title cleans down to blank.
            val cleanTitle = cleanTikTokTitle(title, System.currentTimeMillis().toString())

            // Ekstrak foto author sebagai kover
            val coverMatch = Regex("""<img class="result_author"[^>]+src="([^"]+)"""").find(html)
            // Null when no author image matched; it is passed through as a null thumbnail.
            val coverUrl = coverMatch?.groupValues?.getOrNull(1)

            val href = if (downloadUrl.startsWith("//")) "https:$downloadUrl" else downloadUrl
            val headers = mapOf(
                "User-Agent" to USER_AGENT_BROWSER,
                "Referer" to "https://ssstik.io/"
            )

            // No mediaList is built here, and the size is left unknown.
            return ExtractedMedia(
                title = cleanTitle,
                sourceUrl = originalUrl,
                resolvedUrl = href,
                headers = headers,
                fileSize = -1L,
                mimeType = "video/mp4",
                thumbnailUrl = coverUrl,
                isStreamable = true,
                ruleName = name,
                acceptsRanges = true,
                isFolder = false
            )
        }
    }

    /**
     * Posts the URL to LoveTik and sorts its links array into music, no-watermark and standard
     * entries by the text of each tag.
     */
    private fun resolveViaLoveTik(expandedUrl: String, originalUrl: String, client: OkHttpClient): ExtractedMedia? {
        val formBuilder = FormBody.Builder()
        formBuilder.add("query", expandedUrl)

        val request = Request.Builder()
            .url("https://lovetik.com/api/ajax/search")
            .post(formBuilder.build())
            .header("User-Agent", USER_AGENT_BROWSER)
            .header("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8")
            .header("Origin", "https://lovetik.com")
            .header("Referer", "https://lovetik.com/")
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val bodyStr = response.body?.string() ?: ""
            val json = JSONObject(bodyStr)
            // Any status other than "ok", including a missing one, rejects the response.
            if (json.optString("status") != "ok") return null

            val title = json.optString("desc", "TikTok_Video")
            val cover = json.optString("cover", "")
            val vid = json.optString("vid", System.currentTimeMillis().toString())
            val cleanTitle = cleanTikTokTitle(title, vid)

            // A response without a links array yields null even with status ok.
            val linksArray = json.optJSONArray("links") ?: return null
            val mediaList = mutableListOf<MediaItemInfo>()
            val headers = mapOf("User-Agent" to USER_AGENT_BROWSER)
            var defaultLink: String? = null
            var standardLink: String? = null

            for (i in 0 until linksArray.length()) {
                val linkObj = linksArray.optJSONObject(i) ?: continue
                val tag = linkObj.optString("t", "").lowercase()
                val linkUrl = linkObj.optString("a", "")

                if (linkUrl.isBlank()) continue

                // Order matters: "no watermark" and "tanpa watermark" both contain "watermark", so
                // they must be tested before the plain watermark branch; tags matching none of
                // these are ignored.
                if (tag.contains("mp3") || tag.contains("audio")) {
                    mediaList.add(
                        MediaItemInfo(
                            name = "$cleanTitle (Musik Audio MP3).mp3",
                            isDirectory = false,
                            size = -1L,
                            streamUrl = linkUrl,
                            downloadUrl = linkUrl,
                            mimeType = "audio/mpeg",
                            headers = headers,
                            isStreamable = true,
                            category = "music"
                        )
                    )
                } else if (tag.contains("no watermark") || tag.contains("tanpa watermark") || tag.contains("hd")) {
                    // The first no-watermark or HD link becomes the primary download.
                    if (defaultLink == null) defaultLink = linkUrl
                    mediaList.add(
                        MediaItemInfo(
                            name = "$cleanTitle (Kualitas HD Tanpa Watermark).mp4",
                            isDirectory = false,
                            size = -1L,
                            streamUrl = linkUrl,
                            downloadUrl = linkUrl,
                            mimeType = "video/mp4",
                            headers = headers,
                            isStreamable = true,
                            category = "video"
                        )
                    )
                } else if (tag.contains("watermark")) {
                    if (standardLink == null) standardLink = linkUrl
                    mediaList.add(
                        MediaItemInfo(
                            name = "$cleanTitle (Kualitas Standar).mp4",
                            isDirectory = false,
                            size = -1L,
                            streamUrl = linkUrl,
                            downloadUrl = linkUrl,
                            mimeType = "video/mp4",
                            headers = headers,
                            isStreamable = true,
                            category = "video"
                        )
                    )
                }
            }

            // Without such a link, the first standard video link is used; failing that, the first
            // entry's URL is used whatever its tag.
            val targetUrl = defaultLink ?: standardLink ?: linksArray.optJSONObject(0)?.optString("a")
            if (targetUrl.isNullOrBlank()) return null

            return ExtractedMedia(
                title = cleanTitle,
                sourceUrl = originalUrl,
                resolvedUrl = targetUrl,
                headers = headers,
                fileSize = -1L,
                mimeType = "video/mp4",
                thumbnailUrl = cover,
                isStreamable = true,
                ruleName = name,
                acceptsRanges = true,
                isFolder = false,
                children = mediaList
            )
        }
    }

    private fun extractVideoId(url: String): String? {
        val pattern1 = Regex("""/video/(\d+)""")
        val match1 = pattern1.find(url)
        if (match1 != null) return match1.groupValues[1]

        val pattern2 = Regex("""/v/(\d+)""")
        val match2 = pattern2.find(url)
        if (match2 != null) return match2.groupValues[1]

        return null
    }

    /**
     * Asks the feed endpoint for the given id and reads the first returned item's first play
     * address and cover.
     */
    private fun resolveViaAweme(videoId: String, originalUrl: String, client: OkHttpClient): ExtractedMedia? {
        // The id is interpolated unescaped; it comes only from extractVideoId, so it holds digits
        // only.
        val apiUrl = "https://api16-normal-c-useast1a.tiktokv.com/aweme/v1/feed/?aweme_id=$videoId"
        val request = Request.Builder()
            .url(apiUrl)
            .header("User-Agent", "TikTok 26.2.0 rv:262018 (iPhone; iOS 14.4.2; en_US) Cronet")
            .header("Accept", "application/json")
            .build()

        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) return null
            val bodyStr = response.body?.string() ?: ""
            val json = JSONObject(bodyStr)
            // An empty or missing aweme_list rejects the response.
            val awemeList = json.optJSONArray("aweme_list") ?: return null
            if (awemeList.length() == 0) return null
            val aweme = awemeList.optJSONObject(0) ?: return null
            val desc = aweme.optString("desc", "TikTok_$videoId")
            val title = cleanTikTokTitle(desc, videoId)

            val videoObj = aweme.optJSONObject("video") ?: return null
            val playAddr = videoObj.optJSONObject("play_addr") ?: return null
            val urlList = playAddr.optJSONArray("url_list") ?: return null
            if (urlList.length() == 0) return null
            // Only the first entry of url_list is used; the other mirrors are ignored.
            val watermarkUrl = urlList.optString(0)
            if (watermarkUrl.isNullOrBlank()) return null
            // The cover is optional, and any missing level of the chain leaves it null.
            val coverUrl = videoObj.optJSONObject("cover")?.optJSONArray("url_list")?.optString(0)
            val headers = mapOf("User-Agent" to USER_AGENT_BROWSER, "Referer" to "https://www.tiktok.com/")

            return ExtractedMedia(
                title = title,
                sourceUrl = originalUrl,
                resolvedUrl = watermarkUrl,
                headers = headers,
                fileSize = -1L,
                mimeType = "video/mp4",
                thumbnailUrl = coverUrl,
                isStreamable = true,
                ruleName = name,
                acceptsRanges = true,
                isFolder = false
            )
        }
    }

    /**
     * Sends one GET to a short link and returns the URL of the last request in the chain, which
     * reflects whatever redirects the client followed.
     */
    private fun expandShortUrlIfNeeded(url: String, client: OkHttpClient): String {
        val cleanUrl = url.lowercase()
        // The "/t/" test matches that path on any host, not only the short-link domains.
        if (cleanUrl.contains("vt.tiktok.com") || cleanUrl.contains("vm.tiktok.com") || cleanUrl.contains("/t/")) {
            return try {
                val request = Request.Builder() 
                    .url(url)
                    .header("User-Agent", USER_AGENT_MOBILE)
                    .build()
                // The status code is not checked, so even an error response still supplies its
                // final URL.
                client.newCall(request).execute().use { response ->
                    val finalUrl = response.request.url.toString()
                    if (finalUrl.isNotBlank()) finalUrl else url
                }
            } catch (e: Exception) {
                // Any failure, such as a network error or a malformed URL, leaves the input
                // unchanged.
                url
            }
        }
        return url
    }

    /**
     * Builds a file-name-friendly title: first non-blank line, reserved path characters replaced
     * by spaces, capped at 80 characters.
     */
    private fun cleanTikTokTitle(rawTitle: String, videoId: String): String {
        // Example: "Hello: world\nmore" yields "Hello: world", which the replacement below turns
        // into "Hello  world".
        val firstLine = rawTitle.lines().firstOrNull { it.isNotBlank() }?.trim() ?: ""
        val cleaned = firstLine
            .replace(Regex("""[\\/:*?"<>|\r\n]"""), " ")
            .trim()
        // The cut can leave trailing spaces, so the result is trimmed again.
        val limited = if (cleaned.length > 80) cleaned.substring(0, 80).trim() else cleaned
        // A title that ends up blank falls back to a name built from the id, e.g.
        // "TikTok_Video_7123".
        return if (limited.isBlank()) "TikTok_Video_$videoId" else limited
    }
}
