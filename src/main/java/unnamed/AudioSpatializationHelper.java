/*
 * Static wrappers that set spatialization options on an AudioAttributes.Builder. The platform has
 * these builder methods only from API level 32, so callers must check the SDK version first.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioSpatializationHelper {
    public static void setAutoSpatializationBehavior(AudioAttributes.Builder builder) {
        // 0 is the platform's automatic spatialization behavior constant.
        builder.setSpatializationBehavior(0);
    }

    public static void setSpatializationBehavior(AudioAttributes.Builder builder, int behavior) {
        builder.setSpatializationBehavior(behavior);
    }

    public static void setContentNotSpatialized(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }
}
