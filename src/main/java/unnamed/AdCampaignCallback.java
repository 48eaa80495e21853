package unnamed;

import com.ixtafen.ravenlink.data.AdCampaign;

/** What a campaign row's button does with its campaign (MultiTypeListAdapter's ads mode). */
public interface AdCampaignCallback {
    void invoke(AdCampaign campaign);
}
