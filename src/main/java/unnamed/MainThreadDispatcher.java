/*
 * Runs a pending task and can post a result to the main thread. All instances share one
 * main-thread Handler, created on first use. postToMainThread wraps the result in a CloseTask and
 * posts it. When run executes, it clears the scheduled flag and asks the host to run its pending
 * task.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class MainThreadDispatcher implements Runnable {
    public static Handler mainHandler;
    public final PendingTaskHost taskQueue;
    
    public volatile int state;
    public final AtomicBoolean started;
    public final AtomicBoolean cancelled;
    public final ScheduledTask timer;
    public boolean scheduled;

    public MainThreadDispatcher(PendingTaskHost taskQueue) {
        this.taskQueue = taskQueue;
        // The state starts at 1; it is volatile so that reads on other threads see writes.
        this.state = 1;
        this.started = new AtomicBoolean();
        this.cancelled = new AtomicBoolean();
        DispatcherCallback callback = new DispatcherCallback(this, (byte) 1);
        this.timer = new ScheduledTask(this, callback);
    }

    public final void postToMainThread(Object result) {
        Handler handler;
        // Locking on the class makes sure only one shared Handler is ever created, even when
        // several threads post at once.
        synchronized (MainThreadDispatcher.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            handler = mainHandler;
        }
        handler.post(new CloseTask(this, false, result, (byte) 8));
    }

    @Override
    public final void run() {
        // The scheduled flag is cleared before the task runs, so the task can schedule this
        // runnable again.
        this.scheduled = false;
        this.taskQueue.executePendingTask();
    }
}
