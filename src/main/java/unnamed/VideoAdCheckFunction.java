/*
 * Answers whether the ad spot passed as the first argument holds video content, returned as a
 * boxed Boolean; an empty argument list throws IndexOutOfBoundsException, and any other first
 * element throws ClassCastException.
 */
package unnamed;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class VideoAdCheckFunction implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList args, BridgeCallContext valueConsumer) {
        return Boolean.valueOf(((InneractiveAdSpot) args.get(0)).getAdContent().isVideoAd());
    }
}
