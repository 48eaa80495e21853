package unnamed;

import com.fyber.inneractive.sdk.external.InneractiveAdSpot;

import java.util.ArrayList;

public final class VideoAdCheckFunction implements ArgumentHandler {
    @Override
    public final Object apply(ArrayList args, ValueConsumer valueConsumer) {
        return Boolean.valueOf(((InneractiveAdSpot) args.get(0)).getAdContent().isVideoAd());
    }
}
