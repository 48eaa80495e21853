/*
 * Binds the banner express view at argument index 0 to the listener at index 1, then returns null.
 * Arguments of the wrong type throw ClassCastException.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener;
import com.bytedance.sdk.openadsdk.core.bannerexpress.BannerExpressView;

import java.util.ArrayList;

public final class ExpressListenerBinder implements ArgumentHandler
{

    @Override
    public final Object handle(ArrayList arraylist, BridgeCallContext valueconsumer)
    {
        ((BannerExpressView)arraylist.get(0)).setExpressInteractionListener((PAGBannerAdWrapperListener)arraylist.get(1));
        return null;
    }
}
