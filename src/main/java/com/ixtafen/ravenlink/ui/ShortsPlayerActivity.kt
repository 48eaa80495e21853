/*
 * Plays one video (a link, a drive file or a post) with media3. Extras: EXTRA_VIDEO_URL,
 * EXTRA_TITLE, EXTRA_SOURCE_URL, EXTRA_POST_ID or EXTRA_FILE_ID. When the stream fails once, the
 * post's link is refreshed from the server, else the source link is resolved again through the rule
 * engine, and played from the new URL.
 */
package com.ixtafen.ravenlink.ui

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.ActivityShortsPlayerBinding
import unnamed.resolveShortsMediaUrl

/**
 * Keeps one ExoPlayer at a time: playMediaUrl replaces it, and refreshStream allows a single retry
 * per screen after a playback error.
 */
class ShortsPlayerActivity : AppCompatActivity() {
    lateinit var binding: ActivityShortsPlayerBinding
    lateinit var apiClient: ApiClient
    var player: ExoPlayer? = null
    var mediaId: String? = null
    var fileId: String? = null
    var sourceUrl: String? = null
    var currentStreamUrl: String = ""
    /**
     * Set when the first retry starts and never reset, so a second error ends in the expired-link
     * toast.
     */
    private var refreshed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityShortsPlayerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        apiClient = ApiClient(this)
        mediaId = intent.getStringExtra("EXTRA_POST_ID")
        fileId = intent.getStringExtra("EXTRA_FILE_ID")
        sourceUrl = intent.getStringExtra("EXTRA_SOURCE_URL")
        binding.tvShortsTitle.text = intent.getStringExtra("EXTRA_TITLE").orEmpty()
        binding.btnBackShorts.setOnClickListener { finish() }
        // A missing URL extra becomes an empty string after toAbsoluteUrl.
        currentStreamUrl = apiClient.toAbsoluteUrl(intent.getStringExtra("EXTRA_VIDEO_URL")).orEmpty()
        playMediaUrl(currentStreamUrl, emptyMap())
        val userId = PreferencesManager(this).userId.orEmpty()
        lifecycleScope.launch {
            // A file id takes priority over a post id, so at most one view is posted; a signed-out
            // user is sent as an empty id.
            if (!fileId.isNullOrBlank()) apiClient.postFileView(fileId!!, userId)
            else if (!mediaId.isNullOrBlank()) apiClient.postPostView(mediaId!!, userId)
        }
    }

    fun playMediaUrl(url: String, headers: Map<String, String>) {
        // The previous player is released first, so two never play at once.
        player?.release()
        binding.pbShorts.visibility = View.VISIBLE
        // The headers are added to every request this player makes, and redirects between http and
        // https are followed.
        val dataSource = DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true).setDefaultRequestProperties(headers)
        player = ExoPlayer.Builder(this).setMediaSourceFactory(DefaultMediaSourceFactory(this).setDataSourceFactory(dataSource)).build().also {
            binding.playerView.player = it
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // The spinner shows only while the player is buffering.
                    binding.pbShorts.visibility = if (state == Player.STATE_BUFFERING) View.VISIBLE else View.GONE
                }

                // Every playback error goes to refreshStream.
                override fun onPlayerError(error: PlaybackException) = refreshStream()
            })
            it.setMediaItem(MediaItem.fromUri(url))
            it.prepare()
            it.play()
        }
    }

    private fun refreshStream() {
        // The source link is preferred; without one, the current stream URL is resolved again.
        val link = sourceUrl?.takeIf { it.isNotBlank() } ?: currentStreamUrl
        // A second error, or no link at all, hides the spinner and shows the toast instead of
        // retrying.
        if (refreshed || link.isBlank()) {
            binding.pbShorts.visibility = View.GONE
            Toast.makeText(this, "Tautan video sumber sudah kedaluwarsa.", Toast.LENGTH_LONG).show()
            return
        }
        refreshed = true
        // resolveShortsMediaUrl receives the link to resolve.
        lifecycleScope.launch { resolveShortsMediaUrl(this@ShortsPlayerActivity, link) }
    }

    override fun onStop() {
        super.onStop()
        // Pauses playback when the screen stops; onDestroy releases the player and clears the
        // field.
        player?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
    }
}
