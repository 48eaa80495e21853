package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtafen.ravenlink.data.Comment;
import com.ixtafen.ravenlink.ui.UserProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Zero-argument click action shared by two views of a row, chosen by kind: 1 opens the profile of a
 * comment's author (first: its CommentViewHolder), 2 that of a reply's author (first: the reply row
 * view), 11 leaves the landscape reel view through the adapter's orientation callback (first: the
 * VideoFeedAdapter, second: the ReelViewHolder).
 */
public final class PostClickContext implements Function0<Unit> {
    public final Object first;
    public final Object second;
    public final byte kind;

    public PostClickContext(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (kind == 11) {
            VideoFeedAdapter adapter = (VideoFeedAdapter) first;
            if (adapter.onProfileClick != null) adapter.onProfileClick.invoke(Boolean.FALSE);
            adapter.setMuted(false);
        } else {
            View view = kind == 1 ? ((RecyclerView.ViewHolder) first).itemView : (View) first;
            Context context = view.getContext();
            context.startActivity(new Intent(context, UserProfileActivity.class).putExtra("EXTRA_USER_ID", ((Comment) second).getUserId()));
        }
        return Unit.INSTANCE;
    }
}
