/*
 * Defines a user-made link rule that matches URLs with a case-insensitive regular expression and
 * rewrites them into a download URL through a $n template. canHandle and resolve use the same
 * compiled pattern, so any URL that canHandle accepts gets rewritten by resolve. resolve does no
 * network I/O and builds its result only from the rewritten URL and the stored headers. toJson and
 * fromJson write and read the same keys, so a saved rule can be rebuilt unchanged.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import unnamed.ContentDispositionParser
import java.util.Objects
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONObject

data class CustomRegexRule(
    override val name: String,
    override val description: String,
    val patternString: String,
    val targetUrlTemplate: String,
    val customHeaders: Map<String, String> = emptyMap(),
    override val priority: Int = 50
) : LinkRule {
    /**
     * The pattern is compiled when the rule is constructed, so an invalid patternString throws
     * PatternSyntaxException from the constructor, and so from fromJson as well.
     */
    @Transient
    private val pattern = Pattern.compile(patternString, Pattern.CASE_INSENSITIVE)

    override fun canHandle(url: String): Boolean {
        // find() accepts a match anywhere in the URL, not only one covering the whole string.
        return pattern.matcher(url).find()
    }

    override suspend fun resolve(
        url: String,
        client: OkHttpClient
    ): ExtractedMedia = withContext(Dispatchers.IO) {
        val matcher = pattern.matcher(url)
        var targetUrl = targetUrlTemplate
        // Example: with pattern "id=(\d+)", template "dl/$1" and a URL containing "id=42", $0
        // becomes "id=42" (absent from the template) and $1 becomes "42", giving "dl/42".
        if (matcher.find()) {
            // Replace the $n placeholders in the template with the matching groups ($0 is the whole match)
            for (i in 0..matcher.groupCount()) {
                // A group that took no part in the match puts an empty string in place of its
                // placeholder.
                val group = matcher.group(i) ?: ""
                targetUrl = targetUrl.replace("$$i", group)
            }
        } else {
            // When nothing matches, the input URL is used as it stands.
            targetUrl = url
        }

        val guessedFileName = ContentDispositionParser.guessFileName(targetUrl, null)
        val guessedType = ContentDispositionParser.guessMimeType(targetUrl, null)

        // The size is left unknown (-1), and segmented download is always claimed without asking
        // the server.
        ExtractedMedia(
            title = guessedFileName,
            sourceUrl = url,
            resolvedUrl = targetUrl,
            headers = customHeaders,
            fileSize = -1L,
            mimeType = guessedType,
            isStreamable = guessedType.startsWith("video/") || guessedType.startsWith("audio/"),
            ruleName = name,
            acceptsRanges = true
        )
    }

    fun toJson(): JSONObject {
        val obj = JSONObject()
        obj.put("name", name)
        obj.put("description", description)
        obj.put("patternString", patternString)
        obj.put("targetUrlTemplate", targetUrlTemplate)
        obj.put("priority", priority)
        val headersObj = JSONObject()
        for ((key, value) in customHeaders) {
            headersObj.put(key, value)
        }
        obj.put("customHeaders", headersObj)
        return obj
    }

    companion object {
        fun fromJson(obj: JSONObject): CustomRegexRule {
            val name = obj.optString("name", "Custom Rule")
            val description = obj.optString("description", "")
            // The missing-key defaults ".*" and "$0" together pass any URL through unchanged as
            // the whole match.
            val patternString = obj.optString("patternString", ".*")
            val targetUrlTemplate = obj.optString("targetUrlTemplate", "$0")
            val priority = obj.optInt("priority", 50)
            val customHeaders = mutableMapOf<String, String>()
            val headersObj = obj.optJSONObject("customHeaders")
            if (headersObj != null) {
                val keys = headersObj.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    // Each header value is read with optString, so header entries come back as
                    // strings.
                    customHeaders[key] = headersObj.optString(key)
                }
            }
            return CustomRegexRule(
                Objects.requireNonNull(name),
                Objects.requireNonNull(description),
                Objects.requireNonNull(patternString),
                Objects.requireNonNull(targetUrlTemplate),
                customHeaders,
                priority
            )
        }
    }
}
