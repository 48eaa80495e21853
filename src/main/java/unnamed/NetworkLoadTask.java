package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;

import java.util.List;

public final class NetworkLoadTask implements AdLoader3 {
    public final Context context;
    public final FrameLayout container;
    public final TextView textView;
    public final List networks;
    public final int index;
    public final AdLoader3 onComplete;

    public NetworkLoadTask(Context context, FrameLayout container, TextView textView, List networks, int index, AdLoader3 onComplete) {
        this.context = context;
        this.container = container;
        this.textView = textView;
        this.networks = networks;
        this.index = index;
        this.onComplete = onComplete;
    }

    @Override
    public final Object invoke() {
        int index = this.index;
        AdLoader3 onComplete = this.onComplete;
        return MultiNetworkAdManager.loadNextNativeAd(this.context, this.container, this.textView, this.networks, index, onComplete);
    }
}
