/*
 * Returns the banner URL of the CampaignEx at index 0; an empty list or a different type there
 * throws.
 */
package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class BannerUrlFunction implements ArgumentHandler {
   @Override
   public final Object handle(ArrayList args, BridgeCallContext consumer) {
      return ((CampaignEx)args.get(0)).getBannerUrl();
   }
}
