/*
 * Returns the impression id of the Ad passed as argument 0; any other arguments and the call
 * context are ignored.
 */
package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class ImpressionIdHandler implements ArgumentHandler {
    @Override // unnamed.ArgumentHandler
    public final Object handle(ArrayList arrayList, BridgeCallContext bridgeCallContext) {
        return ((Ad) arrayList.get(0)).getImpressionId();
    }
}
