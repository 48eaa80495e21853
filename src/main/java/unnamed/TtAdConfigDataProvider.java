/*
 * Returns getData() of the TTAdConfig that must be the first argument; an empty list throws
 * IndexOutOfBoundsException.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTAdConfig;

import java.util.ArrayList;

public final class TtAdConfigDataProvider implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList args, BridgeCallContext consumer) {
        return ((TTAdConfig)args.get(0)).getData();

    }
}
