/*
 * Returns getRawData() of the ImpressionData at args index 0; valueProvider is ignored.
 */
package unnamed;

import com.yandex.mobile.ads.common.ImpressionData;

import java.util.ArrayList;

public final class ImpressionRawDataProvider implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList args, BridgeCallContext valueProvider) {
        return ((ImpressionData) args.get(0)).getRawData();
    }
}
