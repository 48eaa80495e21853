/*
 * Bridge handler that returns the package name of the CampaignEx at the first argument position.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class PackageNameFunction implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList list, BridgeCallContext consumer) {
        return ((CampaignEx)list.get(0)).getPackageName();
    }
}
