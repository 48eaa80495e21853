/*
 * Immutable holder that pairs an arbitrary value with an Executor, both fixed at construction.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class ValueExecutorPair {
    public final Executor executor;
    public final Object value;

    public ValueExecutorPair(Object obj, Executor executor) {
        this.value = obj;
        this.executor = executor;
    }
}
