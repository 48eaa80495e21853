/*
 * Unchecked exception that keeps an int code along with its message and cause.
 */
package unnamed;

public final class ErrorWithCode extends RuntimeException {
    public final int code;

    public ErrorWithCode(int code, Exception cause, String message) {
        super(message, cause);
        this.code = code;
    }
}
