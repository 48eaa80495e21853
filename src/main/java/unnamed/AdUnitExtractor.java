/*
 * Casts the first argument to an AdPayload and returns its adUnit(), ignoring the call context; an
 * empty list or an argument of another type makes it throw.
 */
package unnamed;

import com.vungle.ads.internal.model.AdPayload;

import java.util.ArrayList;

public final class AdUnitExtractor implements ArgumentHandler {

    @Override
    public final Object handle(ArrayList args, BridgeCallContext ctx) {
        // args[0] = AdPayload object; kembalikan adUnit()-nya
        AdPayload payload = (AdPayload) args.get(0);
        return payload.adUnit();
    }
}
