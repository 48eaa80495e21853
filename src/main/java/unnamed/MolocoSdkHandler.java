/*
 * Ignores its arguments and call context and always returns the Moloco SDK singleton.
 */
package unnamed;

import com.moloco.sdk.publisher.Moloco;

import java.util.ArrayList;

public final class MolocoSdkHandler implements ArgumentHandler {
    @Override // unnamed.ArgumentHandler
    public final Object handle(ArrayList arrayList, BridgeCallContext bridgeCallContext) {
        return Moloco.INSTANCE;
    }
}
