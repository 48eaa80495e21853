/*
 * Wraps the first argument, cast to ChartboostDelegate, in a new ChartboostDelegateProxy; an empty
 * list throws IndexOutOfBoundsException.
 */
package unnamed;

import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;

public final class ChartboostDelegateHandler implements ArgumentHandler {
    @Override
    public final Object handle(ArrayList args, BridgeCallContext valueConsumer) {
        ChartboostDelegate chartboostDelegate = (ChartboostDelegate)args.get(0);
        return new ChartboostDelegateProxy(chartboostDelegate);
    }
}
