/*
 * Wraps a CoroutineContext together with a Throwable. Every CoroutineContext operation forwards
 * straight to the wrapped context, so the failure travels with this object but cannot be seen
 * through get, fold, minusKey or plus.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class CompletionContext implements CoroutineContext {
    public final CoroutineContext delegate;
    /**
     * Not reachable through the context API; only code holding this type can read it.
     */
    public final Throwable failure;

    public CompletionContext(CoroutineContext coroutineContext, Throwable th) {
        this.delegate = coroutineContext;
        this.failure = th;
    }

    @Override
    public final Object fold(Object obj, Function2 suspendFunction2) {
        return this.delegate.fold(obj, suspendFunction2);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return this.delegate.minusKey(key);
    }

    /**
     * Returns the delegate's combined context, not a new wrapper, so the result no longer carries
     * failure; minusKey above behaves the same way.
     */
    @Override
    public final CoroutineContext plus(CoroutineContext coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }
}
