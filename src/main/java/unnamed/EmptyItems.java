package unnamed;

import java.util.Collections;
import java.util.Set;

/** The shared empty set (Kotlin's EmptySet) under the callers' name. */
public final class EmptyItems {
    private EmptyItems() {}

    public static final Set<String> INSTANCE = Collections.emptySet();
}
