/*
 * Pairs a Handler with its listener; the released flag is the only mutable field and starts false.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public final Handler handler;
    public final ListenerRef2 listener;
    public boolean released;

    public HandlerHolder(Handler handler, ListenerRef2 listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
