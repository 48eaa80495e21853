/*
 * Supplies the SdkAdapter base with this adapter's name and version strings, the MIntegralSDK
 * class it binds to, and a NamedAdapterFactory built from a fixed name.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.mintegral.msdk.MIntegralSDK;

public final class MintegralAdapterInfo extends SdkAdapter {

    @Override
    public final String getSdkName() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final Class getSdkClass() {
        return MIntegralSDK.class;
    }

    @Override
    public final String getSdkVersion() {
        return StringFog.decrypt("", "");
    }

    @Override
    public final AdapterFactory createFactory() {
        return new NamedAdapterFactory(StringFog.decrypt("", ""));
    }
}
