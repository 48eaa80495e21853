package unnamed;

import com.mbridge.msdk.foundation.entity.CampaignEx;

import java.util.ArrayList;

public final class PackageNameFunction implements ArgumentHandler {
    @Override
    public final Object apply(ArrayList list, ValueConsumer consumer) {
        return ((CampaignEx)list.get(0)).getPackageName();
    }
}
