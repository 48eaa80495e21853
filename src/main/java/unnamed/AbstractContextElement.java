package unnamed;

public abstract class AbstractContextElement implements ContextElement {
    private final ContextKey key;

    public AbstractContextElement(ContextKey key) {
        key.getClass();
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, SuspendFunction2 operation) {
        operation.getClass();
        return (R) operation.invoke(initial, this);
    }

    @Override
    public <E extends ContextElement> E get(ContextKey contextKey) {
        return (E) CommonUtils2.getElement(this, contextKey);
    }

    @Override
    public ContextKey getKey() {
        return key;
    }

    @Override
    public CoroutineContextElement minusKey(ContextKey contextKey) {
        return CommonUtils2.minusKey(this, contextKey);
    }

    @Override
    public CoroutineContextElement plus(CoroutineContextElement context) {
        return CommonUtils2.plusContext(this, context);
    }
}
