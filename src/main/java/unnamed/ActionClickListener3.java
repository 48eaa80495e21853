/*
 * One listener type serves three lists. The kind picks the case and decides what first and second
 * must be. They are cast without checks, so a kind paired with the wrong objects throws
 * ClassCastException on click rather than at construction. Kinds 1 and 8 return early, and every
 * other kind falls to the default case.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ixtafen.ravenlink.data.AdCampaign;
import com.ixtafen.ravenlink.data.Comment;

import kotlin.jvm.functions.Function1;

/** Row clicks of the comment, ad-campaign and storage-plan lists: kind 1 reply to a comment, 8 open a campaign's link, 16 pick a plan. */
public final class ActionClickListener3 implements View.OnClickListener {
    public final Object first;
    public final Object second;
    public final byte kind;

    public ActionClickListener3(Object first, Object second, byte kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 1: {
                CommentFileAdapter adapter = (CommentFileAdapter) first;
                Comment comment = (Comment) second;
                // With no reply callback set on the adapter the click does nothing; otherwise the
                // callback gets the comment and its author's name.
                if (adapter.onReplyClick != null) adapter.onReplyClick.invoke(comment, comment.getUserName());
                return;
            }
            case 8: {
                String url = ((AdCampaign) first).getTargetUrl();
                if (url == null) return;
                if (!url.startsWith("http://") && !url.startsWith("https://")) url = "https://" + url;
                try {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception ignored) {
                }
                return;
            }
            // Every kind other than 1 and 8, plan picks included, casts first to
            // MultiTypeListAdapter and calls its messages field as a one-argument function with
            // second.
            default:
                ((Function1) ((MultiTypeListAdapter) first).messages).invoke(second);
        }
    }
}
