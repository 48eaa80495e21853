package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class VastExtractor implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList adList, ValueConsumer context) {
        return ((Ad) adList.get(0)).getVast();
    }
}
