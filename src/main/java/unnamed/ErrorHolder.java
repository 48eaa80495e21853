package unnamed;

/** Kotlin's Ref.ObjectRef (a value shared between a lambda and its caller) under the callers' name. */
public final class ErrorHolder {
    public Object value;
}
