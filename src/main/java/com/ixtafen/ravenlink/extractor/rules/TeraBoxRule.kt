/*
 * Turns share links from a family of mirror domains into a playable file or a folder listing.
 * resolve tries three steps in order: an already-built share/list API URL, the mobile WAP
 * file-list page, and a desktop share-page scrape whose jsToken feeds direct share/list calls. It
 * returns the first non-null result, and otherwise a fallback that points at the share page with
 * headers. Both parsers turn file JSON into MediaItemInfo entries and wrap them as one file or a
 * folder. They also write share ids, sign, randsk, jsToken and session cookies into the shared
 * shareMetaCache by key, which later calls read back, for example when resolve reopens a folder
 * URL a parser built.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.extractor.model.MediaItemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers.Companion.toHeaders
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import unnamed.ContentDispositionParser
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern

/**
 * Network and parsing errors in each step are caught and make resolve fall through to its next
 * step instead of propagating.
 */
class TeraBoxRule : LinkRule {
    override val name = "TeraBox Extractor"
    override val description = "Mendukung tautan & folder TeraBox (1024terabox, 1024tera, teraboxapp, terasharelink, dll)"
    override val priority = 10

    companion object {
        /**
         * Shared by all instances and coroutines, hence the concurrent map. Keys are share keys as
         * returned by extractSurlKey, without a leading "1". Within this class entries are only
         * written or replaced, never removed.
         */
        val shareMetaCache = ConcurrentHashMap<String, TeraBoxShareMeta>()
    }

    /**
     * Holds what one share needs for streaming URLs and cookies. Both writers in this class store
     * it only when shareId and uk are positive, sign is non-blank and the key is non-blank.
     */
    data class TeraBoxShareMeta(
        val shareId: Long,
        val uk: Long,
        val sign: String,
        val timestamp: Long,
        val randsk: String,
        val jsToken: String = "",
        val sessionCookies: String = ""
    )

    /**
     * Domain mirror TeraBox, TeraShare, NephoBox dan dubox.com; subdomain ikut cocok
     * karena pencocokan memakai contains.
     */
    private val teraboxDomains = listOf(
        "terabox.com",
        "teraboxapp.com",
        "1024tera.com",
        "1024terabox.com",
        "1024-terabox.com",
        "terabox1024.com",
        "tera1024box.com",
        "terabox.link",
        "teraboxlink.com",
        "terasharelink.com",
        "terasharefile.com",
        "terafileshare.com",
        "teraboxshare.com",
        "terabox-share.com",
        "terabox.fun",
        "terabox.best",
        "terabox.space",
        "teraboxfree.com",
        "freeterabox.com",
        "mirrobox.com",
        "nephobox.com",
        "gibibox.com",
        "pebibox.com",
        "4funbox.com",
        "dubox.com"
    )

    /**
     * The mobile agent goes with the WAP page, the API calls and the item headers. The desktop
     * agent is used only for the step-3 share-page scrape.
     */
    private val mobileUserAgent = "Mozilla/5.0 (Linux; Android 13; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36"
    private val desktopUserAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Safari/537.36"

    /**
     * A case-insensitive substring test against every listed domain, so a listed name appearing
     * anywhere in the URL, including its path or query, also matches.
     */
    override fun canHandle(url: String): Boolean {
        val lowerUrl = url.lowercase()
        return teraboxDomains.any { lowerUrl.contains(it) }
    }

    /**
     * Runs on Dispatchers.IO because every request uses blocking OkHttp execute(). Each step
     * returns from withContext as soon as a parser yields non-null, so later steps run only when
     * earlier ones produced nothing.
     */
    override suspend fun resolve(url: String, client: OkHttpClient): ExtractedMedia? = withContext(Dispatchers.IO) {
        // Null when the URL has none of the surl=, shorturl= or /s/ forms. Steps 2 and 3 then
        // never run, leaving step 1 (for API URLs) or the fallback.
        val surl = extractSurlKey(url)
        // With a key, the Referer and the step-3 scrape target become the sharing/link page for
        // that key rather than the given URL; for example, key "AbC" gives sharing/link?surl=AbC.
        val refererUrl = if (surl != null && surl.isNotBlank()) {
            "https://www.1024tera.com/sharing/link?surl=$surl"
        } else {
            url
        }

        // Mutable because step 3 adds the scraped Cookie here. The same map then goes to the API
        // parser and into the fallback result.
        val baseHeaders = mutableMapOf(
            "User-Agent" to mobileUserAgent,
            "Referer" to refererUrl,
            "Accept" to "*/*"
        )

        // 1. Jika URL sudah berupa API share/list
        if (url.contains("/share/list?")) {
            // A blank key disables both the warm-up below and the cache lookup, so the API call
            // goes out with no cached cookie or added jsToken.
            val cacheKey = surl ?: ""
            
            // Phase 1: Dapatkan atau inject sesi cookie asli melalui /wap/share/filelist,
            // dicoba sekali lagi bila metadata belum tersimpan setelah percobaan pertama
            repeat(2) {
                // The condition is re-checked on each pass, so the second pass runs only when the
                // first left no cache entry (request error, non-2xx status, or a page without
                // usable shareid, uk or sign).
                if (cacheKey.isNotBlank() && !shareMetaCache.containsKey(cacheKey)) {
                    try {
                        val wapUrl = "https://www.1024tera.com/wap/share/filelist?surl=$cacheKey"
                        val wapRequest = Request.Builder()
                            .url(wapUrl)
                            .header("User-Agent", mobileUserAgent)
                            .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                            .build()
                        
                        // use closes the response even when reading or parsing throws.
                        client.newCall(wapRequest).execute().use { wapResponse ->
                            if (wapResponse.isSuccessful) {
                                // Keeps only the name=value part of each Set-Cookie header; for
                                // example, "a=1; Path=/" and "b=2; HttpOnly" join to "a=1; b=2".
                                val cookies = wapResponse.headers.values("set-cookie")
                                    .map { it.substringBefore(";") }
                                    .filter { it.isNotBlank() }
                                    .joinToString("; ")
                                val htmlBody = wapResponse.body?.string() ?: ""
                                // The returned media is discarded here. The call matters only for
                                // writing shareMetaCache, which the block below reads.
                                parseTeraBoxWapHtml(htmlBody, url, wapUrl, cacheKey, client, cookies)
                            }
                        }
                    } catch (_: Exception) {}
                }
            }
            
            try {
                // Gunakan metadata yang sudah tersimpan (baik hasil inject di atas maupun sebelumnya)
                val meta = if (cacheKey.isNotBlank()) shareMetaCache[cacheKey] else null
                
                // Header bridge dengan cookie sesi wap
                val bridgeHeaders = mutableMapOf(
                    "User-Agent" to mobileUserAgent,
                    "Referer" to "https://www.1024tera.com/wap/share/filelist?surl=$cacheKey",
                    "Accept" to "*/*"
                )
                // Cookie order is the cached randsk under two cookie names first, then the saved
                // WAP session cookies.
                val combinedCookies = mutableListOf<String>()
                if (meta != null && meta.randsk.isNotBlank()) {
                    combinedCookies.add("BDCLND=${meta.randsk}")
                    combinedCookies.add("pan_share_key=${meta.randsk}")
                }
                if (meta != null && meta.sessionCookies.isNotBlank()) {
                    combinedCookies.add(meta.sessionCookies)
                }
                val bridgeCookie = if (combinedCookies.isNotEmpty()) combinedCookies.joinToString("; ") else baseHeaders["Cookie"] ?: ""
                // An empty cookie string is left out rather than sent as an empty Cookie header.
                if (bridgeCookie.isNotEmpty()) {
                    bridgeHeaders["Cookie"] = bridgeCookie
                }
                
                // Tambahkan jsToken bila URL belum memuatnya
                val bridgeUrl = if (meta != null && meta.jsToken.isNotBlank() && !url.contains("jsToken=")) {
                    "$url&jsToken=${meta.jsToken}"
                } else {
                    url
                }
                
                // The token suffix starts with &, which relies on the URL already having a query;
                // the /share/list? check above guarantees one.
                val apiRequest = Request.Builder()
                    .url(bridgeUrl)
                    .headers(bridgeHeaders.toHeaders())
                    .build()
                client.newCall(apiRequest).execute().use { response ->
                    if (response.isSuccessful) {
                        val body = response.body?.string() ?: ""
                        // The caller's original URL, not bridgeUrl, is reported as pageUrl. A null
                        // result (errno not 0, or no items) falls through to step 2.
                        val parsedList = parseTeraBoxApiResponse(body, url, refererUrl, bridgeHeaders, cacheKey)
                        if (parsedList != null) return@withContext parsedList
                    }
                }
            } catch (_: Exception) {}
        }

        // 2. Jalankan Inject (Warm-up Session) via WAP Filelist untuk mendapatkan cookie sesi asli
        if (surl != null && surl.isNotBlank()) {
            // This is the same WAP request as the warm-up in step 1, but its parsed result is
            // returned directly. Even without a file list, the metadata it caches is reused when a
            // share/list URL for this key is resolved later.
            try {
                val wapUrl = "https://www.1024tera.com/wap/share/filelist?surl=$surl"
                val wapRequest = Request.Builder()
                    .url(wapUrl)
                    .header("User-Agent", mobileUserAgent)
                    .header("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8")
                    .build()
                
                client.newCall(wapRequest).execute().use { response ->
                    if (response.isSuccessful) {
                        val cookies = response.headers.values("set-cookie")
                            .map { it.substringBefore(";") }
                            .filter { it.isNotBlank() }
                        val cookieString = cookies.joinToString("; ")
                        val htmlBody = response.body?.string() ?: ""
                        
                        // Only a page with share info and a non-empty file list gives non-null;
                        // otherwise step 3 is tried.
                        val resolved = parseTeraBoxWapHtml(htmlBody, url, wapUrl, surl, client, cookieString)
                        if (resolved != null) return@withContext resolved
                    }
                }
            } catch (_: Exception) {}
        }

        // 3. Scrape main share page untuk mendapatkan Cookies & jsToken
        if (surl != null && surl.isNotBlank()) {
            try {
                // Uses the desktop agent with the page itself as Referer and sends no cookies, so
                // the scrape starts a fresh session.
                val scrapeUrl = refererUrl
                val htmlRequest = Request.Builder()
                    .url(scrapeUrl)
                    .header("User-Agent", desktopUserAgent)
                    .header("Referer", scrapeUrl)
                    .build()

                var cookieString = ""
                var jsToken = ""
                // Body and headers are read whatever the status code, so an error page can still
                // supply cookies or a token.
                client.newCall(htmlRequest).execute().use { response ->
                    val htmlBody = response.body?.string() ?: ""
                    val cookies = response.headers.values("set-cookie")
                    cookieString = cookies.joinToString("; ") { it.substringBefore(";") }

                    // Accepts the token either URL-encoded inside fn("...") or assigned to
                    // window.jsToken, and only uppercase hex matches. Group 1 holds the first form
                    // and group 2 the second; a match sets only one of them.
                    val tokenPattern = Pattern.compile("""fn%28%22([A-F0-9]+)%22%29|window\.jsToken\s*=\s*["']([A-F0-9]+)["']""")
                    val matcher = tokenPattern.matcher(htmlBody)
                    if (matcher.find()) {
                        jsToken = matcher.group(1) ?: matcher.group(2) ?: ""
                    }
                }

                // Stored in baseHeaders so that both the API calls and the final fallback carry
                // the scraped cookies.
                if (cookieString.isNotBlank()) {
                    baseHeaders["Cookie"] = cookieString
                }

                // Without a token no API call is made, and control reaches the fallback.
                if (jsToken.isNotBlank()) {
                    // Endpoint share/list yang dicoba berurutan
                    val endpoints = listOf(
                        "https://www.1024tera.com/share/list?app_id=250528&shorturl=$surl&root=1&jsToken=$jsToken",
                        "https://www.terabox.app/share/list?app_id=250528&shorturl=$surl&root=1&jsToken=$jsToken"
                    )
                    
                    // Endpoints are tried in order and the first non-null parse wins. A failure to
                    // build the Request ends the loop, while a failed call or a null parse moves
                    // on to the next endpoint.
                    for (apiUrl in endpoints) {
                        val apiRequest = try {
                            Request.Builder()
                                .url(apiUrl)
                                .headers(baseHeaders.toHeaders())
                                .build()
                        } catch (_: Exception) {
                            break
                        }
                        try {
                            client.newCall(apiRequest).execute().use { apiRes ->
                                if (apiRes.isSuccessful) {
                                    val body = apiRes.body?.string() ?: ""
                                    // baseHeaders now holds the scraped cookie, which the parser
                                    // falls back to when no cached randsk or session cookies
                                    // exist.
                                    val parsedList = parseTeraBoxApiResponse(body, url, refererUrl, baseHeaders, surl)
                                    if (parsedList != null) return@withContext parsedList
                                }
                            }
                        } catch (_: Exception) {}
                    }
                }
            } catch (_: Exception) {}
        }

        // 4. Bila semua cara gagal, kembalikan tautan share dengan Referer sebagai fallback
        val defaultName = "terabox_media_${surl ?: System.currentTimeMillis()}.mp4"
        // The name uses the key or, without one, the current millisecond time, for example
        // "terabox_media_AbC.mp4". The result points at the share page itself, is not streamable,
        // and needs baseHeaders, so a consumer must send the Referer and any scraped cookie.
        ExtractedMedia(
            title = defaultName,
            sourceUrl = url,
            resolvedUrl = refererUrl,
            headers = baseHeaders,
            fileSize = -1L,
            mimeType = "video/mp4",
            isStreamable = false,
            ruleName = this@TeraBoxRule.name,
            acceptsRanges = true,
            isFolder = false
        )
    }

    /**
     * Mengambil kunci surl dari URL (parameter surl, shorturl, atau path /s/), tanpa awalan "1".
     */
    private fun extractSurlKey(url: String): String? {
        // Checks surl= before shorturl=, then the /s/ path. Any exception yields null.
        try {
            if (url.contains("surl=")) {
                // Takes the value up to the next & or #. For example, "?surl=1AbC&lang=en" gives
                // "1AbC", which becomes "AbC" once the leading 1 is dropped below.
                val key = url.substringAfter("surl=").substringBefore("&").substringBefore("#")
                if (key.isNotBlank()) {
                    val trimmed = key.trim()
                    return if (trimmed.startsWith("1")) trimmed.substring(1) else trimmed
                }
            }
            // Reached only when surl= is absent or empty. Folder URLs built by the parsers use
            // shorturl=, so resolve gets their key here.
            if (url.contains("shorturl=")) {
                val key = url.substringAfter("shorturl=").substringBefore("&").substringBefore("#")
                if (key.isNotBlank()) {
                    val trimmed = key.trim()
                    return if (trimmed.startsWith("1")) trimmed.substring(1) else trimmed
                }
            }
            // Cek format langsung path: /s/1SaMpLe atau /s/SaMpLe
            val pathPattern = Pattern.compile("""/s/(?:1)?([a-zA-Z0-9_-]+)""")
            // The optional "1" is greedy, so both "/s/1AbC" and "/s/AbC" capture "AbC". The key
            // stops at the first character that is not a letter, digit, _ or -.
            val matcher = pathPattern.matcher(url)
            if (matcher.find()) {
                val key = matcher.group(1)
                if (key != null && key.isNotBlank()) {
                    return key.trim()
                }
            }
        } catch (_: Exception) {}
        // Null means no key form was found, and resolve then skips both key-based steps.
        return null
    }

    /**
     * Parser JSON daftar file TeraBox (share/list). Mengembalikan null bila errno != 0
     * atau daftar file kosong.
     */
    private fun parseTeraBoxApiResponse(
        jsonData: String,
        pageUrl: String,
        referer: String,
        headers: Map<String, String>,
        surl: String
    ): ExtractedMedia? {
        // Any JSON or type error returns null, so the caller simply moves on.
        return try {
            val json = JSONObject(jsonData)
            // A missing errno counts as -1, so only an explicit 0 is accepted.
            val errno = json.optInt("errno", -1)

            if (errno == 0) {
                // Cached metadata supplies defaults for ids the list response lacks. It is also
                // the only source of randsk, jsToken and session cookies in this method.
                val meta = if (surl.isNotBlank()) shareMetaCache[surl] else null
                // The response's shareid wins, then share_id, then the cached id, then -1.
                val topShareId = json.optLong("shareid", json.optLong("share_id", meta?.shareId ?: -1L))
                val topUk = json.optLong("uk", meta?.uk ?: -1L)
                val topSign = json.optString("sign", meta?.sign ?: "")
                // Without a timestamp in the response or the cache, the current Unix time in
                // seconds is used.
                val topTimestamp = json.optLong("timestamp", meta?.timestamp ?: (System.currentTimeMillis() / 1000L))
                val topRandsk = meta?.randsk ?: ""
                val topJsToken = meta?.jsToken ?: ""
                val topSessionCookies = meta?.sessionCookies ?: ""

                // Re-caches the merged values, so ids from the response replace cached ones while
                // randsk, jsToken and session cookies carry over from the earlier entry.
                if (topShareId > 0 && topUk > 0 && topSign.isNotBlank() && surl.isNotBlank()) {
                    shareMetaCache[surl] = TeraBoxShareMeta(topShareId, topUk, topSign, topTimestamp, topRandsk, topJsToken, topSessionCookies)
                }

                // Accepts either list or file_list. With neither, or with an empty array, the
                // method ends with null.
                val listArray = json.optJSONArray("list") ?: json.optJSONArray("file_list")
                val processedMediaItems = mutableListOf<MediaItemInfo>()
                var isFolder = false

                if (listArray != null && listArray.length() > 0) {
                    for (i in 0 until listArray.length()) {
                        val fileObj = listArray.getJSONObject(i)
                        // A missing name becomes video_<index>.mp4, for example video_0.mp4 for
                        // the first entry.
                        val rawFileName = fileObj.optString("server_filename", "video_$i.mp4")
                        
                        // URL-decode nama file
                        val title = try {
                            // URLDecoder also turns + into a space, so "my+clip%281%29.mp4"
                            // becomes "my clip(1).mp4". A malformed escape keeps the raw name.
                            URLDecoder.decode(rawFileName, StandardCharsets.UTF_8.name())
                        } catch (_: Exception) {
                            rawFileName
                        }

                        val size = fileObj.optLong("size", -1L)
                        val dlink = fileObj.optString("dlink", "")
                        val fsId = fileObj.optString("fs_id", "$i")
                        // The directory flag is accepted as a numeric 1 or as the string "1".
                        val isDir = fileObj.optInt("isdir", 0) == 1 || fileObj.optString("isdir") == "1"
                        
                        val thumbObj: JSONObject? = fileObj.optJSONObject("thumbs")
                        val thumb = thumbObj?.optString("url3")?.ifBlank { null } ?: thumbObj?.optString("url1")

                        val mimeType = if (isDir) {
                            "directory"
                        } else {
                            ContentDispositionParser.guessMimeType(title, null)
                        }
                        // Streamable means not a directory and either an audio/ or video/ MIME
                        // type or a name ending .mp4, .mkv or .ts; for example, "a.ts" counts even
                        // if its guessed type is not video.
                        val isStreamable = !isDir && (mimeType.startsWith("video/") || mimeType.startsWith("audio/") || 
                                title.lowercase().let { it.endsWith(".mp4") || it.endsWith(".mkv") || it.endsWith(".ts") })

                        if (isDir) {
                            isFolder = true
                        }

                        // A missing path defaults to "/" plus the decoded name. For directories
                        // this path is URL-encoded into a share/list URL with root=0; for example,
                        // "/Movies A" becomes dir=%2FMovies+A, which resolve later treats as an
                        // API URL and opens.
                        val path = fileObj.optString("path", "").ifBlank { "/$title" }
                        // The same token suffix goes on both the streaming URL and the folder URL.
                        val jsTokenParam = if (topJsToken.isNotBlank()) "&jsToken=$topJsToken" else ""

                        // Priority 1: HLS Streaming (if valid sign, shareid, uk and surl)
                        val hlsUrl = if (topShareId > 0 && topUk > 0 && topSign.isNotBlank() && surl.isNotBlank()) {
                            "https://www.1024tera.com/share/streaming?app_id=250528" +
                                    "&shorturl=$surl" +
                                    "&shareid=$topShareId" +
                                    "&uk=$topUk" +
                                    "&fid=$fsId" +
                                    "&sign=$topSign" +
                                    "&timestamp=$topTimestamp" +
                                    "&clienttype=8" +
                                    "&channel=chunlei" +
                                    "&type=M3U8_AUTO_480" + jsTokenParam
                        } else {
                            ""
                        }

                        // Priority 2: Direct Download link (fallback: referer URL with fs_id)
                        val directUrl = if (dlink.isNotBlank()) dlink else "${referer}#fs_id=$fsId"
                        // Playback prefers the streaming URL, built only when shareid, uk, sign
                        // and key are all known. Otherwise it uses the dlink, and failing that the
                        // referer with #fs_id=<id> appended, for example
                        // sharing/link?surl=AbC#fs_id=42.
                        val playbackUrl = if (hlsUrl.isNotEmpty()) hlsUrl else directUrl

                        // For folders, use a share/list URL with dir=path so resolve can open it again
                        val finalStreamUrl = if (isDir && surl.isNotBlank()) {
                            "https://www.1024tera.com/share/list?app_id=250528&shorturl=$surl&root=0&dir=${URLEncoder.encode(path, "UTF-8")}$jsTokenParam"
                        } else if (dlink.isNotBlank()) {
                            // A file with a dlink keeps it as its main URL, so in that case the
                            // streaming URL is carried only in the second URL argument.
                            dlink
                        } else {
                            playbackUrl
                        }

                        // Item headers start as a copy of the caller's headers but always use the
                        // mobile agent and the WAP file-list Referer for this key.
                        val itemHeaders = headers.toMutableMap()
                        itemHeaders["User-Agent"] = mobileUserAgent
                        itemHeaders["Referer"] = "https://www.1024tera.com/wap/share/filelist?surl=$surl"
                        
                        // Cached randsk and session cookies take priority. Only when neither
                        // exists does the caller's Cookie carry over, and a blank result sets no
                        // Cookie at all.
                        val playerCookies = mutableListOf<String>()
                        if (topRandsk.isNotBlank()) {
                            playerCookies.add("BDCLND=$topRandsk")
                            playerCookies.add("pan_share_key=$topRandsk")
                        }
                        if (topSessionCookies.isNotBlank()) {
                            playerCookies.add(topSessionCookies)
                        }
                        
                        val cookieString = if (playerCookies.isNotEmpty()) {
                            playerCookies.joinToString("; ")
                        } else {
                            headers["Cookie"] ?: ""
                        }
                        
                        if (cookieString.isNotBlank()) {
                            itemHeaders["Cookie"] = cookieString
                        }

                        // Streamable files are labelled video/mp4 whatever their guessed type, and
                        // directories are labelled "directory".
                        processedMediaItems.add(
                            MediaItemInfo(
                                fsId,
                                title,
                                isDir,
                                size,
                                finalStreamUrl,
                                if (isDir) finalStreamUrl else playbackUrl,
                                if (isDir) "directory" else if (isStreamable) "video/mp4" else mimeType,
                                thumb,
                                itemHeaders,
                                isStreamable,
                                path = path
                            )
                        )
                    }

                    // Several items, or a single item that is a directory, give a folder result.
                    // Exactly one plain file gives a single-file result.
                    if (processedMediaItems.size > 1 || isFolder) {
                        val folderTitle = "TeraBox Folder (${processedMediaItems.size} Berkas)"

                        // The folder's own URL is that of the first streamable item with an http
                        // URL, else the referer. For example, a folder holding a .txt and an .mp4
                        // uses the .mp4 item's URL.
                        val firstStreamable = processedMediaItems.find { it.isStreamable && it.streamUrl.startsWith("http") }
                        val finalStreamUrl = firstStreamable?.streamUrl ?: referer

                        // Sums only positive sizes of non-directories; for example, files of 100
                        // and -1 bytes plus a subfolder give 100.
                        val totalSize = processedMediaItems.filter { !it.isDirectory }.sumOf { if (it.size > 0) it.size else 0L }
                        return ExtractedMedia(
                            title = folderTitle,
                            sourceUrl = pageUrl,
                            resolvedUrl = finalStreamUrl,
                            headers = headers,
                            fileSize = totalSize,
                            mimeType = "directory",
                            isStreamable = processedMediaItems.any { it.isStreamable },
                            ruleName = "${this@TeraBoxRule.name} (HLS Stream)",
                            acceptsRanges = true,
                            isFolder = true,
                            children = processedMediaItems
                        )
                    } else if (processedMediaItems.size == 1) {
                        // Returns the item's own headers, with its cookies and WAP Referer, rather
                        // than the caller's headers.
                        val item = processedMediaItems[0]
                        return ExtractedMedia(
                            title = item.name,
                            sourceUrl = pageUrl,
                            resolvedUrl = item.streamUrl,
                            headers = item.headers,
                            fileSize = item.size,
                            mimeType = item.mimeType,
                            thumbnailUrl = item.thumbnailUrl,
                            isStreamable = item.isStreamable,
                            ruleName = "${this@TeraBoxRule.name} (HLS Stream)",
                            acceptsRanges = true,
                            isFolder = false,
                            children = emptyList()
                        )
                    }
                }
            }
            // Reached when errno is not 0 or no items were built.
            null
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Membedah `window.__INITIAL_STATE__` dari halaman /wap/share/filelist, menyimpan metadata share,
     * lalu mengambil halaman share/list berikutnya bila daftar file awal belum lengkap.
     */
    private fun parseTeraBoxWapHtml(
        htmlBody: String,
        pageUrl: String,
        referer: String,
        surl: String,
        client: OkHttpClient,
        sessionCookies: String = ""
    ): ExtractedMedia? {
        return try {
            // Captures non-greedily from the first { after the assignment up to the first "};", so
            // the state object must end at that sequence.
            val pattern = Pattern.compile("""window\.__INITIAL_STATE__\s*=\s*(\{[\s\S]*?\});""")
            val matcher = pattern.matcher(htmlBody)
            if (matcher.find()) {
                // A missing match group, share object or shareInfo object returns null before
                // anything is cached.
                val jsonStr = matcher.group(1) ?: return null
                val json = JSONObject(jsonStr)
                val share = json.optJSONObject("share") ?: return null
                val shareInfo = share.optJSONObject("shareInfo") ?: return null

                val shareId = shareInfo.optLong("shareid", -1L)
                val uk = shareInfo.optLong("uk", -1L)
                val sign = shareInfo.optString("sign", "")
                val timestamp = shareInfo.optLong("timestamp", System.currentTimeMillis() / 1000L)
                val randsk = shareInfo.optString("randsk", "")
                // jsToken may arrive wrapped. The hex is taken from the first match among the
                // URL-encoded fn("...") form, %22...%22, and plain quotes, and stays empty when
                // none matches.
                val rawJsToken = json.optString("jsToken", "")
                // Token heksadesimal dari bentuk fn("..."), %22...%22 atau "..."
                val tokenMatcher = Pattern.compile("fn%28%22([A-F0-9]+)%22%29|%22([A-F0-9]+)%22|\"([A-F0-9]+)\"")
                    .matcher(rawJsToken)
                val jsToken = if (tokenMatcher.find()) {
                    tokenMatcher.group(1) ?: tokenMatcher.group(2) ?: tokenMatcher.group(3) ?: ""
                } else {
                    ""
                }

                // Cached before the file list is checked, so a page with share info but no files
                // still leaves metadata for step 1 of resolve.
                if (shareId > 0 && uk > 0 && sign.isNotBlank() && surl.isNotBlank()) {
                    shareMetaCache[surl] = TeraBoxShareMeta(shareId, uk, sign, timestamp, randsk, jsToken, sessionCookies)
                }

                // An absent or empty initial list returns null, which lets resolve try its next
                // step.
                val initialFileList = share.optJSONArray("fileList")
                if (initialFileList == null || initialFileList.length() == 0) {
                    return null
                }

                // Bridging header
                val cookieBuilder = mutableListOf<String>()
                if (randsk.isNotBlank()) {
                    cookieBuilder.add("BDCLND=$randsk")
                    cookieBuilder.add("pan_share_key=$randsk")
                }
                if (sessionCookies.isNotBlank()) {
                    cookieBuilder.add(sessionCookies)
                }
                val detectedCookies = cookieBuilder.joinToString("; ")

            // The Referer is the WAP page URL passed in. This single map is shared by every item
            // built below and by the returned media.
            val headers = mutableMapOf(
                "User-Agent" to "Mozilla/5.0 (Linux; Android 13; Mobile) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/124.0.0.0 Mobile Safari/537.36",
                "Referer" to referer,
                "Accept" to "*/*"
            )
            if (detectedCookies.isNotBlank()) {
                headers["Cookie"] = detectedCookies
            }
                val allParsedFiles = mutableListOf<org.json.JSONObject>()
                for (i in 0 until initialFileList.length()) {
                    allParsedFiles.add(initialFileList.getJSONObject(i))
                }

                // Fetch further pages when the share holds more files than the initial list
                val filesTotal = shareInfo.optInt("filesTotal", allParsedFiles.size)
                // Paging runs only when filesTotal exceeds the first batch and randsk is known. A
                // missing filesTotal defaults to the current count, which skips paging.
                if (filesTotal > allParsedFiles.size && randsk.isNotBlank()) {
                    var pageNum = 2
                    // Fetches pages 2 through 20 at most, 100 per page, stopping once the count
                    // reaches filesTotal. For example, filesTotal 250 with 100 initial files
                    // fetches page 2 (200 files) and page 3 (300), then stops.
                    while (allParsedFiles.size < filesTotal && pageNum <= 20) {
                        // A failed page stops paging; files collected so far are still used
                        try {
                            val jsTokenParam = if (jsToken.isNotBlank()) "&jsToken=$jsToken" else ""
                            val fallbackUrl = "https://www.1024tera.com/share/list?app_id=250528&shorturl=$surl&root=1&page=$pageNum&num=100$jsTokenParam"
                            val fallbackRequest = Request.Builder()
                                .url(fallbackUrl)
                                .header("User-Agent", mobileUserAgent)
                                .header("Referer", referer)
                                .header("Cookie", detectedCookies)
                                .build()
                            
                            // A non-2xx status, a nonzero errno or an empty page adds nothing, and
                            // paging still continues to the next page. Only a thrown error stops
                            // paging.
                            client.newCall(fallbackRequest).execute().use { fallbackResponse ->
                                if (fallbackResponse.isSuccessful) {
                                    val fallbackBody = fallbackResponse.body?.string() ?: ""
                                    val fallbackJson = org.json.JSONObject(fallbackBody)
                                    if (fallbackJson.optInt("errno", -1) == 0) {
                                        val fallbackFiles = fallbackJson.optJSONArray("list")
                                        if (fallbackFiles != null && fallbackFiles.length() > 0) {
                                            for (i in 0 until fallbackFiles.length()) {
                                                allParsedFiles.add(fallbackFiles.getJSONObject(i))
                                            }
                                        }
                                    }
                                }
                            }
                        } catch (_: Exception) {
                            break
                        }
                        pageNum++
                    }
                }

                val processedMediaItems = mutableListOf<MediaItemInfo>()
                
                for (i in allParsedFiles.indices) {
                    val fileObj = allParsedFiles[i]
                    // A missing name becomes terabox_video_<index>.mp4.
                    val rawFileName = fileObj.optString("server_filename", "terabox_video_$i.mp4")
                    val title = try {
                        java.net.URLDecoder.decode(rawFileName, java.nio.charset.StandardCharsets.UTF_8.name())
                    } catch (_: Exception) {
                        rawFileName
                    }

                    val size = fileObj.optLong("size", -1L)
                    val fsId = fileObj.optString("fs_id", "$i")
                    // Only a numeric isdir of 1 counts as a directory here.
                    val isDir = fileObj.optInt("isdir", 0) == 1
                    
                    val thumbObj = fileObj.optJSONObject("thumbs")
                    // The thumbnail is looked up in url3, then url1, then icon.
                    var thumbnailUrl = thumbObj?.optString("url3")?.ifBlank { null }
                    if (thumbnailUrl == null) thumbnailUrl = thumbObj?.optString("url1")?.ifBlank { null }
                    if (thumbnailUrl == null) thumbnailUrl = thumbObj?.optString("icon")

                    val mimeType = if (isDir) "directory" else ContentDispositionParser.guessMimeType(title, null)

                    // HLS streaming link when shareid, uk and sign are available
                    val jsTokenParam = if (jsToken.isNotBlank()) "&jsToken=$jsToken" else ""
                    // Files get the streaming URL when shareid, uk and sign are set, and otherwise
                    // the WAP referer with #fs_id=<id>. No dlink is read in this parser.
                    val finalStreamUrl = if (shareId > 0 && uk > 0 && sign.isNotBlank()) {
                        "https://www.1024tera.com/share/streaming?app_id=250528" +
                                "&shorturl=$surl" +
                                "&shareid=$shareId" +
                                "&uk=$uk" +
                                "&fid=$fsId" +
                                "&sign=$sign" +
                                "&timestamp=$timestamp" +
                                "&clienttype=8" +
                                "&channel=chunlei" +
                                "&type=M3U8_AUTO_480" + jsTokenParam
                    } else {
                        "$referer#fs_id=$fsId"
                    }

                    val isVideo = !isDir && (mimeType.startsWith("video/") || title.lowercase().endsWith(".mp4"))

                    val originalPath = fileObj.optString("path", "").ifBlank { "/$title" }

                    // Directories get the same share/list URL form as in the API parser, so
                    // resolve can open them later.
                    val finalStreamUrlForItem = if (isDir && surl.isNotBlank()) {
                        "https://www.1024tera.com/share/list?app_id=250528&shorturl=$surl&root=0&dir=${java.net.URLEncoder.encode(originalPath, "UTF-8")}$jsTokenParam"
                    } else {
                        finalStreamUrl
                    }

                    // The same URL fills both URL arguments, and all items share one headers map.
                    processedMediaItems.add(
                        MediaItemInfo(
                            fsId,
                            title,
                            isDir,
                            size,
                            finalStreamUrlForItem,
                            finalStreamUrlForItem,
                            if (isDir) "directory" else if (isVideo) "video/mp4" else mimeType,
                            thumbnailUrl,
                            headers,
                            isVideo,
                            path = originalPath
                        )
                    )
                }

                // A single item that is a directory is still returned as a folder
                if (processedMediaItems.isNotEmpty()) {
                    // Any directory forces the folder form, even when it is the only item.
                    val isFolderCheck = processedMediaItems.size > 1 || processedMediaItems.any { it.isDirectory }
                    if (!isFolderCheck) {
                        val singleItem = processedMediaItems[0]
                        return ExtractedMedia(
                            title = singleItem.name,
                            sourceUrl = pageUrl,
                            resolvedUrl = singleItem.streamUrl,
                            headers = headers,
                            fileSize = singleItem.size,
                            mimeType = singleItem.mimeType,
                            thumbnailUrl = singleItem.thumbnailUrl,
                            isStreamable = singleItem.isStreamable,
                            ruleName = "${this@TeraBoxRule.name} (HLS Stream)",
                            acceptsRanges = true,
                            isFolder = false,
                            children = emptyList()
                        )
                    }

                    val folderTitle = "TeraBox Folder (${processedMediaItems.size} Berkas)"

                    // The first streamable item is taken without an http-prefix check; with none,
                    // the folder points at the referer.
                    val firstStreamable = processedMediaItems.find { it.isStreamable }
                    val finalStreamUrl = firstStreamable?.streamUrl ?: referer

                    val totalSize = processedMediaItems.filter { !it.isDirectory }.sumOf { if (it.size > 0) it.size else 0L }
                    return ExtractedMedia(
                        title = folderTitle,
                        sourceUrl = pageUrl,
                        resolvedUrl = finalStreamUrl,
                        headers = headers,
                        fileSize = totalSize,
                        mimeType = "directory",
                        isStreamable = processedMediaItems.any { it.isStreamable },
                        ruleName = "${this@TeraBoxRule.name} (HLS Stream)",
                        acceptsRanges = true,
                        isFolder = true,
                        children = processedMediaItems
                    )
                }
            }
            // Reached when the page has no __INITIAL_STATE__ match.
            null
        } catch (_: Exception) {
            null
        }
    }
}
