/*
 * Returns the end screen URL of the first campaign in the list. An empty list throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class EndScreenUrlGetter implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList campaigns, BridgeCallContext consumer) {
        return ((CampaignEx) campaigns.get(0)).getEndScreenUrl();
    }
}
