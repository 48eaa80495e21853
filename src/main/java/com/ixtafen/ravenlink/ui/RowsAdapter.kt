/*
 * Plain two-line rows (title, subtitle) for the profile and search screens: one row per item, a tap
 * hands the item to onClick. Also the two screen starts both screens share.
 */
package com.ixtafen.ravenlink.ui

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.data.Post

class RowsAdapter<T>(
    var items: List<T>,
    private val title: (T) -> String,
    private val subtitle: (T) -> String,
    private val onClick: (T) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<TextView>(android.R.id.text1).text = title(item)
        holder.itemView.findViewById<TextView>(android.R.id.text2).text = subtitle(item)
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

/**
 * Opens a post's media by type, a video in the shorts player and a photo in the image viewer (their
 * extras as the search screen sets them); any other post opens nothing.
 */
internal fun Activity.openPostMedia(post: Post) {
    val intent: Intent
    if (post.mediaType == "video" && post.mediaUrl.isNotEmpty()) {
        intent = Intent(this, ShortsPlayerActivity::class.java)
        intent.putExtra("EXTRA_VIDEO_URL", post.mediaUrl)
        intent.putExtra("EXTRA_TITLE", post.content.ifBlank { "Video oleh ${post.userName}" })
        intent.putExtra("EXTRA_SOURCE_URL", post.sourceUrl)
    } else if (post.mediaType == "image" && post.mediaUrl.isNotEmpty()) {
        intent = Intent(this, ImageViewerActivity::class.java)
        intent.putExtra("EXTRA_IMAGE_URL", post.mediaUrl)
        intent.putExtra("EXTRA_TITLE", post.content.ifBlank { "Foto oleh ${post.userName}" })
    } else return
    intent.putExtra("EXTRA_POST_ID", post.id)
    startActivity(intent)
}

/** Opens the customer-service chat ("usr-admin"). */
internal fun Activity.startSupportChat() {
    startActivity(Intent().setClassName(this, "com.ixtafen.ravenlink.ui.ChatDetailActivity")
        .putExtra("EXTRA_OTHER_USER_ID", "usr-admin")
        .putExtra("EXTRA_OTHER_USER_NAME", "Customer Service Bluefin Chat")
        .putExtra("EXTRA_IS_CS", true))
}
