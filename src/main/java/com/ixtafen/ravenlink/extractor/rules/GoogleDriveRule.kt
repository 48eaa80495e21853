/*
 * Turns a Google Drive or Docs link into a direct download description. Folder links short-circuit
 * into a folder result with no items and downloading disabled. For file links, the file id is
 * extracted and requested at the uc export endpoint with confirm=t. A successful non-HTML response
 * supplies the final URL, size, type and name from its headers, while an HTML or failed response
 * is scanned for a confirm token and a page title. Network errors are swallowed, so file links
 * always get a result, partly filled with defaults if needed.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Google Drive Extractor Rule:
 * Handles /file/d/{id}/view, drive.google.com/uc?export=download&id={id},
 * and open?id={id}.
 */
class GoogleDriveRule : LinkRule {
    override val name: String = "Google Drive Extractor"
    override val description: String = "Mendukung tautan Google Drive publik dengan bypass konfirmasi file besar"
    override val priority: Int = 20

    private val gdriveDomains = listOf("drive.google.com", "docs.google.com")

    /**
     * Matches a domain anywhere in the lowercased string, including inside a path or query.
     */
    override fun canHandle(url: String): Boolean {
        val normalized = url.lowercase()
        return gdriveDomains.any { normalized.contains(it) }
    }

    /**
     * Patterns are tried in order and the first hit wins. For example, ".../file/d/AbC_1-x/view"
     * gives "AbC_1-x", and ".../document/d/A/edit?id=B" gives "B" because the id= query is checked
     * before the bare /d/ path.
     */
    private fun extractFileId(url: String): String? {
        // Match /file/d/{fileId}/
        val regex1 = """/file/d/([a-zA-Z0-9_-]+)""".toRegex()
        val match1 = regex1.find(url)
        if (match1 != null) return match1.groupValues[1]

        // Match id={fileId}
        val regex2 = """[?&]id=([a-zA-Z0-9_-]+)""".toRegex()
        val match2 = regex2.find(url)
        if (match2 != null) return match2.groupValues[1]

        // Match /d/{fileId} (docs.google.com)
        val regex3 = """/d/([a-zA-Z0-9_-]+)""".toRegex()
        val match3 = regex3.find(url)
        if (match3 != null) return match3.groupValues[1]

        return null
    }

    /**
     * Only the /folders/ path form is recognised; other folder link shapes return null and are
     * handled as files.
     */
    private fun extractFolderId(url: String): String? {
        // Match /folders/{folderId}/
        val regex = """/folders/([a-zA-Z0-9_-]+)""".toRegex()
        val match = regex.find(url)
        if (match != null) return match.groupValues[1]
        return null
    }

    override suspend fun resolve(url: String, client: OkHttpClient): ExtractedMedia? = withContext(Dispatchers.IO) {
        val headers = mapOf(
            "User-Agent" to "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36"
        )

        // Check if it's a folder URL
        val folderId = extractFolderId(url)
        // The folder check runs before file id extraction, so a folder URL that also carries ?id=
        // is still treated as a folder.
        if (folderId != null) {
            return@withContext ExtractedMedia(
                title = "Google Drive Folder ($folderId)",
                sourceUrl = url,
                resolvedUrl = url,
                headers = headers,
                fileSize = -1L,
                mimeType = "directory",
                isStreamable = false,
                ruleName = name,
                acceptsRanges = false,
                isFolder = true,
                children = emptyList()
            )
        }

        // A missing id is used literally as "unknown_id" and still requested.
        val fileId = extractFileId(url) ?: "unknown_id"
        var downloadUrl = "https://drive.google.com/uc?export=download&id=$fileId&confirm=t"
        var streamName = "gdrive_$fileId"
        var mimeType = "application/octet-stream"
        // -1 means unknown size; it changes only when a successful non-HTML response sends a
        // parsable Content-Length.
        var sizeBytes: Long = -1L

        try {
            val request = Request.Builder()
                .url(downloadUrl)
                .header("User-Agent", headers["User-Agent"]!!)
                .get()
                .build()

            val response = try {
                client.newCall(request).execute()
            } catch (e: Exception) {
                null
            }

            if (response != null) {
                response.use { resp ->
                    val redirectedUrl = resp.request.url.toString()
                    val respContentType = resp.header("Content-Type") ?: ""
                    val contentDisp = resp.header("Content-Disposition")

                    // Error statuses and HTML pages both land here; HTML is what comes back when a
                    // confirmation page is served instead of the file.
                    if (!resp.isSuccessful || respContentType.contains("text/html")) {
                        // Check html body for "confirm=" token if file is big and requires user confirmation
                        val body = if (respContentType.contains("text/html")) {
                            resp.body?.string() ?: ""
                        } else ""
                        val confirmRegex = """confirm=([0-9a-zA-Z_\-]+)""".toRegex()
                        val confirmMatch = confirmRegex.find(body)
                        if (confirmMatch != null) {
                            // Uses the first token found; a body containing "confirm=AbCd" yields
                            // "...&id=<fileId>&confirm=AbCd".
                            downloadUrl = "https://drive.google.com/uc?export=download&id=$fileId&confirm=${confirmMatch.groupValues[1]}"
                        }
                        // Extract file name from page title
                        val titleRegex = """<title>([^<]+)</title>""".toRegex()
                        val titleMatch = titleRegex.find(body)
                        if (titleMatch != null) {
                            // A title of "report.pdf - Google Drive" becomes "report.pdf", and the
                            // MIME type is then guessed from that name.
                            val titleStr = titleMatch.groupValues[1].replace(" - Google Drive", "").trim()
                            if (!titleStr.isNullOrBlank()) {
                                streamName = titleStr
                                mimeType = unnamed.ContentDispositionParser.guessMimeType(streamName, null)
                            }
                        }
                    } else {
                        // On the success path, the redirected URL replaces the uc URL as the
                        // stream.
                        downloadUrl = redirectedUrl
                        sizeBytes = resp.header("Content-Length")?.toLongOrNull() ?: -1L
                        mimeType = unnamed.ContentDispositionParser.guessMimeType(downloadUrl, respContentType)
                        streamName = unnamed.ContentDispositionParser.guessFileName(downloadUrl, contentDisp)
                    }
                }
            }
        } catch (e: Exception) {
            // Ignore network exceptions, return partial extraction
        }

        // Streaming is flagged only for video or audio types, so the octet-stream default leaves
        // it false.
        val isStreamAvailable = mimeType.startsWith("video/") || mimeType.startsWith("audio/")

        ExtractedMedia(
            title = streamName,
            sourceUrl = url,
            resolvedUrl = downloadUrl,
            headers = headers,
            fileSize = sizeBytes,
            mimeType = mimeType,
            isStreamable = isStreamAvailable,
            ruleName = name,
            acceptsRanges = true
        )
    }
}
