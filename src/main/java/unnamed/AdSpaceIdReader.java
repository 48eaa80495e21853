/*
 * Returns the ad space id of the BannerView in the first list element; the call context is not
 * used.
 */
package unnamed;

import com.smaato.sdk.banner.widget.BannerView;

import java.util.ArrayList;

public final class AdSpaceIdReader implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList arrayList, BridgeCallContext valueConsumer) {
        return ((BannerView) arrayList.get(0)).getAdSpaceId();
    }
}
