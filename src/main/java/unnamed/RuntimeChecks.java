package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** Kotlin's lateinit check failure under the name the decompiled callers use. */
public final class RuntimeChecks {
    private RuntimeChecks() {}

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
