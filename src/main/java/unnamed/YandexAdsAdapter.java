/*
 * Ad SDK adapter that resolves one adapter class name to the linked YandexAds class and reports
 * the library's version as its own.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.yandex.mobile.ads.common.YandexAds;

public final class YandexAdsAdapter extends BaseAdapter {
    public static final String YANDEX_ADS_CLASS_NAME = StringFog.decrypt("", "");

    public YandexAdsAdapter(String className) {
        super(className);
    }

    @Override
    public final Class<?> loadAdapterClass(String className) {
        // A name that matches returns the class directly, without the parent's lookup. Every other
        // name goes to BaseAdapter.
        if (YANDEX_ADS_CLASS_NAME.equals(className)) {
            return YandexAds.class;
        }
        return super.loadAdapterClass(className);
    }

    @Override
    public final String getAdapterVersion() {
        return YandexAds.getLibraryVersion();
    }
}
