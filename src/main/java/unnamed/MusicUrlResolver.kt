/*
 * Finds a playable stream URL for one track and starts playback at the position it was requested
 * for. It first asks the playback controller's API client to refresh the file on the server, then
 * falls back to an extractor on the IO dispatcher. Before storing the URL and calling playAt, it
 * checks that the controller still points at the same track. Every failure path clears started,
 * notifies a state change and reports an error.
 */
package unnamed

import android.content.Context
import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import com.ixtafen.ravenlink.extractor.model.MediaItemInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MusicUrlResolver(
    private val track: TrackInfo,
    private val mediaId: String,
    private val requestIndex: Int,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = resolve()

    suspend fun resolve() {
        val trackId = track.id
        try {
            var streamUrl = ""
            var headers = emptyMap<String, String>()
            val api = PlaybackController.apiClient
            // A missing API client or an id starting with "preview_" (case-sensitive) skips the
            // server refresh.
            if (api != null && !trackId.startsWith("preview_", false)) {
                val res = api.refreshDriveFileOnServer(trackId, mediaId)
                // A success holding null or blank text counts as no URL.
                if (res.isSuccess && !res.getOrNull().isNullOrBlank()) {
                    streamUrl = res.getOrNull()!!
                }
            }

            // Fall back to the extractor when the server gave no usable URL
            if (streamUrl.isBlank()) {
                val media: ExtractedMedia = withContext(
                    Dispatchers.IO,
                    ResolveUrlCoroutine(context, mediaId),
                )
                val child: MediaItemInfo? = media.children.firstOrNull()
                // Tried in order: the first child's audio stream, download URL, stream URL, then
                // resolvedUrl.
                streamUrl = child?.audioStreamUrl?.takeIf { it.isNotBlank() }
                    ?: media.children.firstOrNull()?.downloadUrl?.takeIf { it.isNotBlank() }
                    ?: media.children.firstOrNull()?.streamUrl?.takeIf { it.isNotBlank() }
                    ?: media.resolvedUrl
                headers = media.children.firstOrNull()?.headers?.takeIf { it.isNotEmpty() } ?: media.headers
            }

            // Only play if the track is still the one at the current position
            if (streamUrl.isBlank() ||
                requestIndex != PlaybackController.currentIndex ||
                (PlaybackController.playlist.getOrNull(requestIndex) as TrackInfo?)?.id != trackId
            ) {
                PlaybackController.started = false
                PlaybackController.notifyStateChanged()
                PlaybackController.notifyError("Tautan musik tidak tersedia atau kedaluwarsa")
                return
            }

            track.streamUrl = streamUrl
            PlaybackController.playAt(context, requestIndex, headers)
        } catch (e: Exception) {
            PlaybackController.started = false
            PlaybackController.notifyStateChanged()
            PlaybackController.notifyError("Tautan musik sumber sudah kedaluwarsa")
        }
    }
}
