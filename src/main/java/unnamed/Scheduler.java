/*
 * Declares delayed execution of a Runnable, with the delay in milliseconds, plus clear.
 */
package unnamed;

public interface Scheduler {
    void schedule(Runnable task, long delayMs);
    void clear();
}
