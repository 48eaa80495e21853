package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OneShotGate extends FlowSlot {
    public final AtomicReference shownFlag = new AtomicReference(null);

    @Override
    public final boolean tryClaim(SlotOwner slotOwner) {
        Logger3 logger3 = (Logger3) slotOwner;
        if (this.shownFlag.get() != null) {
            return false;
        }
        this.shownFlag.set(AndroidUtils.NONE_STATE);
        return true;
    }

    @Override
    public final zu[] release(SlotOwner slotOwner) {
        Logger3 logger3 = (Logger3) slotOwner;
        this.shownFlag.set(null);
        return AdIntent.EMPTY;
    }
}
