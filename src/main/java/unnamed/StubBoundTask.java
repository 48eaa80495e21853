/*
 * Binds a task handle to a scheduler by passing both unchanged to ScheduledTask.
 */
package unnamed;

public final class StubBoundTask extends ScheduledTask {

    public StubBoundTask(TaskScheduler scheduler, TaskHandle task) {
        super(scheduler, task);
    }
}
