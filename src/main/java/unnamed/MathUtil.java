package unnamed;

import kotlin.ranges.RangesKt;

/** Kotlin's coerceIn (kotlin.ranges.RangesKt) under the callers' name. */
public final class MathUtil {
    private MathUtil() {}

    public static int coerceIn(int value, int min, int max) {
        return RangesKt.coerceIn(value, min, max);
    }
}
