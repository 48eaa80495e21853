package unnamed;

/** A mutable slot that lambdas share (Kotlin's Ref.ObjectRef under the name the callers use). */
public final class ErrorHolder {
    public Object value;
}
