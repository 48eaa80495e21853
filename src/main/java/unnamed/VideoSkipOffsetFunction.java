/*
 * Returns the skip offset of the Ad passed as the first argument and ignores the call context; an
 * empty list makes get(0) throw.
 */
package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class VideoSkipOffsetFunction implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList args, BridgeCallContext consumer) {
        return ((Ad) args.get(0)).getVideoSkipOffset();
    }
}
