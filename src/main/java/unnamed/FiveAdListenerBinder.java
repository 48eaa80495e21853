/*
 * Handles a bridged call whose argument 0 is a FiveAdInterface and argument 1 a FiveAdListener,
 * setting that listener and returning null; the call context is unused.
 */
package unnamed;

import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdListener;

import java.util.ArrayList;

public final class FiveAdListenerBinder implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList arrayList, BridgeCallContext bridgeCallContext) {
        FiveAdInterface fiveAdInterface = (FiveAdInterface) arrayList.get(0);
        fiveAdInterface.setListener((FiveAdListener) arrayList.get(1));
        return null;
    }
}
