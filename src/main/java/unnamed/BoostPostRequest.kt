/*
 * A boost waiting for its payment: the post, the screen that asked, the message to show once the
 * boost is paid and the feed's callback. Set on PaymentCheckoutActivity.pendingRequest before the
 * checkout opens, because these objects can't travel as Intent extras.
 */
package unnamed

import android.content.Context
import com.ixtafen.ravenlink.data.Post

class BoostPostRequest(
    @JvmField val post: Post,
    @JvmField val context: Context,
    @JvmField val successMessage: String,
    @JvmField val callback: Any?,
)
