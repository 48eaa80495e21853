/*
 * Bundles a focus-change listener, its Handler and an attributes provider into one audio focus
 * request, and builds the platform AudioFocusRequest only on API levels that have it; equals and
 * hashCode compare the listener, handler and provider.
 */
package unnamed;

import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;

import java.util.Objects;

public final class AudioFocusRequestHolder {
    public final AudioManager.OnAudioFocusChangeListener focusChangeListener;
    public final Handler handler;
    public final AudioAttributesProvider audioAttributesProvider;
    public final Object focusRequest;

    public AudioFocusRequestHolder(AudioFocusListener focusListener, Handler handler, AudioAttributesProvider audioAttrsProvider) {
        super();
        this.handler = handler;
        this.audioAttributesProvider = audioAttrsProvider;
        Object workWiseFocusRequest = null;
        // Below API 26 there is no AudioFocusRequest, so the listener is wrapped in
        // LegacyAudioFocusListener together with the handler, and focusRequest stays null.
        if(Build.VERSION.SDK_INT < 26) {
            this.focusChangeListener = new LegacyAudioFocusListener(focusListener, handler);
        }
        else {
            this.focusChangeListener = focusListener;
            // Gain type 1 is AudioManager.AUDIOFOCUS_GAIN; ducking does not pause, delayed gains
            // are accepted, and callbacks arrive on the given handler.
            workWiseFocusRequest = new AudioFocusRequest.Builder(1).setAudioAttributes(audioAttrsProvider.get()).setWillPauseWhenDucked(false).setOnAudioFocusChangeListener(focusListener, handler).setAcceptsDelayedFocusGain(true).build();
        }

        this.focusRequest = workWiseFocusRequest;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }

        if(!(o instanceof AudioFocusRequestHolder)) {
            return false;
        }

        // focusRequest is left out because it is built from these same inputs; handler is compared
        // directly and so must be non-null.
        if(!Objects.equals(this.focusChangeListener, ((AudioFocusRequestHolder)o).focusChangeListener) || !this.handler.equals(((AudioFocusRequestHolder)o).handler) || !Objects.equals(this.audioAttributesProvider, ((AudioFocusRequestHolder)o).audioAttributesProvider)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The constants 1 and false mirror the fixed gain type and pause-on-duck values used by
        // the builder.
        return Objects.hash(new Object[]{1, this.focusChangeListener, this.handler, this.audioAttributesProvider, false});
    }
}
