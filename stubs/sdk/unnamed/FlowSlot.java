/* Stands in for kotlinx.coroutines' shared-flow slot base (claimed and released by its owning flow) that OneShotGate extends. */
package unnamed;

import kotlin.coroutines.Continuation;

public abstract class FlowSlot {
    public abstract boolean tryClaim(SlotOwner owner);

    public abstract Continuation[] release(SlotOwner owner);
}
