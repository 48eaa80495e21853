/*
 * Runnable that reports a stored exception through a Media3 audio EventDispatcher, as an audio sink
 * error or an audio codec error chosen by kind. Build it with the dispatcher, the error and a kind byte, then
 * run it or post it to a thread.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;

public final class AudioDispatchTask implements Runnable {

  public final byte kind;
  public final AudioRendererEventListener.EventDispatcher dispatcher;
  public final Exception error;

  public AudioDispatchTask(AudioRendererEventListener.EventDispatcher dispatcher, Exception error, byte kind) {
    this.kind = kind;
    this.dispatcher = dispatcher;
    this.error = error;
  }

  @Override
  public final void run() {
    // A kind of 0 reports a sink error, and every other value a codec error.
    switch (this.kind) {
      case 0:
        Exception exc = this.error;
        this.dispatcher.audioSinkError(exc);
        break;
      default:
        Exception exc2 = this.error;
        this.dispatcher.audioCodecError(exc2);
        break;
    }
  }
}
