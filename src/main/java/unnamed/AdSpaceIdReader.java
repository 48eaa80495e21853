package unnamed;

import com.smaato.sdk.banner.widget.BannerView;

import java.util.ArrayList;

public final class AdSpaceIdReader implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList arrayList, ValueConsumer valueConsumer) {
        return ((BannerView) arrayList.get(0)).getAdSpaceId();
    }
}
