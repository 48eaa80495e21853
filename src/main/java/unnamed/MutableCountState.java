package unnamed;

/** Kotlin's Ref.IntRef (a count shared between a lambda and its caller) under the callers' name. */
public final class MutableCountState {
    public int count;
}
