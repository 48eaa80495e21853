/*
 * Returns the creatives of the VAST Wrapper passed as the first argument; an argument of any other
 * type fails the cast.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.models.vast.Wrapper;

public final class CreativesExtractor implements ArgumentHandler {
    @Override // ArgumentHandler
    public final Object handle(ArrayList arrayList, BridgeCallContext bridgeCallContext) {
        return ((Wrapper) arrayList.get(0)).getCreatives();
    }
}
