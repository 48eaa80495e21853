package unnamed;

import android.view.View;

import com.ixtafen.ravenlink.data.AdCampaign;

/** Campaign row buttons: kind 0 hands the campaign to the adapter's first callback, any other kind to the second. */
public final class AdCampaignClickListener implements View.OnClickListener {
    public final MultiTypeListAdapter adapter;
    public final AdCampaign campaign;
    public final byte kind;

    public AdCampaignClickListener(MultiTypeListAdapter adapter, AdCampaign campaign, byte kind) {
        this.adapter = adapter;
        this.campaign = campaign;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        ((AdCampaignCallback) (kind == 0 ? adapter.extra : adapter.messages)).invoke(campaign);
    }
}
