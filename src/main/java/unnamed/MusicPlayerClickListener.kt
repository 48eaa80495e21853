/*
 * Handles the music player's buttons, with the action byte choosing what a click does. Playlist,
 * index, shuffle, repeat mode and player all live in PlaybackController, which every branch reads
 * and mutates. Changes to shuffle and repeat call notifyStateChanged before showing a toast.
 * Download and share build their target from the current item and return silently when nothing is
 * playing.
 */
package unnamed

import android.content.Intent
import android.view.View
import android.widget.Toast
import com.ixtafen.ravenlink.ads.MultiNetworkAdManager
import com.ixtafen.ravenlink.data.DriveFile
import com.ixtafen.ravenlink.ui.MusicPlayerActivity

class MusicPlayerClickListener(private val activity: MusicPlayerActivity, private val action: Byte) : View.OnClickListener {
    override fun onClick(v: View) {
        // Values 0 to 5 map to fixed actions; every other byte value cycles the repeat mode.
        when (action.toInt()) {
            0 -> activity.finish()
            1 -> {
                val item = PlaybackController.currentItem() ?: return
                val title = item.title
                // The downloadUrl is preferred, and item.url is used only when converting
                // downloadUrl yields null.
                val url = activity.apiClient.toAbsoluteUrl(item.downloadUrl)
                    ?: activity.apiClient.toAbsoluteUrl(item.url)
                if (url.isNullOrBlank()) {
                    Toast.makeText(activity, "Tautan unduh belum tersedia", Toast.LENGTH_SHORT).show()
                    return
                }
                // judul tanpa titik dianggap belum punya ekstensi, jadi ditambah ".mp3"
                val fileName = if (title.contains(".")) title else "$title.mp3"
                // The download starts only inside the callback, and the unlock key is per item,
                // for example "download_file_42".
                MultiNetworkAdManager.requestRewardedUnlock(
                    activity, "download_file_${item.id}", "Unduh Musik", title, "download"
                ) {
                    ShareLinkHelper.enqueueDownload(activity, url, fileName, title)
                }
            }
            2 -> {
                val item = PlaybackController.currentItem() ?: return
                val title = item.title
                // Items whose id has the "preview_" prefix share plain text, and all others go
                // through ShareLinkHelper.
                if (item.id.startsWith("preview_")) {
                    // untuk preview, yang dibagikan adalah tautannya
                    val url = item.url
                    val shareIntent = Intent(Intent.ACTION_SEND).apply {
                        type = "text/plain"
                        putExtra(Intent.EXTRA_TEXT, "Dengarkan '" + title + "' di Raven Link:\n" + url)
                    }
                    activity.startActivity(Intent.createChooser(shareIntent, "Bagikan Musik"))
                } else {
                    // lagu dari drive, kita bisa bikin DriveFile sementara buat utilitas ShareLinkHelper
                    val fakeDriveFile = DriveFile(
                        item.id,
                        "",
                        "",
                        title,
                        item.url,
                        item.sourceUrl,
                        item.size,
                        item.mimeType ?: "audio/mpeg",
                        "audio",
                        shareToken = item.fileId,
                        createdAt = ""
                    )
                    ShareLinkHelper.shareFile(activity, activity.apiClient, activity.prefs, fakeDriveFile)
                }
            }
            3 -> PlaybackController.playNext(activity, true)
            4 -> {
                val playlist = PlaybackController.playlist
                if (playlist.isEmpty()) return
                // With no player the position counts as 0, so the click goes to the previous-track
                // branch.
                val position = PlaybackController.player?.currentPosition ?: 0L
                if (position > 3_500) {
                    // lebih dari ~3.5 dtk, tombol "sebelumnya" berfungsi sebagai "ulangi lagu ini"
                    PlaybackController.player?.seekTo(0)
                    PlaybackController.togglePlayPause()
                } else {
                    // Shuffle picks any index except the current one, for example size 4 and index
                    // 2 give choices 0, 1 or 3. A one-item playlist skips this branch.
                    val targetIndex = if (PlaybackController.shuffle && playlist.size > 1) {
                        val choices = (0 until playlist.size).filter { it != PlaybackController.currentIndex }
                        choices[kotlin.random.Random.nextInt(choices.size)]
                    } else {
                        when {
                            // For example, index 0 in a 5-item playlist moves to index 4, and a
                            // single item replays itself.
                            PlaybackController.currentIndex > 0 -> PlaybackController.currentIndex - 1
                            else -> playlist.size - 1 // looping di awal
                        }
                    }
                    PlaybackController.playAt(activity, targetIndex, emptyMap<String, String>())
                }
            }
            5 -> {
                // The flag is flipped before the toast, so its text shows the new state.
                PlaybackController.shuffle = !PlaybackController.shuffle
                PlaybackController.notifyStateChanged()
                Toast.makeText(
                    activity,
                    if (PlaybackController.shuffle) "Putar acak aktif" else "Putar acak nonaktif",
                    Toast.LENGTH_SHORT
                ).show()
            }
            else -> {
                // Each click moves one step along the cycle ALL, ONE, OFF and back to ALL.
                val next = when (PlaybackController.repeatMode) {
                    RepeatMode.ALL -> RepeatMode.ONE
                    RepeatMode.ONE -> RepeatMode.OFF
                    RepeatMode.OFF -> RepeatMode.ALL
                }
                PlaybackController.repeatMode = next
                PlaybackController.notifyStateChanged()
                val label = when (next) {
                    RepeatMode.ONE -> "Ulangi: Satu Lagu"
                    RepeatMode.ALL -> "Ulangi: Semua Lagu"
                    RepeatMode.OFF -> "Ulangi: Nonaktif"
                }
                Toast.makeText(activity, label, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
