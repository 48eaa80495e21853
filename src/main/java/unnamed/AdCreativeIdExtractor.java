package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class AdCreativeIdExtractor implements ArgumentHandler {
    @Override
    public final Object extractId(ArrayList list, ValueConsumer consumer) {
        return ((Ad)list.get(0)).getCreativeId();
    }
}
