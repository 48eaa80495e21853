/*
 * Runs the held task when invoked and returns Unit.
 */
package unnamed;

import com.ixtafen.ravenlink.ui.MainActivity;

import kotlin.Unit;

public final class MainActivityInvoker implements ZeroArgFunction {
    public final byte mode;
    public final PostActionTask task;

    public MainActivityInvoker(PostActionTask task, byte mode) {
        this.mode = mode;
        this.task = task;
    }

    @Override
    public final Object invoke() {
        byte mode = this.mode;
        Unit unit = Unit.INSTANCE;
        PostActionTask task = this.task;
        // Both cases call task.invoke() in the same way, so the mode value does not change what
        // runs.
        switch (mode) {
            case 0: {
                task.invoke();
                return unit;
            }
            default: {
                task.invoke();
                return unit;
            }
        }
    }
}
