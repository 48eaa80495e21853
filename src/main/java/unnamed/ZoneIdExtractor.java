/*
 * Returns the zone ID of the Ad expected at index 0 of the argument list; an empty list throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.models.Ad;

public final class ZoneIdExtractor  implements ArgumentHandler {


    @Override
    public final Object handle(ArrayList arrayList, BridgeCallContext valueConsumer) {
        return ((Ad) arrayList.get(0)).getZoneId();
    }
}
