/*
 * Handles a bridge call by returning the VAST data of the first ad in the argument list; an empty
 * list throws IndexOutOfBoundsException.
 */
package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class VastExtractor implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList adList, BridgeCallContext context) {
        return ((Ad) adList.get(0)).getVast();
    }
}
