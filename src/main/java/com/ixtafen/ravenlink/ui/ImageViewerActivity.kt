/*
 * Full-screen image viewer for a post image, a drive file or an upload preview. Extras:
 * EXTRA_IMAGE_URL, EXTRA_TITLE and EXTRA_POST_ID or EXTRA_FILE_ID. The close, image, download and share
 * taps run ImageViewerClickListener; one view is counted for the post (or else the file).
 */
package com.ixtafen.ravenlink.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.ixtafen.ravenlink.api.ApiClient
import com.ixtafen.ravenlink.data.PreferencesManager
import kotlinx.coroutines.launch
import unnamed.ActivityImageViewerBinding
import unnamed.ImageViewerClickListener

class ImageViewerActivity : AppCompatActivity() {
    lateinit var binding: ActivityImageViewerBinding
    lateinit var apiClient: ApiClient
    lateinit var prefs: PreferencesManager
    @JvmField var imageUrl: String? = null
    @JvmField var imageTitle: String = ""
    var imageKey: String? = null
    var postId: String? = null
    var fileId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImageViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        apiClient = ApiClient(this)
        prefs = PreferencesManager(this)
        // Relative URLs are made absolute by toAbsoluteUrl; a missing extra leaves imageUrl null.
        imageUrl = intent.getStringExtra("EXTRA_IMAGE_URL")?.let { apiClient.toAbsoluteUrl(it) }
        imageTitle = intent.getStringExtra("EXTRA_TITLE").orEmpty()
        postId = intent.getStringExtra("EXTRA_POST_ID")
        fileId = intent.getStringExtra("EXTRA_FILE_ID")
        // The key prefers the post id, then the file id, then the URL; for example, with only
        // EXTRA_FILE_ID "f1" and an image URL, the key is "f1".
        imageKey = postId ?: fileId ?: imageUrl
        binding.tvImageTitle.text = imageTitle
        Glide.with(this).load(imageUrl).into(binding.ivFullImage)
        binding.btnCloseViewer.setOnClickListener(ImageViewerClickListener(this, 0))
        binding.ivFullImage.setOnClickListener(ImageViewerClickListener(this, 1))
        binding.btnDownloadImage.setOnClickListener(ImageViewerClickListener(this, 2))
        binding.btnShareImage.setOnClickListener(ImageViewerClickListener(this, 3))
        // With no saved user id, an empty string is sent as the user id.
        val userId = prefs.userId.orEmpty()
        // Only one view is recorded: a non-blank post id wins, else a non-blank file id, and with
        // neither no call is made. The !! is needed because postId and fileId are mutable
        // properties, so the null check does not smart-cast them.
        lifecycleScope.launch {
            if (!postId.isNullOrBlank()) apiClient.postPostView(postId!!, userId)
            else if (!fileId.isNullOrBlank()) apiClient.postFileView(fileId!!, userId)
        }
    }
}
