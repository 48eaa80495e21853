package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Creator and menu actions of a reel page, chosen by kind: 0 hands the post to the adapter's options
 * menu callback; 1 (curated content) and 2 open the creator's profile.
 */
public final class AudioActionHandler implements Function0<Unit> {
    public final ReelViewHolder holder;
    public final Post post;
    public final byte kind;

    public AudioActionHandler(ReelViewHolder holder, Post post, byte kind) {
        this.holder = holder;
        this.post = post;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 0) {
            if (holder.callbacks.onMoreClick != null) holder.callbacks.onMoreClick.invoke(post);
        } else {
            Context context = holder.itemView.getContext();
            context.startActivity(new Intent(context, UserProfileActivity.class).putExtra("EXTRA_USER_ID", post.getUserId()));
        }
        return Unit.INSTANCE;
    }
}
