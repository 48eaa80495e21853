package unnamed;

import com.chartboost.sdk.ChartboostDelegate;

import java.util.ArrayList;

public final class ChartboostDelegateHandler implements ApiFactory {
    @Override
    public final Object createApi(ArrayList args, ValueConsumer valueConsumer) {
        ChartboostDelegate chartboostDelegate = (ChartboostDelegate)args.get(0);
        return new ChartboostDelegateProxy(chartboostDelegate);
    }
}
