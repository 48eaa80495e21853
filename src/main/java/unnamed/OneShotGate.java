/*
 * A shared-flow slot that can be held by one owner at a time. tryClaim takes the slot only while
 * its flag is empty and marks it with a placeholder state. release empties the flag again and
 * resumes no waiting continuation.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.internal.AbstractSharedFlowKt;

public final class OneShotGate extends FlowSlot {
    /**
     * Null means free; any non-null value means claimed.
     */
    public final AtomicReference shownFlag = new AtomicReference(null);

    @Override
    public final boolean tryClaim(SlotOwner slotOwner) {
        if (this.shownFlag.get() != null) {
            return false;
        }
        this.shownFlag.set(AndroidUtils.NONE_STATE);
        return true;
    }

    @Override
    public final Continuation[] release(SlotOwner slotOwner) {
        this.shownFlag.set(null);
        // Returning the shared empty resume array means releasing this slot wakes no suspended
        // caller.
        return AbstractSharedFlowKt.EMPTY_RESUMES;
    }
}
