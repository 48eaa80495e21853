/*
 * Returns the name of the TJPlacement that must be the first element of the argument list.
 */
package unnamed;

import com.tapjoy.TJPlacement;

import java.util.ArrayList;

public final class PlacementNameProvider implements ArgumentHandler {

    @Override
    public final Object handle(ArrayList arrayList, BridgeCallContext valueConsumer) {
        return ((TJPlacement) arrayList.get(0)).getName();
    }
}
