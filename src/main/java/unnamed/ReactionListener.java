package unnamed;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CopyableThreadContextElement;

/**
 * Small callbacks chosen by kind. As a fold over a coroutine context: 3 tells whether any element is
 * copyable, 4 and 5 add each element to the result, a copyable one as its child copy. As a
 * one-argument callback (6 and 8): takes the server's reply to a reaction and does nothing more,
 * since the row already shows the new state.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class ReactionListener implements Function1, Function2 {
    public final byte kind;

    public ReactionListener(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object reply) {
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object result, Object element) {
        if (kind == 3) return (Boolean) result || element instanceof CopyableThreadContextElement;
        CoroutineContext.Element e = (CoroutineContext.Element) element;
        return ((CoroutineContext) result).plus(e instanceof CopyableThreadContextElement ? ((CopyableThreadContextElement) e).copyForChild() : e);
    }
}
