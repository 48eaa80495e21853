/*
 * Java-callable wrappers over Kotlin's CollectionsKt: toList and toMutableList pass the items
 * straight through, and joinToString fills in Kotlin's default arguments itself.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's collection helpers (kotlin.collections.CollectionsKt) under the callers' name. */
public final class CollectionUtil {
    private CollectionUtil() {}

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> List<T> toMutableList(Iterable<? extends T> items) {
        return CollectionsKt.toMutableList(items);
    }

    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix,
                                          CharSequence postfix, Object unused, int defaultsMask) {
        // A null prefix or postfix becomes an empty string. Limit -1 joins every item, so the
        // "..." marker never appears. The mask and the extra Object are not read.
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix,
                postfix == null ? "" : postfix, -1, "...", null);
    }
}
