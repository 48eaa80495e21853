/*
 * Computes Glide downsampling factors from a strategy byte. For the scale factor, 0 caps the
 * byte-2 result at 1; 1 takes the larger of the width and height ratios, so the image covers the
 * request; and 2 takes the smaller, so it fits inside. Byte 3 and any other value return 1.
 * FIT_CENTER, byte 1, is the default registered under a Glide memory option.
 */
package unnamed;

import com.bumptech.glide.load.Option;

public final class DownsampleStrategy {
    public static final DownsampleStrategy AT_LEAST = new DownsampleStrategy((byte) 2);
    public static final DownsampleStrategy AT_MOST = new DownsampleStrategy((byte) 0);
    public static final DownsampleStrategy DEFAULT;
    public static final Option OPTION;
    public static final boolean ROUNDING_ENABLED = true;

    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy((byte) 1);
    public static final DownsampleStrategy NONE = new DownsampleStrategy((byte) 3);

    public final byte strategy;

    public DownsampleStrategy(byte strategy) {
        this.strategy = strategy;
    }

    /**
     * With ROUNDING_ENABLED true, every branch here returns 2, whatever the sizes are.
     */
    public final int getSampleSize(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        int factor = 0;
        switch (this.strategy) {
            case (byte) 0:
            {
                // The scale factor is only compared with 1. Both outcomes give 2, because AT_LEAST
                // returns 2 while rounding is enabled.
                float scaleFactor = getScaleFactor(sourceWidth, sourceHeight, requestedWidth,
                        requestedHeight);
                if (scaleFactor != 1.0F) {
                    factor = AT_LEAST
                            .getSampleSize(sourceWidth, sourceHeight, requestedWidth, requestedHeight);
                } else {
                    factor = 2;
                }
            }
            break;
            case (byte) 1: {
                factor = 2;
            }
            break;
            case (byte) 2: {
                factor = ROUNDING_ENABLED ? 2 : 1;
            }
            break;
            default: {
                factor = 2;
            }
            break;
        }
        return factor;
    }

    public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        float scaleFactor = 1.0F;
        switch (this.strategy) {
            case (byte) 0:
                // Example: for a 400x300 source and a 200x200 request, the byte-2 result is
                // min(0.5, 0.667) = 0.5, which is kept. For an 800x800 request it is min(2.0,
                // 2.67) = 2.0, which is capped to 1, so the image is never upscaled.
                return Math.min(1.0F,
                        AT_LEAST.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
            case (byte) 1:
                // Example: for a 400x300 source and a 200x200 request, max(0.5, 0.667) gives
                // 0.667. A zero source side gives Infinity or NaN through float division.
                return Math.max((float) requestedWidth / (float) sourceWidth,
                        (float) requestedHeight / (float) sourceHeight);
            case (byte) 2: {
                if (ROUNDING_ENABLED) {
                    scaleFactor = Math.min((float) requestedWidth / (float) sourceWidth,
                            (float) requestedHeight / (float) sourceHeight);
                } else {
                    int widthFactor = (sourceWidth / requestedWidth);
                    int heightFactor = sourceHeight / requestedHeight;
                    int scaleFactorInt = widthFactor;
                    if (scaleFactorInt <= heightFactor)
                        scaleFactorInt = heightFactor;
                    if (scaleFactorInt != 0)
                        scaleFactor = 1.0F / (float) Integer.highestOneBit(scaleFactorInt);
                }
            }
            return scaleFactor;
        }
        return 1.0F;
    }

    static {
        // Runs after the field initializers above, so FIT_CENTER already exists when DEFAULT is
        // set.
        DEFAULT = DownsampleStrategy.FIT_CENTER;
        // This is a memory-only Glide option whose default value is DEFAULT. Memory options do not
        // take part in disk cache keys.
        OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
    }
}
