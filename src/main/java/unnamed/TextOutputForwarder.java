/*
 * A TextOutput whose onCues ignores every cue group: mode 0 returns at once and any other mode
 * falls through with no effect.
 */
package unnamed;

import androidx.media3.common.text.CueGroup;
import androidx.media3.exoplayer.text.TextOutput;

public final class TextOutputForwarder implements TextOutput {
   public final byte mode;

   public TextOutputForwarder(byte mode) {
      this.mode = mode;
   }

   public final void onCues(CueGroup group) {
      switch(this.mode) {
      case 0:
         return;
      default:
      }
   }
}
