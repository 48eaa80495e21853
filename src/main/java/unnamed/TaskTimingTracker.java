/*
 * Times tasks by their TaskType and writes the results into the store's concurrent map as text.
 * onTaskStarted records a start on the elapsed-realtime clock. A later success or failure for the
 * same type writes "task.<name>" as "s." or "f." plus the milliseconds. When a label is registered
 * for that type, it also writes "label.<name>", measured from the start of the label's own type. A
 * finish with no recorded start writes no task entry.
 */
package unnamed;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TaskTimingTracker implements TaskListener {
    public final TimingStore store;
    public final HashMap startTimes;
    public final HashMap labels;
    public final Clock clock;

    public TaskTimingTracker(TimingStore store, Set set, Clock clock) {
        this.store = store;
        this.startTimes = new HashMap<>();
        this.labels = new HashMap<>();
        for (TaskLabel label : (Set<TaskLabel>) set) {
            this.labels.put(label.type, label);
        }
        this.clock = clock;
    }

    /**
     * Does nothing when no label is registered or its type never started. Example: a start at 1000
     * ms and a success at 1250 ms give "s.250"; the capacity of length plus 2 fits the
     * two-character prefix and the digits.
     */
    public final void recordLabel(TaskType taskType, boolean success) {
        TaskLabel label = (TaskLabel) this.labels.get(taskType);
        if (label != null) {
            String prefix = success ? "s." : "f.";
            TaskType labelType = label.type;
            HashMap startTimes = this.startTimes;
            if (startTimes.containsKey(labelType)) {
                long elapsedRealtime = SystemClock.elapsedRealtime() - (Long) startTimes.get(labelType);
                String name = label.name;
                ConcurrentHashMap values = this.store.values;
                int length = String.valueOf(elapsedRealtime).length();
                String value = new StringBuilder(length + 2).append(prefix).append(elapsedRealtime).toString();
                values.put("label.".concat(name), value);
            }
        }
    }

    @Override
    public final void onTaskStarted(String str, TaskType taskType) {
        // A second start for the same type replaces the first, so elapsed time is measured from
        // the latest start.
        Long now = SystemClock.elapsedRealtime();
        this.startTimes.put(taskType, now);
    }

    @Override
    public final void onTaskFailed(TaskType taskType, String str, Throwable th) {
        HashMap startTimes = this.startTimes;
        if (startTimes.containsKey(taskType)) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - (Long) startTimes.get(taskType);
            ConcurrentHashMap values = this.store.values;
            // String.valueOf makes a null name produce the key "task.null" instead of failing.
            String valueOf = String.valueOf(str);
            String valueOf2 = String.valueOf(Long.toString(elapsedRealtime));
            values.put("task.".concat(valueOf), "f.".concat(valueOf2));
        }
        if (this.labels.containsKey(taskType)) {
            recordLabel(taskType, false);
        }
    }

    @Override
    public final void onTaskSucceeded(String str, TaskType taskType) {
        HashMap startTimes = this.startTimes;
        if (startTimes.containsKey(taskType)) {
            long elapsedRealtime = SystemClock.elapsedRealtime() - (Long) startTimes.get(taskType);
            ConcurrentHashMap values = this.store.values;
            String valueOf = String.valueOf(str);
            String valueOf2 = String.valueOf(Long.toString(elapsedRealtime));
            values.put("task.".concat(valueOf), "s.".concat(valueOf2));
        }
        if (this.labels.containsKey(taskType)) {
            recordLabel(taskType, true);
        }
    }

    @Override
    public final void onTaskCreated(String str) {
    }
}
