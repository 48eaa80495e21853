/*
 * Implements a coroutine context element that stores a fixed key. Lookup, removal and combination
 * are delegated to shared helpers. A subclass only passes its key to the constructor, and fold
 * applies the operation once, to this element alone.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public abstract class AbstractContextElement implements CoroutineContext.Element {
    private final CoroutineContext.Key key;

    public AbstractContextElement(CoroutineContext.Key key) {
        // key.getClass() throws NullPointerException for a null key before it is stored, so getKey
        // never returns null.
        key.getClass();
        this.key = key;
    }

    @Override
    public <R> R fold(R initial, Function2<? super R, ? super CoroutineContext.Element, ? extends R> operation) {
        operation.getClass();
        return (R) operation.invoke(initial, this);
    }

    @Override
    public <E extends CoroutineContext.Element> E get(CoroutineContext.Key<E> contextKey) {
        return (E) CoroutineContext.Element.DefaultImpls.get(this, contextKey);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key contextKey) {
        return CommonUtils2.minusKey(this, contextKey);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return CommonUtils2.plusContext(this, context);
    }
}
