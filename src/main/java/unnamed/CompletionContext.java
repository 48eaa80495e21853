package unnamed;

public final class CompletionContext implements CoroutineContextElement {
    public final CoroutineContextElement delegate;
    public final Throwable failure;

    public CompletionContext(CoroutineContextElement coroutineContext, Throwable th) {
        this.delegate = coroutineContext;
        this.failure = th;
    }

    @Override
    public final Object fold(Object obj, SuspendFunction2 suspendFunction2) {
        return this.delegate.fold(obj, suspendFunction2);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return this.delegate.get(key);
    }

    @Override
    public final CoroutineContextElement minusKey(ContextKey key) {
        return this.delegate.minusKey(key);
    }

    @Override
    public final CoroutineContextElement plus(CoroutineContextElement coroutineContext) {
        return this.delegate.plus(coroutineContext);
    }
}
