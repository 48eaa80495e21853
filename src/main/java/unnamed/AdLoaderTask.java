/*
 * Wraps one ad load in a Callable so it can run on an executor, carrying the unit id, context,
 * request, index and a mode byte that picks how errors are handled. Each call() runs
 * AdLoader.loadForJustAsking with the stored fields.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Callable;

public final class AdLoaderTask implements Callable {
    public final String adUnitId;
    public final Context context;
    public final int index;
    public final byte mode;
    public final RequestBuilder adRequest;

    public AdLoaderTask(String adUnitId, Context context, RequestBuilder adRequest, int index, byte mode) {
        this.mode = mode;
        this.adUnitId = adUnitId;
        this.context = context;
        this.adRequest = adRequest;
        this.index = index;
    }

    @Override
    public final Object call() {
        // Mode 0 lets any exception escape to the caller, for example through Future.get(). Any
        // other mode catches every Throwable and returns an AdResult built with -3 instead.
        switch (mode) {
            case 0:
                return AdLoader.loadForJustAsking(adUnitId, context, adRequest, index);

            default:
                AdResult adResult;
                try {
                    adResult = AdLoader.loadForJustAsking(adUnitId, context, adRequest, index);
                } catch (Throwable e) {
                    adResult = new AdResult(-3);
                }

                return adResult;
        }

    }
}
