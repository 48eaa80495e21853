package unnamed;

import com.fyber.inneractive.sdk.external.InneractiveUnitController;

import java.util.ArrayList;

public final class SelectedContentFunction implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList arrayList, BridgeCallContext valueConsumer) {
        // Element 0 must be an InneractiveUnitController; an empty list throws
        // IndexOutOfBoundsException and another type throws ClassCastException.
        return ((InneractiveUnitController) arrayList.get(0)).getSelectedContentController();
    }
}
