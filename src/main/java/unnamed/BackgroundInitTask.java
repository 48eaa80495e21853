/*
 * Completes a TaskCompletionSource on whatever thread runs it, choosing its work by the mode byte:
 * mode 0 runs context initialization, and every other mode reads a context value.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class BackgroundInitTask implements Runnable {
    public final byte mode;
    public final Context context;
    public final TaskCompletionSource taskCompletionSource;

    public BackgroundInitTask(Context context, TaskCompletionSource taskCompletionSource, byte mode) {
        this.mode = mode;
        this.context = context;
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final void run() {
        byte mode = this.mode;
        TaskCompletionSource taskCompletionSource = this.taskCompletionSource;
        Context context = this.context;
        switch (mode) {
            // Mode 0 completes with a null result on success, or with the thrown exception if
            // initialization fails.
            case 0:
                try {
                    ContextInitializer.initialize(context);
                    taskCompletionSource.setResult(null);
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            // Any non-zero mode completes with the value ContextValueReader returns for "GLAS";
            // this branch has no catch, so an exception here leaves run without completing the
            // task.
            default:
                taskCompletionSource.setResult(ContextValueReader.read(context, "GLAS"));
                return;
        }
    }
}
