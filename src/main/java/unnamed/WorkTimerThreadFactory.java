/*
 * Creates default threads named "WorkManager-WorkTimer-thread-" followed by a counter that starts
 * at 0 and is incremented after each thread, so the names run -0, -1, -2.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class WorkTimerThreadFactory implements ThreadFactory {
    public int threadCounter;

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
        newThread.setName("WorkManager-WorkTimer-thread-" + this.threadCounter);
        this.threadCounter = this.threadCounter + 1;
        return newThread;
    }
}
