/*
 * Returns the native close-button delay of the Ad taken from the first list element; the consumer
 * argument is not used.
 */
package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class CloseButtonDelayFunction implements ArgumentHandler {
    @Override
    public final Object handle(
            final ArrayList dataSet,
            final BridgeCallContext consumer
    ) {
        final Ad ad = (Ad) dataSet.get(0);

        final Integer value = ad.getNativeCloseButtonDelay();

        return value;
    }
}
