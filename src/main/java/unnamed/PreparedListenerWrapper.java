/*
 * MediaPlayer prepared listener that hands the event first to a PreparedCallback and then to the
 * wrapped listener, which the base class keeps as delegate.
 */
package unnamed;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class PreparedListenerWrapper extends DelegatingListenerBase implements MediaPlayer.OnPreparedListener {
    public static final String logTag = StringFog.decrypt("", "");
    public final PreparedCallback preparedHandler;

    public PreparedListenerWrapper(MediaPlayer.OnPreparedListener listener, PreparedCallback handler) {
        super(listener);
        this.preparedHandler = handler;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // Any Throwable from the handler is logged and not rethrown, so the wrapped listener still
        // receives onPrepared.
        try {
            this.preparedHandler.handle(this, mediaPlayer);
        } catch (Throwable throwable) {
            String string = StringFog.decrypt("", "");
            ErrorLogger.logError(logTag, string, throwable, false);
        }
        Object originalListener = this.delegate;
        // A null delegate simply means there is nothing to forward to.
        if (originalListener != null) {
            ((MediaPlayer.OnPreparedListener) originalListener).onPrepared(mediaPlayer);
        }
    }
}
