/*
 * Returns the creative id of the Ad expected at index 0 of the argument list.
 */
package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class AdCreativeIdExtractor implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList list, BridgeCallContext consumer) {
        return ((Ad)list.get(0)).getCreativeId();
    }
}
