/*
 * Returns the body of the ApiAdResponse at index 0 of inputs and ignores the context argument; any
 * other type at that index throws ClassCastException.
 */
package unnamed;

import com.smaato.sdk.core.api.ApiAdResponse;

import java.util.ArrayList;

public final class AdResponseBodyExtractor implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList inputs, BridgeCallContext msgComposer) {
        return ((ApiAdResponse) inputs.get(0)).getBody();
    }
}
