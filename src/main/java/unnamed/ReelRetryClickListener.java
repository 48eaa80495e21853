/*
 * Handles a tap on a reel item. An eligible post goes to the adapter's onItemTap callback.
 * Otherwise the tap retries playback: it hides the error view, shows progress, and prepares video
 * from the post's source URL or from its media URL resolved through the adapter's api.
 */
package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.Post;

public final class ReelRetryClickListener implements View.OnClickListener {
    public final ReelViewHolder holder;
    public final VideoFeedAdapter adapter;
    public final Post post;
    public final int position;

    public ReelRetryClickListener(ReelViewHolder reelViewHolder, VideoFeedAdapter videoFeedAdapter, Post post, int position) {
        this.holder = reelViewHolder;
        this.adapter = videoFeedAdapter;
        this.post = post;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        boolean eligible = this.holder.isPostEligible();
        VideoFeedAdapter videoFeedAdapter = this.adapter;
        Post post = this.post;
        // With no onItemTap callback set, an eligible tap does nothing.
        if (eligible) {
            PostPredicate postPredicate = videoFeedAdapter.onItemTap;
            if (postPredicate != null) {
                postPredicate.invoke(post);
                return;
            }
            return;
        }
        View view = this.holder.errorLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        this.holder.progressBar.setVisibility(View.VISIBLE);
        String sourceUrl = post.getSourceUrl();
        // A non-blank source URL takes priority. isPlaybackPending is cleared first, and
        // resolveVideoUrl then works out the playable address.
        if (sourceUrl != null && !kotlin.text.StringsKt.isBlank(sourceUrl)) {
            ReelViewHolder reelViewHolder = this.holder;
            reelViewHolder.isPlaybackPending = false;
            // A binding position of -1 means the holder is not currently bound, so the position
            // captured when the listener was created is used instead.
            Integer valueOf = reelViewHolder.getBindingAdapterPosition();
            reelViewHolder.resolveVideoUrl(post, valueOf != -1 ? valueOf.intValue() : this.position);
            return;
        }
        String medium = videoFeedAdapter.api.toAbsoluteUrl(post.getMediaUrl());
        // If the media URL resolves to null or empty, the error view is shown again and the progress
        // bar is hidden.
        if (medium == null || medium.length() == 0) {
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
            this.holder.progressBar.setVisibility(View.GONE);
            return;
        }
        // The old player is released before the new URL is recorded and a new player is created.
        this.holder.releasePlayer();
        ReelViewHolder reelViewHolder3 = this.holder;
        reelViewHolder3.currentVideoUrl = medium;
        Integer valueOf3 = reelViewHolder3.getBindingAdapterPosition();
        reelViewHolder3.createPlayer(post, medium, valueOf3 != -1 ? valueOf3.intValue() : this.position, java.util.Collections.emptyMap());
    }
}
