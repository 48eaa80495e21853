/*
 * Static forwards to kotlin.jvm.internal.Intrinsics; the private constructor stops instantiation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics checks under the callers' name. */
public final class KotlinChecks {
    private KotlinChecks() {}

    public static void throwUninitialized(String property) {
        Intrinsics.throwUninitializedPropertyAccessException(property);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, one null is not.
        return Intrinsics.areEqual(first, second);
    }
}
