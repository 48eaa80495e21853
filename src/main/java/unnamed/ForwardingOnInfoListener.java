/*
 * Wraps another MediaPlayer info listener. Each info event goes first to the handler; any
 * throwable from the handler is logged and swallowed so it cannot block the wrapped listener. The
 * event is then passed to the wrapped listener, whose return value is returned, or false when
 * there is none.
 */
package unnamed;

import android.media.MediaPlayer;

import com.ironsource.adqualitysdk.sdk.StringFog;

public final class ForwardingOnInfoListener extends DelegatingListenerBase implements MediaPlayer.OnInfoListener {
    public static final String TAG = StringFog.decrypt("", "");
    public final MediaInfoHandler infoHandler;

    public ForwardingOnInfoListener(MediaPlayer.OnInfoListener onInfoListener, MediaInfoHandler mediaInfoHandler) {
        super(onInfoListener);
        this.infoHandler = mediaInfoHandler;
    }

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        try {
            this.infoHandler.handleInfo(this, mediaPlayer, what, extra);
        } catch (Throwable error) {
            ErrorLogger.logException(TAG, StringFog.decrypt("", ""), error, false);
        }
        // The wrapped listener is kept in the base class field and must be cast back to the
        // info-listener type before use.
        MediaPlayer.OnInfoListener onInfoListener = (MediaPlayer.OnInfoListener) this.delegate;
        return onInfoListener != null ? onInfoListener.onInfo(mediaPlayer, what, extra) : false;
    }
}
