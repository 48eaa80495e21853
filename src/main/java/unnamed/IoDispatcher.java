/*
 * Provides one shared dispatcher, named Dispatchers.IO, that sends every task to a
 * parallelism-limited view of IoScheduler and also serves as a plain Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;
import kotlinx.coroutines.internal.SystemPropsKt;

public final class IoDispatcher extends ExecutorCoroutineDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final CoroutineDispatcher dispatcher;

    static {
        CoroutineDispatcher scheduler = Dispatchers.getIO();
        int i = SystemPropsKt.getAVAILABLE_PROCESSORS();
        int partitions = 64;
        // The default limit is the larger of 64 and the CPU count: 8 CPUs give 64, and 96 CPUs
        // give 96. That default then goes to systemPropInt with the io.parallelism property name.
        if (64 < i) {
            partitions = i;
        }
        dispatcher = scheduler.limitedParallelism(SystemPropsKt.systemProp("kotlinx.coroutines.io.parallelism", partitions, 1, Integer.MAX_VALUE), null);
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        dispatch(EmptyCoroutineContext.INSTANCE, runnable);
    }

    @Override // unnamed.TaskDispatcher
    public final Executor getExecutor() {
        return this;
    }

    @Override // unnamed.ExecutorDispatcher, unnamed.TaskDispatcher
    public final void dispatch(CoroutineContext coroutineContextHolder, Runnable runnable) {
        dispatcher.dispatch(coroutineContextHolder, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }

    @Override // unnamed.ExecutorDispatcher
    public final void close() {
        // Closing is refused because INSTANCE is one object shared by every user.
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }
}
