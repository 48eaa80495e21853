package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixtafen.ravenlink.R

/** Holder of a native-ad slot in the feed (item_feed_native_ad): the frame the ad loads into and its label. */
class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val adFrame: FrameLayout = view.findViewById(R.id.adFrame)
    val adLabel: TextView = view.findViewById(R.id.adLabel)
    var boundPostId: String? = null
    var boundSignature: String? = null
}
