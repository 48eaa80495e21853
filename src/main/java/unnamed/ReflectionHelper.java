/*
 * Thin subclass passing cls straight to MethodResolver; may throw NoSuchMethodException.
 */
package unnamed;

public final class ReflectionHelper extends MethodResolver {
    public ReflectionHelper(Class cls) throws NoSuchMethodException {
        super(cls);
    }
}
