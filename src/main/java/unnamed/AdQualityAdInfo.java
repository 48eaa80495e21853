/*
 * Builds an ad-info record from a JSON object, reading each field through optString, optJSONObject
 * or optJSONArray so absent keys give empty or null values instead of exceptions. String fields
 * pass through StringValues.resolve, and the ad type is parsed as an integer and mapped to
 * ISAdQualityAdType, staying UNKNOWN when that value is empty.
 */
package unnamed;

import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdQualityAdInfo {

    public final String adId;
    public final ArrayList items;
    public final String networkName;
    public final String version;

    public final JSONObject extras;
    public ISAdQualityAdType adType = ISAdQualityAdType.UNKNOWN;

    static {
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
        StringFog.decrypt("", "");
    }

    public AdQualityAdInfo(JSONObject info) {
        this.adId = StringValues.resolve(info.optString(StringFog.decrypt("", "")));
        String adTypeString = StringValues.resolve(info.optString(StringFog.decrypt("", "")));
        if (!TextUtils.isEmpty(adTypeString)) {
            // Integer.parseInt throws NumberFormatException for non-numeric text, which aborts
            // construction.
            this.adType = ISAdQualityAdType.fromInt(Integer.parseInt(adTypeString));
        }
        this.extras = info.optJSONObject(StringFog.decrypt("", ""));
        String itemsKey = StringFog.decrypt("", "");
        ArrayList emptyItems = new ArrayList();
        String tag = ContainerSizeResolver.TAG;
        JSONArray itemsArray = info.optJSONArray(itemsKey);
        // A missing array yields a fresh empty list, so items is never null.
        this.items = itemsArray != null ? ContainerSizeResolver.toList(itemsArray) : emptyItems;
        this.networkName = StringValues.resolve(info.optString(StringFog.decrypt("", "")));
        this.version = StringValues.resolve(info.optString(StringFog.decrypt("", "")));
    }
}
