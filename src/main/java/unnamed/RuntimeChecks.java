package unnamed;

import kotlin.UninitializedPropertyAccessException;

/** Kotlin's lateinit check failure under the name the decompiled callers use. */
public class RuntimeChecks {
    protected RuntimeChecks() {}

    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }
}
