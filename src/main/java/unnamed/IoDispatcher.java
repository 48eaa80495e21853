/*
 * Provides one shared dispatcher, named Dispatchers.IO, that sends every task to a
 * parallelism-limited view of IoScheduler and also serves as a plain Executor.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class IoDispatcher extends ExecutorDispatcher implements Executor {
    public static final IoDispatcher INSTANCE = new IoDispatcher();
    public static final TaskDispatcher dispatcher;

    static {
        IoScheduler scheduler = IoScheduler.INSTANCE;
        int i = SystemInfo.cpuCount;
        int partitions = 64;
        // The default limit is the larger of 64 and the CPU count: 8 CPUs give 64, and 96 CPUs
        // give 96. That default then goes to systemPropInt with the io.parallelism property name.
        if (64 < i) {
            partitions = i;
        }
        dispatcher = scheduler.limited(FlowConfig.systemPropInt(partitions, 12, "kotlinx.coroutines.io.parallelism"));
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        dispatchDirect(Unconfined.INSTANCE, runnable);
    }

    @Override // unnamed.TaskDispatcher
    public final Executor getExecutor() {
        return this;
    }

    @Override // unnamed.ExecutorDispatcher, unnamed.TaskDispatcher
    public final void dispatch(CoroutineContextHolder coroutineContextHolder, Runnable runnable) {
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
