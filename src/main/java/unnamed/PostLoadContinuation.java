/*
 * Coroutine body that finishes loading a reel post on its view holder: it hides the error layout,
 * stores the resolved video URL and either rebinds the holder or creates a player for the post.
 * The URL and extras come through two holder objects that are read only when the body runs, so
 * whatever they contain at that moment is used. create copies the captured state into a new
 * instance for each start, and invoke builds one and runs its body at once with Unit as the resume
 * value.
 */
package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.Post;

import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class PostLoadContinuation extends SuspendLambda implements SuspendFunction2 {

    public final ReelViewHolder host;
    public final ErrorHolder urlRef;
    public final Post post;
    public final int position;
    public final ErrorHolder extrasRef;

    public PostLoadContinuation(ReelViewHolder reelViewHolder, ErrorHolder errorHolder, Post post, int position, ErrorHolder errorHolder2, Continuation continuation) {
        // Arity 2 matches the scope and continuation parameters taken by invoke.
        super(2, continuation);
        this.host = reelViewHolder;
        this.urlRef = errorHolder;
        this.post = post;
        this.position = position;
        this.extrasRef = errorHolder2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ReelViewHolder host = this.host;
        ErrorHolder urlRef = this.urlRef;
        Post post = this.post;
        int i = this.position;
        ErrorHolder errorHolder = this.extrasRef;
        return new PostLoadContinuation(host, urlRef, post, i, errorHolder, continuation);

    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit done = Unit.INSTANCE;
        ((PostLoadContinuation)create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(done);
        return done;
    }
    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, before any view is touched.
        AndroidUtils.throwIfFailure(obj);
        ReelViewHolder host = this.host;
        View view = host.errorLayout;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        ErrorHolder urlRef = this.urlRef;
        host.currentVideoUrl = (String) urlRef.value;
        // When isPostEligible is true the holder rebinds with false instead of building a new
        // player; otherwise a player is created from the post, the URL, the position and the
        // extras map.
        if (host.isPostEligible()) {
            host.bind(false);
        } else {
            host.createPlayer(this.post, (String) urlRef.value, this.position, (Map) this.extrasRef.value);
        }
        return Unit.INSTANCE;
    }
}
