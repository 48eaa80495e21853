/*
 * Resolves a YouTube link to an ExtractedMedia with a default download URL plus a list of
 * selectable video and audio items. It queries the player endpoint while posing as a mobile
 * client, splits the returned stream entries into audio and video, and turns them into named
 * MediaItemInfo children, including HLS variants parsed from the master playlist. resolve tries
 * four strategies in a fixed order: combined Android and iOS responses, Android alone, iOS alone,
 * then oEmbed metadata. The first non-null result wins, and exceptions are collected and logged
 * only when all four fail.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.extractor.model.MediaItemInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import android.util.Log

class YouTubeRule : LinkRule {
    override val name = "YouTube Video & Shorts"
    override val description = "Unduh video YouTube semua resolusi (1080p, 720p, 480p, 360p) dan musik M4A/Opus lengkap"
    override val priority = 11

    /**
     * The Android and iOS user agents must match the client objects built in fetchInnerTubeJson;
     * the desktop one is used only for the oEmbed request and its returned headers.
     */
    companion object {
        private const val USER_AGENT_ANDROID = "com.google.android.youtube/20.10.38 (Linux; U; Android 15)"
        private const val USER_AGENT_IOS = "com.google.ios.youtube/20.10.4 (iPhone14,5; U; CPU iOS 16_6 like Mac OS X)"
        private const val USER_AGENT_DESKTOP = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
    }

    /**
     * Builds a file-name-safe title. For example, "A/B: C" becomes "A B  C", since each forbidden
     * character, including CR and LF, is replaced by a space rather than removed.
     */
    private fun cleanYouTubeTitle(title: String, videoId: String): String {
        val invalidChars = "[\\\\/:*?\"<>|\\r\\n]"
        var clean = title.replace(Regex(invalidChars), " ").trim()
        // Cuts the title to 80 characters and trims again, so a cut that lands after a space
        // leaves no trailing blank.
        if (clean.length > 80) {
            clean = clean.substring(0, 80).trim()
        }
        // A title made only of forbidden characters or whitespace falls back to an id-based name,
        // so the result is never empty.
        return if (clean.isBlank()) "YouTube_Video_$videoId" else clean
    }

    /**
     * Maps a pixel height to a display label by lower bound. For example, 1088 gives the 1080p
     * label, 400 gives 360p, and anything below 240, including 0, gives the 144p label.
     */
    private fun heightLabel(h: Int): String = when {
        h >= 2160 -> "Video 4K UHD 2160p"
        h >= 1440 -> "Video 2K QHD 1440p"
        h >= 1080 -> "Video Full HD 1080p"
        h >= 720 -> "Video HD 720p"
        h >= 480 -> "Video SD 480p"
        h >= 360 -> "Video SD 360p"
        h >= 240 -> "Video Hemat 240p"
        else -> "Video Ringan 144p"
    }

    /**
     * Ranks video streams of one height so that MP4 with avc1 beats other MP4, and MP4 beats WebM,
     * whatever their bitrates. Bitrate only breaks ties within the same container class.
     */
    private fun mediaScore(obj: JSONObject): Long {
        val mime = obj.optString("mimeType", "")
        val base = when {
            mime.contains("mp4") -> if (mime.contains("avc1")) 15L else 10L
            mime.contains("webm") -> 2L
            else -> 0L
        }
        val bitrate = obj.optLong("bitrate", 0L)
        // The container weight is scaled by a billion so it dominates. For example, avc1 MP4 at
        // 2,500,000 bps scores 15,002,500,000, while WebM at 3,000,000 bps scores only
        // 2,003,000,000.
        return bitrate + (base * 1_000_000_000L)
    }

    /**
     * Returns the child item list, the default download URL (null when nothing usable exists) and
     * that URL's size, with -1 meaning unknown.
     */
    private fun extractInnerTubeChildren(
        safeTitle: String,
        formats: JSONArray?,
        adaptiveFormats: JSONArray?,
        hlsManifestUrl: String?,
        client: OkHttpClient,
        mediaHeaders: Map<String, String>,
        hlsHeaders: Map<String, String>
    ): Triple<List<MediaItemInfo>, String?, Long> {
        // Final order is the progressive MP4 first, then HLS items, then adaptive video by
        // descending height, then audio entries.
        val children = mutableListOf<MediaItemInfo>()
        
        val allAudios = mutableListOf<JSONObject>()
        val allVideos = mutableListOf<JSONObject>()

        // Only adaptive entries with an absolute http URL are kept. An entry whose MIME type
        // contains neither "audio" nor "video" is dropped.
        adaptiveFormats?.let { arr ->
            for (i in 0 until arr.length()) {
                val obj = arr.optJSONObject(i) ?: continue
                val mime = obj.optString("mimeType", "")
                val url = obj.optString("url")
                if (url.isNotBlank() && url.startsWith("http")) {
                    when {
                        mime.contains("audio") -> allAudios.add(obj)
                        mime.contains("video") -> allVideos.add(obj)
                    }
                }
            }
        }

        // 1. Audio highlight selections
        val m4a140 = allAudios.firstOrNull { it.optInt("itag") == 140 }
            ?: allAudios.filter { it.optString("mimeType").contains("mp4") }.maxByOrNull { it.optInt("bitrate", 0) }
        
        // Each audio pick prefers a fixed itag and otherwise takes the highest-bitrate entry of
        // the matching container; either pick is null when no audio of that kind exists.
        val opus251 = allAudios.firstOrNull { it.optInt("itag") == 251 }
            ?: allAudios.filter { it.optString("mimeType").contains("webm") || it.optString("mimeType").contains("opus") }.maxByOrNull { it.optInt("bitrate", 0) }

        // Used as the paired audio for a video stream when its container-matched pick is missing;
        // it is null only when allAudios is empty.
        val fallbackAudioUrl = m4a140?.optString("url") ?: opus251?.optString("url") ?: allAudios.maxByOrNull { it.optInt("bitrate", 0) }?.optString("url")

        // 2. Progressive formats lookup
        var progUrl: String? = null
        // Stays -1 when there is no progressive entry or the entry has no contentLength.
        var progSize = -1L
        if (formats != null) {
            for (i in 0 until formats.length()) {
                val obj = formats.optJSONObject(i) ?: continue
                val url = obj.optString("url")
                if (url.isNotBlank() && url.startsWith("http")) {
                    val size = obj.optLong("contentLength", -1L)
                    // Only the first usable progressive entry is kept; later ones are skipped.
                    if (progUrl == null) {
                        progUrl = url
                        progSize = size
                    }
                }
            }
        }

        // 3. Add HLS Multi-quality auto item
        if (!hlsManifestUrl.isNullOrBlank() && hlsManifestUrl.startsWith("http")) {
            // The master playlist itself is listed as an automatic-quality item before any of its
            // variants.
            children.add(
                MediaItemInfo(
                    name = "$safeTitle (Video Otomatis Multi-Kualitas).m3u8",
                    streamUrl = hlsManifestUrl,
                    downloadUrl = hlsManifestUrl,
                    size = -1L,
                    mimeType = "application/x-mpegURL",
                    headers = hlsHeaders,
                    isStreamable = true,
                    category = "video"
                )
            )
            
            // Try parsing master playlist variants
            try {
                // Variant fetching is best effort: a network or parse exception leaves only the
                // master playlist item. The separate audio URL the parser returns is discarded.
                val (hlsVariants, _) = parseHlsManifest(hlsManifestUrl, client, hlsHeaders["User-Agent"] ?: USER_AGENT_IOS)
                if (hlsVariants.isNotEmpty()) {
                    // Keeps one variant per height, and because the sort is stable, the first one
                    // in manifest order wins. For example, two 720p entries at different frame
                    // rates collapse into the earlier one.
                    val distinctVariants = hlsVariants.sortedByDescending { it.height }.distinctBy { it.height }
                    for (v in distinctVariants) {
                        val label = heightLabel(v.height)
                        // Frame rate is named only above 30, so a 60 fps variant becomes "Video HD
                        // 720p 60fps".
                        val suffix = if (v.fps > 30) " ${v.fps}fps" else ""
                        children.add(
                            MediaItemInfo(
                                name = "$safeTitle ($label$suffix Aliran HLS).m3u8",
                                streamUrl = v.url,
                                downloadUrl = v.url,
                                size = -1L,
                                mimeType = "application/x-mpegURL",
                                headers = hlsHeaders,
                                isStreamable = true,
                                category = "video"
                            )
                        )
                    }
                }
            } catch (_: Exception) {}
        }

        // Progressive MP4 goes first in the list if found
        if (progUrl != null) {
            // Inserted at index 0 so the progressive item precedes the HLS items already added.
            // This places it as the first video, which feeds finalSize below.
            children.add(
                0,
                MediaItemInfo(
                    name = "$safeTitle (Video MP4 Lengkap Audio & Video).mp4",
                    streamUrl = progUrl,
                    downloadUrl = progUrl,
                    size = progSize,
                    mimeType = "video/mp4",
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "video"
                )
            )
        }

        // 4. Custom selection of MP4/WebM streams across all standard resolutions
        val targetHeights = setOf(2160, 1440, 1080, 720, 480, 360, 240, 144)
        // Heights come from getResolutionHeight, so a vertical 1080x1920 stream counts as 1080.
        val availableHeights = allVideos.map { getResolutionHeight(it) }.filter { it > 0 }.distinct()
        // Merging in the standard heights adds no items on its own, because heights with no
        // matching stream are skipped by the continue below.
        val finalHeights = (availableHeights + targetHeights.toList()).distinct().sortedDescending()

        for (h in finalHeights) {
            val streamsAtRes = allVideos.filter { getResolutionHeight(it) == h }
            if (streamsAtRes.isEmpty()) continue

            // Picks at most one stream per height, using mediaScore.
            val best = streamsAtRes.maxByOrNull { mediaScore(it) } ?: continue
            val url = best.optString("url")
            val mime = best.optString("mimeType", "video/mp4")
            // The extension is taken from the MIME type, and anything that is not WebM is named
            // .mp4.
            val ext = if (mime.contains("webm")) "webm" else "mp4"
            val size = best.optLong("contentLength", -1L)

            // A missing fps field is treated as 30, which yields no suffix.
            val fps = best.optInt("fps", 30)
            val fpsSuffix = if (fps > 30) " ${fps}fps" else ""
            
            val baseLabel = heightLabel(h)
            
            // At 360p the progressive file is used instead of the adaptive stream
            if (h == 360 && progUrl != null) {
                // At 360p, when a progressive file exists, it takes the place of the adaptive
                // stream, so no audio pairing is needed.
                children.add(
                    MediaItemInfo(
                        name = "$safeTitle (Video Standar 360p Berkas MP4 Langsung).mp4",
                        streamUrl = progUrl,
                        downloadUrl = progUrl,
                        size = progSize,
                        mimeType = "video/mp4",
                        headers = mediaHeaders,
                        isStreamable = true,
                        category = "video"
                    )
                )
                // Skips adding the adaptive 360p stream after the progressive one has been listed.
                continue
            }

            // Pairs WebM video with the Opus pick and MP4 video with the M4A pick, falling back to
            // any audio so that refAudioUrl is null only when no audio exists.
            val refAudioUrl = if (ext == "webm") opus251?.optString("url") else m4a140?.optString("url")
            children.add(
                MediaItemInfo(
                    name = "$safeTitle ($baseLabel$fpsSuffix).$ext",
                    streamUrl = url,
                    downloadUrl = url,
                    size = size,
                    mimeType = mime.split(";").first().trim(),
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "video",
                    audioStreamUrl = refAudioUrl ?: fallbackAudioUrl
                )
            )
        }

        // Guarantee 360p progressive inside list even if selection missed it
        if (progUrl != null && children.none { it.name.contains("360p") }) {
            // The check matches "360p" anywhere in a name, so an HLS 360p variant or a title
            // containing "360p" also prevents this entry.
            children.add(
                MediaItemInfo(
                    name = "$safeTitle (Video Standar 360p Berkas MP4 Langsung).mp4",
                    streamUrl = progUrl,
                    downloadUrl = progUrl,
                    size = progSize,
                    mimeType = "video/mp4",
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "video"
                )
            )
        }

        // 5. Custom selection of Audio M4A & Opus
        if (opus251 != null) {
            val url = opus251.optString("url")
            // When bitrate is absent, the label shows 160kbps, since 160000 / 1000 = 160; integer
            // division drops any remainder.
            val bps = opus251.optInt("bitrate", 160000)
            val size = opus251.optLong("contentLength", -1L)
            children.add(
                MediaItemInfo(
                    name = "$safeTitle (Musik Audio Ultra HQ ${bps / 1000}kbps Opus).opus",
                    streamUrl = url,
                    downloadUrl = url,
                    size = size,
                    mimeType = "audio/ogg",
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "music"
                )
            )
        }

        if (m4a140 != null) {
            val url = m4a140.optString("url")
            // Same labelling as the Opus item, with a 128kbps default.
            val bps = m4a140.optInt("bitrate", 128000)
            val size = m4a140.optLong("contentLength", -1L)
            children.add(
                MediaItemInfo(
                    name = "$safeTitle (Musik Audio HQ ${bps / 1000}kbps AAC).m4a",
                    streamUrl = url,
                    downloadUrl = url,
                    size = size,
                    mimeType = "audio/mp4",
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "music"
                )
            )
        }

        if (progUrl != null) {
            // The progressive file's URL is also listed under the music category, with an audio
            // MIME type.
            children.add(
                MediaItemInfo(
                    name = "$safeTitle (Musik Audio Cepat Stereo).m4a",
                    streamUrl = progUrl,
                    downloadUrl = progUrl,
                    size = progSize,
                    mimeType = "audio/mp4",
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "music"
                )
            )
        }

        // Add tiny audios (itag 139 & 249)
        val m4a139 = allAudios.firstOrNull { it.optInt("itag") == 139 }
        // The small M4A and Opus entries are added only when their exact itags are present, with
        // no bitrate-based fallback.
        if (m4a139 != null) {
            val url = m4a139.optString("url")
            val size = m4a139.optLong("contentLength", -1L)
            children.add(
                MediaItemInfo(
                    name = "$safeTitle (Musik Audio Hemat Data 48kbps).m4a",
                    streamUrl = url,
                    downloadUrl = url,
                    size = size,
                    mimeType = "audio/mp4",
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "music"
                )
            )
        }

        val opus249 = allAudios.firstOrNull { it.optInt("itag") == 249 }
        if (opus249 != null) {
            val url = opus249.optString("url")
            val size = opus249.optLong("contentLength", -1L)
            children.add(
                MediaItemInfo(
                    name = "$safeTitle (Musik Audio Ringan 50kbps).opus",
                    streamUrl = url,
                    downloadUrl = url,
                    size = size,
                    mimeType = "audio/ogg",
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "music"
                )
            )
        }

        if (progUrl != null && children.none { it.category == "music" }) {
            children.add(
                MediaItemInfo(
                    name = "$safeTitle (Musik Audio Stereo).m4a",
                    streamUrl = progUrl,
                    downloadUrl = progUrl,
                    size = progSize,
                    mimeType = "audio/mp4",
                    headers = mediaHeaders,
                    isStreamable = true,
                    category = "music"
                )
            )
        }

        // Resolve defaults
        val firstVideo = children.find { it.category == "video" }
        // Default priority is progressive MP4, then the HLS master, then the first video child,
        // then any child. The result is null only when there are no children and no progressive or
        // HLS URL.
        val finalUrl = progUrl ?: if (!hlsManifestUrl.isNullOrBlank() && hlsManifestUrl.startsWith("http")) {
            hlsManifestUrl
        } else {
            firstVideo?.downloadUrl ?: children.firstOrNull()?.downloadUrl
        }
        // The size belongs to the first video child, which is the progressive item whenever
        // progUrl exists. With only HLS it is -1.
        val finalSize = firstVideo?.size ?: progSize

        return Triple(children, finalUrl, finalSize)
    }

    /**
     * Accepts URLs with v=, /v/, youtu.be/, /embed/, /shorts/ or /live/ followed by 11 id
     * characters, or a bare 11-character id. Extra query parameters such as ?t=3 after the id are
     * ignored.
     */
    private fun extractVideoId(url: String): String? {
        val patterns = listOf(
            "(?:v=|/v/|youtu\\.be/|/embed/|/shorts/|/live/)([a-zA-Z0-9_-]{11})",
            "^([a-zA-Z0-9_-]{11})$"
        )
        for (p in patterns) {
            val match = Regex(p).find(url)
            // Patterns are tried in order, and the first match's captured id is returned.
            if (match != null) return match.groupValues[1]
        }
        return null
    }

    /**
     * Posts a player request shaped as either the Android or the iOS client. It always returns the
     * user agent used, even when the JSON is null, so callers can still build headers.
     */
    private fun fetchInnerTubeJson(videoId: String, client: OkHttpClient, isAndroid: Boolean): Pair<JSONObject?, String> {
        val ua = if (isAndroid) USER_AGENT_ANDROID else USER_AGENT_IOS
        val clientObj = JSONObject().apply {
            if (isAndroid) {
                put("clientName", "ANDROID")
                put("clientVersion", "20.10.38")
                put("platform", "MOBILE")
                put("osName", "Android")
                put("osVersion", "15")
                put("hl", "en")
                put("gl", "US")
            } else {
                put("clientName", "IOS")
                put("clientVersion", "20.10.4")
                put("deviceMake", "Apple")
                put("deviceModel", "iPhone14,5")
                put("hl", "en")
                put("gl", "US")
            }
        }
        val body = JSONObject().apply {
            put("context", JSONObject().apply {
                put("client", clientObj)
            })
            put("videoId", videoId)
            put("racyCheckOk", true)
            put("contentCheckOk", true)
        }

        val request = Request.Builder()
            .url("https://www.youtube.com/youtubei/v1/player?prettyPrint=false")
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .header("User-Agent", ua)
            .header("Content-Type", "application/json")
            .header("Origin", "https://www.youtube.com")
            .header("Referer", "https://www.youtube.com/")
        
        // The client name and version headers are set to match the client object in the body for
        // the chosen branch.
        if (isAndroid) {
            request.header("X-YouTube-Client-Name", "3")
            request.header("X-YouTube-Client-Version", "20.10.38")
        } else {
            request.header("X-YouTube-Client-Name", "5")
            request.header("X-YouTube-Client-Version", "20.10.4")
        }

        // Any network or parse failure yields no JSON for this client
        try {
            // A non-2xx status or an empty body yields null, just as an exception does.
            client.newCall(request.build()).execute().use { response ->
                val bodyStr = if (response.isSuccessful) response.body?.string() else null
                if (bodyStr.isNullOrBlank()) return null to ua
                return JSONObject(bodyStr) to ua
            }
        } catch (_: Exception) {}
        return null to ua
    }

    /**
     * Returns a stream's height, or 0 when nothing is known.
     */
    private fun getResolutionHeight(obj: JSONObject): Int {
        val qualityLabel = obj.optString("qualityLabel", "")
        // Reads the number before "p" in the quality label. For example, "1080p60" gives 1080.
        val p = Regex("(\\d+)p", RegexOption.IGNORE_CASE).find(qualityLabel)?.groupValues?.get(1)?.toIntOrNull()
        if (p != null && p > 0) return p

        val width = obj.optInt("width", 0)
        val height = obj.optInt("height", 0)
        // Without a label, the shorter side is used, so portrait 1080x1920 reports 1080 rather
        // than 1920.
        if (width > 0 && height > 0) return minOf(width, height)
        if (height > 0) return height

        // Reached only when height is 0, so this is the width or 0.
        return width
    }

    /**
     * Concatenates two arrays, keeping the first object seen for each id. Entries from a come
     * first, so a wins on duplicates.
     */
    private fun mergeJsonArrays(a: JSONArray?, b: JSONArray?, idKey: String): JSONArray {
        val result = JSONArray()
        val seen = mutableSetOf<String>()
        for (source in listOfNotNull(a, b)) {
            for (i in 0 until source.length()) {
                val obj = source.optJSONObject(i) ?: continue
                // An entry without the id key is keyed by its index string. An id-less entry in b
                // at index i is therefore dropped if a already used the key i.
                val id = obj.optString(idKey, i.toString())
                if (id.isNotBlank() && seen.add(id)) {
                    result.put(obj)
                }
            }
        }
        return result
    }

    /**
     * One variant from an HLS master playlist, with frame rate defaulting to 30 and codecs empty
     * when absent.
     */
    data class HlsVariant(
        val width: Int,
        val height: Int,
        val fps: Int,
        val codecs: String,
        val url: String
    )

    /**
     * Fetches and scans a master playlist. Network failures throw to the caller, while a non-2xx
     * status or an empty body returns no variants.
     */
    private fun parseHlsManifest(manifestUrl: String, client: OkHttpClient, ua: String): Pair<List<HlsVariant>, String?> {
        val variants = mutableListOf<HlsVariant>()
        var audioUrl: String? = null
        
        client.newCall(
            Request.Builder()
                .url(manifestUrl)
                .header("User-Agent", ua)
                .build()
        ).execute().use { response ->
            val text = if (response.isSuccessful) response.body?.string() else null
            // Returns from parseHlsManifest inside use, so the response is still closed.
            if (text.isNullOrBlank()) return variants to audioUrl
            
            val lines = text.lines()
            for (i in lines.indices) {
                val line = lines[i].trim()
                if (line.startsWith("#EXT-X-STREAM-INF:")) {
                    val resMatch = Regex("RESOLUTION=(\\d+)x(\\d+)").find(line)
                    val fpsMatch = Regex("FRAME-RATE=(\\d+)").find(line)
                    val codecMatch = Regex("CODECS=\"([^\"]+)\"").find(line)
                    
                    // The variant URI is taken from the line right after the STREAM-INF tag.
                    val vUrl = if (i + 1 < lines.size) lines[i + 1].trim() else ""

                    // Relative variant URIs, and tags with no RESOLUTION attribute, are skipped.
                    if (resMatch != null && vUrl.startsWith("http")) {
                        val w = resMatch.groupValues[1].toIntOrNull() ?: 0
                        val h = resMatch.groupValues[2].toIntOrNull() ?: 0
                        // Only the integer part of the frame rate is captured, so FRAME-RATE=59.94
                        // gives 59.
                        val f = fpsMatch?.groupValues?.get(1)?.toIntOrNull() ?: 30
                        val c = codecMatch?.groupValues?.get(1) ?: ""
                        if (h > 0) {
                            variants.add(HlsVariant(w, h, f, c, vUrl))
                        }
                    }
                }
            }
            
            // Find audio representation
            val audioMatch = Regex("#EXT-X-MEDIA:URI=\"([^\"]+)\",TYPE=AUDIO").find(text)
            // Matches only a MEDIA tag whose URI attribute comes right before TYPE=AUDIO, so other
            // attribute orders yield null.
            audioUrl = audioMatch?.groupValues?.get(1)
        }
        
        /**
         * Returns a read-only copy of the collected variants.
         */
        return variants.toList() to audioUrl
    }

    /**
     * Fetches both clients and merges their streams. Playability and metadata are taken from one
     * response, while stream entries come from both.
     */
    private fun resolveCombinedInnerTube(videoId: String, originalUrl: String, client: OkHttpClient): ExtractedMedia? {
        // Fetch both
        val (json1, iosUa) = fetchInnerTubeJson(videoId, client, false)
        // The iOS client is queried first, then Android, and each call returns its own user agent
        // for later headers.
        val (json2, androidUa) = fetchInnerTubeJson(videoId, client, true)

        val status2 = json2?.optJSONObject("playabilityStatus")?.optString("status")
        // Parsed as "Android if its status is OK, otherwise iOS, otherwise Android". For example,
        // with Android reporting an error status and iOS OK, the iOS response is used; with iOS
        // null, Android is used even if it is not OK.
        val json = (if (status2 == "OK") json2 else json1 ?: json2) ?: return null

        val playStatus = json.optJSONObject("playabilityStatus")?.optString("status")
        // A response that is not OK is reported through its reason and returns null, so resolve
        // moves on to the next strategy.
        if (playStatus != "OK") {
            val reason = json.optJSONObject("playabilityStatus")?.optString("reason") ?: "Status: $playStatus"
            Log.w("YouTubeRule", reason)
            return null
        }

        // optString returns an empty string for a missing field, so the "YouTube_" fallback
        // applies only when videoDetails is null. cleanYouTubeTitle covers a blank title.
        val videoDetails = json.optJSONObject("videoDetails") ?: json1?.optJSONObject("videoDetails") ?: json2?.optJSONObject("videoDetails")
        val title = videoDetails?.optString("title") ?: "YouTube_$videoId"
        val safeTitle = cleanYouTubeTitle(title, videoId)
        val author = videoDetails?.optString("author") ?: ""

        var thumbUrl = "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"
        val thumbsArr = videoDetails?.optJSONObject("thumbnail")?.optJSONArray("thumbnails")
        if (thumbsArr != null && thumbsArr.length() > 0) {
            // The last thumbnail entry is taken, and the hqdefault URL stays when the list is
            // empty.
            thumbsArr.optJSONObject(thumbsArr.length() - 1)?.optString("url")?.let {
                thumbUrl = it
            }
        }

        val streamingData1 = json1?.optJSONObject("streamingData")
        val streamingData2 = json2?.optJSONObject("streamingData")

        // Because optString gives an empty string rather than null, the Android manifest is used
        // only when the iOS response has no streamingData at all.
        val hlsManifestUrl = streamingData1?.optString("hlsManifestUrl")
            ?: streamingData2?.optString("hlsManifestUrl")
            ?: ""
        // Android entries are passed first, so they win when both clients return the same itag.
        val formats = mergeJsonArrays(streamingData2?.optJSONArray("formats"), streamingData1?.optJSONArray("formats"), "itag")
        val adaptiveFormats = mergeJsonArrays(streamingData2?.optJSONArray("adaptiveFormats"), streamingData1?.optJSONArray("adaptiveFormats"), "itag")

        val mediaHeaders = mapOf(
            "User-Agent" to iosUa,
            "Referer" to "https://www.youtube.com/",
            "Origin" to "https://www.youtube.com"
        )
        val hlsHeaders = mapOf(
            "User-Agent" to androidUa,
            "Referer" to "https://www.youtube.com/",
            "Origin" to "https://www.youtube.com"
        )

        // The local maps are passed crosswise, so direct stream items carry the Android user agent
        // and HLS items carry the iOS one. finalHeaders below follows the same pairing.
        val (children, resolvedUrl, finalSize) = extractInnerTubeChildren(
            safeTitle, formats, adaptiveFormats, hlsManifestUrl, client, hlsHeaders, mediaHeaders
        )
        val finalUrl = resolvedUrl ?: return null

        // An empty hlsManifestUrl can never equal a resolved URL, so the HLS MIME type is chosen
        // only for a real manifest.
        val finalMime = if (finalUrl == hlsManifestUrl) "application/x-mpegURL" else "video/mp4"
        // The HLS manifest is fetched with the iOS client headers
        val finalHeaders = if (finalUrl == hlsManifestUrl) mediaHeaders else hlsHeaders
        // The author is appended with " - " only when non-blank, for example "Title - Channel".
        val finalTitle = if (author.isNotBlank()) "$safeTitle - $author" else safeTitle

        return ExtractedMedia(
            title = finalTitle,
            sourceUrl = originalUrl,
            resolvedUrl = finalUrl,
            headers = finalHeaders,
            fileSize = finalSize,
            mimeType = finalMime,
            thumbnailUrl = thumbUrl,
            isStreamable = true,
            ruleName = this.name,
            acceptsRanges = true,
            isFolder = false,
            children = children
        )
    }

    /**
     * Single-client variant of the combined path: any non-OK status or missing streamingData
     * returns null without logging. One header map serves both direct and HLS items.
     */
    private fun resolveViaInnerTube(videoId: String, originalUrl: String, client: OkHttpClient, isAndroid: Boolean): ExtractedMedia? {
        val (json, ua) = fetchInnerTubeJson(videoId, client, isAndroid)
        if (json == null) return null
        val status = json.optJSONObject("playabilityStatus")?.optString("status")
        if (status != "OK") return null

        val videoDetails = json.optJSONObject("videoDetails")
        val title = videoDetails?.optString("title") ?: "YouTube_$videoId"
        val safeTitle = cleanYouTubeTitle(title, videoId)
        val author = videoDetails?.optString("author") ?: ""

        // videoDetails may be absent, but streamingData is required.
        val streamingData = json.optJSONObject("streamingData") ?: return null
        val formats = streamingData.optJSONArray("formats")
        val adaptiveFormats = streamingData.optJSONArray("adaptiveFormats")
        val hlsManifestUrl = streamingData.optString("hlsManifestUrl")

        val mediaHeaders = mapOf(
            "User-Agent" to ua,
            "Referer" to "https://www.youtube.com/",
            "Origin" to "https://www.youtube.com"
        )

        // The same headers are passed for both media and HLS, since only one client was queried.
        val (children, resolvedUrl, finalSize) = extractInnerTubeChildren(
            safeTitle, formats, adaptiveFormats, hlsManifestUrl, client, mediaHeaders, mediaHeaders
        )
        val finalUrl = resolvedUrl ?: return null

        val finalMime = if (finalUrl == hlsManifestUrl) "application/x-mpegURL" else "video/mp4"
        val finalTitle = if (author.isNotBlank()) "$safeTitle - $author" else safeTitle

        // Always uses the fixed hqdefault thumbnail; the response's thumbnail list is not read.
        val thumbnail = "https://i.ytimg.com/vi/$videoId/hqdefault.jpg"

        return ExtractedMedia(
            title = finalTitle,
            sourceUrl = originalUrl,
            resolvedUrl = finalUrl,
            headers = mediaHeaders,
            fileSize = finalSize,
            mimeType = finalMime,
            thumbnailUrl = thumbnail,
            isStreamable = true,
            ruleName = this.name,
            acceptsRanges = true,
            isFolder = false,
            children = children
        )
    }

    /**
     * Last resort that yields metadata only. The download URL is the watch page itself, with no
     * child items and unknown size.
     */
    private fun resolveViaOEmbed(videoId: String, originalUrl: String, client: OkHttpClient): ExtractedMedia? {
        val oembedUrl = "https://www.youtube.com/oembed?url=https://www.youtube.com/watch?v=$videoId&format=json"

        client.newCall(
            Request.Builder()
                .url(oembedUrl)
                .header("User-Agent", USER_AGENT_DESKTOP)
                .build()
        ).execute().use { response ->
            val body = if (response.isSuccessful) response.body?.string() else null
            // A non-2xx status or an empty body returns null; invalid JSON throws and is recorded
            // by resolve.
            if (body.isNullOrBlank()) return null

            val json = JSONObject(body)
            val title = json.optString("title", "YouTube_$videoId")
            val author = json.optString("author_name", "")
            val thumbnail = json.optString("thumbnail_url", "https://i.ytimg.com/vi/$videoId/hqdefault.jpg")

            val safeTitle = cleanYouTubeTitle(title, videoId)
            // Used as downloadUrl because oEmbed provides no stream URLs.
            val fallbackUrl = "https://www.youtube.com/watch?v=$videoId"

            val finalTitle = if (author.isNotBlank()) "$safeTitle - $author" else safeTitle

            return ExtractedMedia(
                title = finalTitle,
                sourceUrl = originalUrl,
                resolvedUrl = fallbackUrl,
                headers = mapOf("User-Agent" to USER_AGENT_DESKTOP),
                fileSize = -1L,
                mimeType = "video/mp4",
                thumbnailUrl = thumbnail,
                isStreamable = true,
                ruleName = this.name,
                acceptsRanges = true,
                isFolder = false
            )
        }
    }

    /**
     * Matches by substring on the trimmed, lowercased URL, so any host ending in these paths is
     * accepted. The video id is validated later in resolve.
     */
    override fun canHandle(url: String): Boolean {
        val un = url.trim().lowercase()
        return un.contains("youtube.com/") ||
               un.contains("youtu.be/") ||
               un.contains("music.youtube.com/") ||
               un.contains("m.youtube.com/")
    }

    /**
     * Runs on the IO dispatcher because every strategy uses blocking OkHttp execute calls.
     */
    override suspend fun resolve(url: String, client: OkHttpClient): ExtractedMedia? = withContext(Dispatchers.IO) {
        val videoId = extractVideoId(url)
        if (videoId == null) {
            Log.w("YouTubeRule", "Format tautan YouTube tidak valid atau Video ID tidak ditemukan.")
            return@withContext null
        }

        val errors = mutableListOf<String>()

        // Strategy 0: Combined InnerTube
        try {
            // A null result means the strategy found nothing, and an exception records its
            // message. In both cases the next strategy is tried.
            val result = resolveCombinedInnerTube(videoId, url, client)
            if (result != null) return@withContext result
        } catch (e: Exception) {
            errors.add("Combined: ${e.message}")
        }

        // Strategy 1: InnerTube Android client
        try {
            // Android is tried before iOS; each refetches the player response instead of reusing
            // the combined attempt's data.
            val result = resolveViaInnerTube(videoId, url, client, true)
            if (result != null) return@withContext result
        } catch (e: Exception) {
            errors.add("Android Client: ${e.message}")
        }

        // Strategy 2: InnerTube iOS client (iPhone)
        try {
            val result = resolveViaInnerTube(videoId, url, client, false)
            if (result != null) return@withContext result
        } catch (e: Exception) {
            errors.add("iOS Client: ${e.message}")
        }

        // Strategy 3: oEmbed fallback
        try {
            val result = resolveViaOEmbed(videoId, url, client)
            if (result != null) return@withContext result
        } catch (e: Exception) {
            errors.add("oEmbed: ${e.message}")
        }

        // Logged only when all four strategies yield nothing, with the collected messages joined
        // by " | ". A strategy that returned null without throwing adds no message.
        Log.w("YouTubeRule", "Gagal mengekstrak video YouTube ($videoId). ${errors.joinToString(" | ")}")
        return@withContext null
    }
}
