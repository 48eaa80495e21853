/*
 * Returns the video file URL list of the AdParams expected at index 0 of the argument list.
 */
package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class VideoUrlsExtractor implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList list, BridgeCallContext consumer) {
        return ((AdParams)list.get(0)).getVideoFileUrlsList();
    }
}
