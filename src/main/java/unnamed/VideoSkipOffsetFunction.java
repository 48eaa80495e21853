package unnamed;

import com.smaato.sdk.ng.models.Ad;

import java.util.ArrayList;

public final class VideoSkipOffsetFunction implements ArgumentHandler {
    @Override
    public final Object evaluate(ArrayList args, ValueConsumer consumer) {
        return ((Ad) args.get(0)).getVideoSkipOffset();
    }
}
