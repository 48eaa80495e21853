/*
 * Bridge handler that installs a banner event listener on a Yandex BannerAdView and always returns
 * null.
 */
package unnamed;

import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;

import java.util.ArrayList;

public final class SetBannerListenerAction implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList list, BridgeCallContext valueConsumer) {
        // Expects the view at index 0 and the listener at index 1. Other types throw
        // ClassCastException.
        BannerAdView bannerAdView = (BannerAdView) list.get(0);
        Object object = list.get(1);
        bannerAdView.setBannerAdEventListener((BannerAdEventListener) object);
        return null;
    }
}
