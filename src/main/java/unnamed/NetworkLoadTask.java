/*
 * Captures a context, a container, a text view, a list of networks, a start index and a completion
 * callback so that a native ad load can run later. When invoked, it passes all of these to
 * MultiNetworkAdManager.loadNativeFromQueue and returns Unit.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NetworkLoadTask implements ZeroArgFunction {
    public final Context context;
    public final FrameLayout container;
    public final TextView textView;
    public final List networks;
    public final int index;
    public final Function0<Unit> onComplete;

    public NetworkLoadTask(Context context, FrameLayout container, TextView textView, List networks, int index, Function0<Unit> onComplete) {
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
        Function0<Unit> onComplete = this.onComplete;
        // Every call passes the index captured at construction, so repeated calls start from the
        // same queue position.
        MultiNetworkAdManager.INSTANCE.loadNativeFromQueue(this.context, this.container, this.textView, this.networks, index, onComplete);
        return Unit.INSTANCE;
    }
}
