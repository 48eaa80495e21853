/*
 * Forwards a click on a feed item to the adapter's onItemTap callback with the holder's current
 * post. Nothing happens when either the post or the callback is null.
 */
package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.Post;

public final class PostClickListener implements View.OnClickListener {
   public final byte mode;
   public final ReelViewHolder holder;
   public final VideoFeedAdapter adapter;

   public PostClickListener(ReelViewHolder holder, VideoFeedAdapter adapter, byte mode) {
      this.mode = mode;
      this.holder = holder;
      this.adapter = adapter;
   }

   public final void onClick(View view) {
      byte mode = this.mode;
      VideoFeedAdapter adapter = this.adapter;
      ReelViewHolder holder = this.holder;
      // Mode 0 and every other mode run the same steps, so the mode byte does not change what a
      // click does.
      switch(mode) {
      default:
         // The post is read from the holder at click time, so a rebound holder passes its newest
         // post.
         Post post = holder.post;
         if (post != null) {
            PostPredicate onItemTap = adapter.onItemTap;
            if (onItemTap != null) {
               onItemTap.invoke(post);
            }
         }
         break;
      case 0:
         Post selectedPost = holder.post;
         if (selectedPost != null) {
            PostPredicate listener = adapter.onItemTap;
            if (listener != null) {
               listener.invoke(selectedPost);
            }
         }
      }

   }
}
