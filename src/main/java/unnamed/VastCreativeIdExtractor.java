/*
 * Returns the id field of the VastScenarioCreativeData expected at index 0 of the argument list.
 */
package unnamed;

import com.smaato.sdk.video.vast.model.VastScenarioCreativeData;

import java.util.ArrayList;

public final class VastCreativeIdExtractor implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList list, BridgeCallContext consumer) {
        return ((VastScenarioCreativeData)list.get(0)).id;
    }
}
