package unnamed;

public final class EmptyContext implements ContextElement, ContextKey {
    public static final EmptyContext INSTANCE = new EmptyContext();

    public EmptyContext() {
    }

    @Override
    public final Object fold(Object initial, SuspendFunction2 operation) {
        return operation.invoke(initial, this);
    }

    @Override
    public final ContextElement get(ContextKey key) {
        return CommonUtils2.get(this, key);
    }

    @Override
    public final ContextKey getKey() {
        return this;
    }

    @Override
    public final CoroutineContextElement minusKey(ContextKey key) {
        return CommonUtils2.minusKey(this, key);
    }

    @Override
    public final CoroutineContextElement plus(CoroutineContextElement context) {
        return CommonUtils2.plus(this, context);
    }
}
