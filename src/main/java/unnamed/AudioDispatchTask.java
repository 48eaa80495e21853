/*
 * Runnable that hands a stored exception to one of two static methods on a Media3 audio
 * EventDispatcher, chosen by kind. Build it with the dispatcher, the error and a kind byte, then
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
    // A kind of 0 calls g, and every other value calls j. Both get the same dispatcher and error.
    switch (this.kind) {
      case 0:
        Exception exc = this.error;
        AudioRendererEventListener.EventDispatcher.g(this.dispatcher, exc);
        break;
      default:
        Exception exc2 = this.error;
        AudioRendererEventListener.EventDispatcher.j(this.dispatcher, exc2);
        break;
    }
  }
}
