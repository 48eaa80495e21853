package unnamed;

import java.util.ArrayList;

import net.pubnative.lite.sdk.vpaid.response.AdParams;

public final class VideoUrlsExtractor implements ArgumentHandler {
    @Override
    public final Object extractId(ArrayList list, ValueConsumer consumer) {
        return ((AdParams)list.get(0)).getVideoFileUrlsList();
    }
}
