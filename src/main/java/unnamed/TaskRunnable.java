/*
 * Wraps a Runnable so that any throwable it raises is recorded through setException and then
 * rethrown; describe renders it as task=[...].
 */
package unnamed;

public final class TaskRunnable extends AbstractHolder implements Runnable {

    public final Runnable task;

    public TaskRunnable(Runnable runnable) {
        runnable.getClass();
        this.task = runnable;
    }

    @Override
    public final String describe() {
        String string = this.task.toString();
        // Seven covers the six characters of "task=[" plus the closing "]".
        int capacity = string.length() + 7;
        return new StringBuilder(capacity).append("task=[").append(string).append("]").toString();
    }

    @Override
    public final void run() {
        try {
            this.task.run();
        } catch (Throwable th) {
            setException(th);
            throw th;
        }
    }
}
