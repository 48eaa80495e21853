/*
 * Runs one alarm for one work spec. startWork takes a wake lock and loads the spec. A spec without
 * constraints is started at once; otherwise the spec goes to the constraints tracker, which calls
 * back onConstraintsChanged or onAllConstraintsNotMet. The state byte, guarded by lock, moves from
 * 0 to 1 when the processor is asked to start, and to 2 when a stop is posted, so each transition
 * happens at most once. Follow-up commands are posted to the dispatcher as SystemAlarmService
 * intents carrying this alarm id, and cleanUpResources releases the tracker, timer and wake lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.impl.background.systemalarm.SystemAlarmService;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.WakeLocks;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class DelayMetCommandHandler implements ConstraintsCallback, ExecutionListener {
    public static final int DEFAULT_FLAG;
    public final CommandDispatcher commandDispatcher;
    public final Context context;
    public final ConstraintsTracker constraintsController;
    public boolean constraintsMet;
    public final int alarmId;
    /**
     * Guards state and the cleanup steps, because tracker callbacks, execution callbacks and stop
     * requests may arrive on different threads.
     */
    public final Object lock;
    /**
     * Stays null until startWork runs, which is why cleanUpResources checks it before releasing.
     */
    public PowerManager.WakeLock wakeLock;
    public final String workSpecId;
    // 0 = waiting for constraints, 1 = work started, 2 = work stopped
    public byte state;

    static {
        DEFAULT_FLAG = 0;
        Logger.tag("DelayMetCommandHandler");
    }

    public DelayMetCommandHandler(Context context, int alarmId, String workSpecId, CommandDispatcher commandDispatcher) {
        this.context = context;
        this.alarmId = alarmId;
        this.commandDispatcher = commandDispatcher;
        this.workSpecId = workSpecId;
        SerialExecutorImpl taskExecutor = commandDispatcher.taskExecutor;
        // The tracker reports results back to this handler through its ConstraintsCallback
        // methods.
        this.constraintsController = new ConstraintsTracker(context, taskExecutor, this);
        this.constraintsMet = false;
        this.state = 0;
        this.lock = new Object();
    }

    public final void cleanUpResources() {
        synchronized (this.lock) {
            this.constraintsController.reset();
            // Stops the timer started in onConstraintsChanged after a successful start.
            this.commandDispatcher.workTimer.stopTimer(workSpecId);
            PowerManager.WakeLock wakeLock = this.wakeLock;
            // The lock is null if cleanup runs before startWork, and is no longer held after an
            // earlier cleanup, so the isHeld check keeps a second cleanup from releasing it twice.
            if ((wakeLock != null) && wakeLock.isHeld()) {
                Logger logger = Logger.get();
                Objects.toString(this.wakeLock);
                logger.log();
                this.wakeLock.release();
            }
        }
    }

    @Override
    public final void onExecuted(String workSpecId, boolean reschedule) {
        Logger.get().log();
        cleanUpResources();
        int outer_order_position = this.alarmId;
        CommandDispatcher outer_dispatcher = this.commandDispatcher;
        // A reschedule request is turned into an ACTION_SCHEDULE_WORK command for the same spec
        // id, posted under this alarm id.
        if(reschedule) {
            Intent scheduleIntent = new Intent(this.context, SystemAlarmService.class);
            scheduleIntent.setAction("ACTION_SCHEDULE_WORK");
            scheduleIntent.putExtra("KEY_WORKSPEC_ID", this.workSpecId);
            outer_dispatcher.post(new SwitchRunnable(outer_dispatcher, scheduleIntent, outer_order_position, ((byte)4)));
        }
        // constraintsMet actually holds whether the spec had constraints (set in startWork), so
        // ACTION_CONSTRAINTS_CHANGED is posted only for constrained work.
        if(this.constraintsMet) {
            Intent constraintsIntent = new Intent(this.context, SystemAlarmService.class);
            constraintsIntent.setAction("ACTION_CONSTRAINTS_CHANGED");
            outer_dispatcher.post(new SwitchRunnable(outer_dispatcher, constraintsIntent, outer_order_position, ((byte)4)));
        }
    }

    public final void startWork() {
        String workSpecId = this.workSpecId;
        // The tag joins the spec id and alarm id, for example spec "abc" on alarm 7 gives "abc
        // (7)".
        this.wakeLock = WakeLocks.newWakeLock(this.context, workSpecId + " (" + this.alarmId + ")");
        Logger logger = Logger.get();
        Objects.toString(this.wakeLock);
        logger.log();
        this.wakeLock.acquire();
        WorkSpec workSpec = ((WorkSpecDaoImpl) this.commandDispatcher.workManager.database.workSpecDao()).getWorkSpec(workSpecId);
        // A spec no longer in the database cannot run, so the handler goes straight to the stop
        // path.
        if(workSpec == null) {
            this.handleStopWork();
            return;
        }
        this.constraintsMet = workSpec.hasConstraints();
        // With no constraints to wait for, the handler calls its own callback with just its id, so
        // immediate and constrained starts share one start path.
        if(!this.constraintsMet) {
            Logger.get().log();
            this.onConstraintsChanged(Collections.singletonList(workSpecId));
            return;
        }
        Collection collection = (Collection)Collections.singletonList(workSpec);
        // From here the tracker decides when onConstraintsChanged or onAllConstraintsNotMet fires.
        constraintsController.replace(collection);
    }

    @Override
    public final void onAllConstraintsNotMet(ArrayList workSpecIds) {
        // Any unmet report stops this work, whatever ids the list holds.
        this.handleStopWork();
    }

    public final void handleStopWork() {
        synchronized (this.lock) {
            // Both state 0 and state 1 may stop. State 2 means a stop was already posted, so a
            // repeat call only logs.
            if (state <  2) {
                state = 2;
                Logger.get().log();
                Context context = this.context;
                String workSpecId = DelayMetCommandHandler.this.workSpecId;
                Intent intent = new Intent(context, SystemAlarmService.class);
                intent.setAction("ACTION_STOP_WORK");
                intent.putExtra("KEY_WORKSPEC_ID", workSpecId);
                CommandDispatcher d = DelayMetCommandHandler.this.commandDispatcher;
                d.post(new SwitchRunnable(d, intent, DelayMetCommandHandler.this.alarmId, (byte) 4));
                // If the processor still has the spec enqueued, a schedule command is posted after
                // the stop so the work is picked up again.
                if (DelayMetCommandHandler.this.commandDispatcher.processor.isEnqueued(DelayMetCommandHandler.this.workSpecId)) {
                    Logger.get().log();
                    Context context2 = DelayMetCommandHandler.this.context;
                    String workSpecId2 = DelayMetCommandHandler.this.workSpecId;
                    Intent intent2 = new Intent(context2, SystemAlarmService.class);
                    intent2.setAction("ACTION_SCHEDULE_WORK");
                    intent2.putExtra("KEY_WORKSPEC_ID", workSpecId2);
                    CommandDispatcher d2 = DelayMetCommandHandler.this.commandDispatcher;
                    d2.post(new SwitchRunnable(d2, intent2, DelayMetCommandHandler.this.alarmId, (byte) 4));
                } else {
                    Logger.get().log();
                }
            } else {
                Logger.get().log();
            }
        }
    }

    @Override
    public final void onConstraintsChanged(List workSpecIds) {
        // The tracker may report other specs, and those are ignored before the lock is taken.
        if(!workSpecIds.contains(workSpecId)) {
            return;
        }
        synchronized (this.lock) {
            // Only the first call in state 0 starts the work, so a repeated callback does not
            // start it twice.
            if(this.state == 0) {
                this.state = 1;
                Logger.get().log();
                // If the processor refuses the start, resources are released at once. The state
                // stays 1, so no later callback retries the start.
                if(this.commandDispatcher.processor.startWork(this.workSpecId, null)) {
                    this.commandDispatcher.workTimer.startTimer(this.workSpecId, this);
                } else {
                    this.cleanUpResources();
                }
            } else {
                Logger.get().log();
            }
        }
    }
}
