/*
 * IllegalStateException subtype that carries a message, so callers can catch it apart from other
 * state errors.
 */
package unnamed;

public final class InvalidStateException
extends IllegalStateException {
    public InvalidStateException(String string) {
        super(string);
    }
}
