/*
 * Resolves cloud drive share links into playable media: canHandle screens URLs by domain text, and
 * resolve fetches the share's HTML page and hands it to parseUCDriveSsr. That parser reads the
 * JSON embedded after the __INITIAL_PROPS__ marker. It pages through the mobile listing API when
 * the embedded list is short of the reported total, then calls a video preview API for each file
 * to get a direct URL. The stoken read from the page is the shared credential every later request
 * needs, both as a query parameter and as the x-clouddrive-st header. Any failure along this path
 * yields null, and resolve then returns a non-streamable placeholder pointing at the share page.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.extractor.model.MediaItemInfo
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class UCDriveRule : LinkRule {
    override val name: String = "UC Drive Extractor"
    override val description: String = "Mendukung tautan & folder UC Drive (uc-share.com, drive.ucweb.com, drive.uc.cn)"
    override val priority: Int = 15

    /**
     * Matched as plain substrings of the lowercased URL, not as hosts, so any URL containing one
     * of these texts anywhere is accepted.
     */
    private val ucDomains = listOf(
        "uc-share.com",
        "ucshare.com",
        "ucshare.app",
        "drive.ucweb.com",
        "drive.uc.cn",
        "m-intldrive.ucweb.com",
        "ucdrive.link",
        "uc.cn/s/",
        "uc.cn"
    )

    /**
     * Sent on every request here and also returned in the media headers, so later playback
     * requests present the same client.
     */
    private val mobileUserAgent = "Mozilla/5.0 (Linux; Android 13; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36"

    override fun canHandle(url: String): Boolean {
        val lower = url.lowercase()
        return ucDomains.any { lower.contains(it) }
    }

    /**
     * Returns the raw JSON object text assigned to the marker, or null when the marker is absent
     * or no closing script tag follows it.
     */
    private fun extractInitialPropsJson(html: String): String? {
        val startMarker = "__INITIAL_PROPS__"
        // The lazy match ends at the first "}" directly followed by ";", so for `__INITIAL_PROPS__
        // = {"a":{"b":1}};` group 1 is `{"a":{"b":1}}`.
        val pattern = Regex("""$startMarker\s*=\s*(\{[\s\S]*?\});""")
        val match = pattern.find(html)
        if (match != null) {
            return match.groupValues[1]
        }

        // Fallback when no "};" follows the marker: take everything from the marker to the next
        // </script>, keep the part after the first "=", and drop one trailing semicolon.
        val start = html.indexOf(startMarker)
        if (start != -1) {
            val end = html.indexOf("</script>", start)
            if (end != -1) {
                val jsonStr = html.substring(start, end).substringAfter("=").trim()
                return if (jsonStr.endsWith(";")) jsonStr.substring(0, jsonStr.length - 1) else jsonStr
            }
        }
        return null
    }

    /**
     * For ".../s/ab12_x?la=id" this yields "ab12_x"; the character class stops at "?" or "/",
     * which is also why the token can go into later URLs without encoding.
     */
    private fun extractShareToken(url: String): String? {
        val pattern = Regex("""/s/([a-zA-Z0-9_-]+)""")
        return pattern.find(url)?.groupValues?.get(1)?.trim()
    }

    /**
     * Returns null whenever the embedded JSON is missing, unparsable or lacks a non-empty
     * shareDetail.list, which lets resolve fall back; past that point it returns null only if no
     * items remain.
     */
    private fun parseUCDriveSsr(
        html: String,
        shareUrl: String,
        canonicalUrl: String,
        shareToken: String,
        client: OkHttpClient
    ): ExtractedMedia? {
        val items = mutableListOf<JSONObject>()
        var stoken = ""
        var totalItems = 0

        try {
            val jsonStr = extractInitialPropsJson(html) ?: return null
            val root = JSONObject(jsonStr)
            val initialData = root.optJSONObject("initialData") ?: return null
            val shareDetail = initialData.optJSONObject("shareDetail") ?: return null
            val stokenDetail = initialData.optJSONObject("stokenDetail")
            // Left empty when stokenDetail is absent; an empty token disables both the extra
            // listing pages and the preview lookups below.
            stoken = stokenDetail?.optString("stoken") ?: ""

            val list = shareDetail.optJSONArray("list") ?: return null
            if (list.length() == 0) return null

            for (i in 0 until list.length()) {
                items.add(list.getJSONObject(i))
            }

            val meta = shareDetail.optJSONObject("metadata")
            // A missing metadata object or _total key defaults to the embedded count, so no
            // further pages are requested.
            totalItems = meta?.optInt("_total", items.size) ?: items.size
        } catch (e: Exception) {
            return null
        }

        // Tarik halaman mobile API jika jumlah file di SSR kurang dari total riil
        if (totalItems > items.size && stoken.isNotBlank()) {
            // Paging starts at page 1, and entries at positions already covered by the embedded
            // list are skipped. The loop stops once the count reaches the total, after page 20 (20
            // requests at most), or on the first exception; a non-success or empty page just moves
            // on. Example: a total of 250 with 50 embedded asks for page 1 (keeping items 51-100),
            // then 2, until 250 items are held.
            val embeddedCount = items.size
            var page = 1
            while (items.size < totalItems && page <= 20) {
                try {
                    // The token is URL-encoded for the query string but sent raw in the header.
                    val encodedStoken = URLEncoder.encode(stoken, StandardCharsets.UTF_8.name())
                    val mobileApiUrl = "https://m-intldrive.ucweb.com/1/clouddrive/share/sharepage/detail?pwd_id=$shareToken&stoken=$encodedStoken&pdir_fid=0&force=0&_page=$page&_size=100&_fetch_total=1"

                    val request = Request.Builder()
                        .url(mobileApiUrl)
                        .header("User-Agent", mobileUserAgent)
                        .header("x-clouddrive-st", stoken)
                        .header("Referer", canonicalUrl)
                        .get()
                        .build()
                    client.newCall(request).execute().use { response ->
                        if (response.isSuccessful) {
                            val body = response.body?.string() ?: ""
                            val json = JSONObject(body)
                            val dataObj = json.optJSONObject("data")
                            val listObj = dataObj?.optJSONArray("list")
                            if (listObj != null && listObj.length() > 0) {
                                for (i in 0 until listObj.length()) {
                                    // Items are appended as returned, skipping only positions
                                    // covered by the embedded list.
                                    if ((page - 1) * 100 + i >= embeddedCount) {
                                        items.add(listObj.getJSONObject(i))
                                    }
                                }
                            }
                        }
                    }
                    page++
                } catch (e: Exception) {
                    break
                }
            }
        }

        val mediaList = mutableListOf<MediaItemInfo>()

        for (i in items.indices) {
            val obj = items[i]
            val fid = obj.optString("fid")
            // Defaults apply only when a key is absent; the default name uses the item's index,
            // e.g. "uc_video_3.mp4".
            val fileName = obj.optString("file_name", "uc_video_$i.mp4")
            val size = obj.optLong("size", -1L)
            val formatType = obj.optString("format_type", "video/mp4")
            val thumbnailUrl = obj.optString("thumbnail")
            val fidToken = obj.optString("share_fid_token")
            val isDir = obj.optBoolean("dir", false)

            var resolvedUrl = ""
            var resolvedSize = size

            // Only non-directory entries carrying fid, fid token and stoken get a preview lookup:
            // one blocking request per file, in listing order.
            if (stoken.isNotBlank() && fidToken.isNotBlank() && fid.isNotBlank() && !isDir) {
                try {
                    val encodedStoken = URLEncoder.encode(stoken, StandardCharsets.UTF_8.name())
                    val previewApiUrl = "https://m-intldrive.ucweb.com/1/clouddrive/share/sharepage/video_preview?pwd_id=$shareToken&fid=$fid&stoken=$encodedStoken&fid_token=$fidToken&pr=UCBrowser&fr=pc"

                    val previewReq = Request.Builder()
                        .url(previewApiUrl)
                        .header("User-Agent", mobileUserAgent)
                        .header("x-clouddrive-st", stoken)
                        .header("Referer", canonicalUrl)
                        .get()
                        .build()

                    client.newCall(previewReq).execute().use { previewResponse ->
                        if (previewResponse.isSuccessful) {
                            val resBody = previewResponse.body?.string() ?: ""
                            val resJson = JSONObject(resBody)
                            val dataObj = resJson.optJSONObject("data")
                            val playOriginal = dataObj?.optJSONObject("play_info")
                            // Source order is play_info.url, then data.url, then
                            // data.download_url; the first non-blank value wins, and it must start
                            // with "http" to be kept.
                            var urlVal = playOriginal?.optString("url") ?: ""
                            if (urlVal.isBlank()) {
                                urlVal = dataObj?.optString("url") ?: ""
                            }
                            if (urlVal.isBlank()) {
                                urlVal = dataObj?.optString("download_url") ?: ""
                            }
                            if (urlVal.isNotBlank() && urlVal.startsWith("http")) {
                                resolvedUrl = urlVal
                                // data.size is consulted when play_info is absent or has no
                                // positive size.
                                val apiSize = playOriginal?.optLong("size", -1L)?.takeIf { it > 0L } ?: dataObj?.optLong("size", -1L) ?: -1L
                                // The preview size is only used when the listing has no size
                                if (apiSize > 0L && size <= 0L) {
                                    resolvedSize = apiSize
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Keep whatever was resolved so far
                }
            }

            // Without a resolved URL the entry points at the share page with a "#fid=" fragment,
            // e.g. ".../s/ab12?la=id#fid=f1".
            val displayUrl = if (resolvedUrl.isNotBlank()) resolvedUrl else "$canonicalUrl#fid=$fid"

            // A directory is never streamable. A file is streamable if a direct URL was found, its
            // type starts with "video/", or its name ends in ".mp4", even without a URL.
            val isStreamable = !isDir && (resolvedUrl.isNotBlank() || formatType.startsWith("video/") || fileName.lowercase().endsWith(".mp4"))
            // Both values stay -1 when neither the listing nor the preview gave a size.
            val finalSize = if (resolvedSize > 0L) resolvedSize else size
            mediaList.add(
                MediaItemInfo(
                    id = fid!!,
                    name = fileName!!,
                    isDirectory = isDir,
                    size = finalSize,
                    streamUrl = displayUrl,
                    downloadUrl = displayUrl,
                    mimeType = formatType,
                    thumbnailUrl = thumbnailUrl,
                    headers = mapOf(
                        "User-Agent" to mobileUserAgent,
                        "Referer" to canonicalUrl,
                        "Accept" to "*/*"
                    ),
                    isStreamable = isStreamable
                )
            )
        }

        if (mediaList.isEmpty()) return null

        // One plain file becomes a single media result; two or more entries, or any directory,
        // become a folder result with the entries as children.
        val isFolder = mediaList.size > 1 || mediaList.any { it.isDirectory }
        if (!isFolder) {
            val info = mediaList[0]
            return ExtractedMedia(
                title = info.name,
                sourceUrl = shareUrl,
                resolvedUrl = info.streamUrl,
                headers = info.headers,
                fileSize = info.size,
                mimeType = info.mimeType,
                thumbnailUrl = info.thumbnailUrl,
                isStreamable = info.isStreamable,
                ruleName = this.name + " (Direct OSS)",
                true,
                isFolder = false,
                children = emptyList()
            )
        }

        val title = "UC Drive (${mediaList.size} Berkas)"
        // Fallback entries are built on the https share page, so the "http" check passes for them
        // too, making this the first streamable entry's URL of either kind.
        val singleStreamable = mediaList.firstOrNull { it.isStreamable && it.streamUrl?.startsWith("http") == true }?.streamUrl
        val videoList = mediaList.filter { !it.isDirectory }
        // Unknown sizes count as zero: files of 100, -1 and 300 bytes give 400.
        val totalSize = videoList.sumOf { if (it.size > 0L) it.size else 0L }
        val hasStreamable = mediaList.any { it.isStreamable }

        return ExtractedMedia(
            title = title,
            sourceUrl = shareUrl,
            resolvedUrl = singleStreamable ?: canonicalUrl,
            headers = mapOf(
                "User-Agent" to mobileUserAgent,
                "Referer" to canonicalUrl
            ),
            fileSize = totalSize,
            mimeType = "directory",
            thumbnailUrl = null,
            isStreamable = hasStreamable,
            ruleName = this.name + " (Direct OSS)",
            true,
            isFolder = true,
            children = mediaList
        )
    }

    /**
     * Runs on the IO dispatcher because every network call here uses blocking execute().
     */
    override suspend fun resolve(url: String, client: OkHttpClient): ExtractedMedia? = withContext(Dispatchers.IO) {
        val shareToken = extractShareToken(url)
        val targetUrl = if (!shareToken.isNullOrBlank()) {
            "https://drive.ucweb.com/s/$shareToken?la=id"
        } else {
            url
        }

        // Used only by the placeholder result at the end.
        val commonHeaders = mapOf(
            "User-Agent" to mobileUserAgent,
            "Referer" to targetUrl,
            "Accept" to "*/*"
        )

        // Without a token no page is fetched and the placeholder is returned directly.
        if (!shareToken.isNullOrBlank()) {
            try {
                val htmlReq = Request.Builder()
                    .url(targetUrl)
                    .header("User-Agent", mobileUserAgent)
                    .header("Accept-Language", "id-ID,id;q=0.9,en-US;q=0.8")
                    .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                    .get()
                    .build()

                client.newCall(htmlReq).execute().use { response ->
                    if (response.isSuccessful) {
                        val htmlBody = response.body?.string() ?: ""
                        // The caller's URL stays as originalUrl, while the rebuilt page URL serves
                        // as the Referer for the API calls.
                        val folderReportMedia = parseUCDriveSsr(htmlBody, url, targetUrl, shareToken, client)
                        if (folderReportMedia != null) {
                            // Returning from inside use still closes the page response.
                            return@withContext folderReportMedia
                        }
                    }
                }
            } catch (e: Exception) {
                // Silently fail to fallback
            }
        }

        // Falls back to the current time in milliseconds when no token was found, so repeated
        // calls give different names.
        val fallbackTitle = "ucdrive_${shareToken ?: System.currentTimeMillis()}.mp4"
        // The placeholder points at the page itself and is marked non-streamable with an unknown
        // size.
        return@withContext ExtractedMedia(
            title = fallbackTitle,
            sourceUrl = url,
            resolvedUrl = targetUrl,
            headers = commonHeaders,
            fileSize = -1L,
            mimeType = "video/mp4",
            thumbnailUrl = null,
            isStreamable = false,
            ruleName = this@UCDriveRule.name,
            true,
            isFolder = false
        )
    }
}
