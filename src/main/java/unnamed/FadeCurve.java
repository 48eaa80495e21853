/*
 * Maps a time to an alpha: zero before startTime, then a linear rise to 0.5 over fadeInDuration.
 * Once a non-negative fadeOutStart is reached, it ramps from 1 - fadeOutWeight up to 1 over
 * fadeOutDuration.
 */
package unnamed;

import androidx.core.math.MathUtils;

public final class FadeCurve {
    public short fadeInDuration;
    public short fadeOutDelay;
    public float baseAlpha;
    public long startTime;
    public long endTime;
    public long fadeOutStart;
    public float fadeOutWeight;
    public int fadeOutDuration;

    public final float getAlpha(long time) {
        long startTime = this.startTime;
        // before animation starts
        if (time < startTime) {
            return 0.0F;
        }

        // second phase, disabled while fadeOutStart is negative
        long fadeOutStart = this.fadeOutStart;
        if (fadeOutStart >= 0L && time >= fadeOutStart) {
            float fadeOutWeight = this.fadeOutWeight;
            // Example: with weight 0.5 and duration 200, a time 100 after fadeOutStart gives 0.5 *
            // 0.5 + 0.5 = 0.75.
            return MathUtils.clamp((float) (time - fadeOutStart) / fadeOutDuration, 0.0F, 1.0F) * fadeOutWeight + (1.0F - fadeOutWeight);
        }

        // first phase rises up to half
        return MathUtils.clamp((float) (time - startTime) / fadeInDuration, 0.0F, 1.0F) * 0.5F;
    }
}
