/*
 * Ties MBridgeSDK into the SdkAdapterBase contract by returning its class, with the primary
 * string, the secondary string and the config text each taken from a StringFog.decrypt call.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mbridge.msdk.MBridgeSDK;

public final class MBridgeSdkAdapter extends SdkAdapterBase {

    @Override
    public final String getPrimaryString() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return MBridgeSDK.class;
    }

    @Override
    public final String getSecondaryString() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdConfig createConfig() {
        return new StringAdConfig(StringFog.decrypt("", ""));
    }
}
