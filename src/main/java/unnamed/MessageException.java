/*
 * Exception that only carries a message, passed straight to SdkException.
 */
package unnamed;

public final class MessageException extends SdkException {
    public MessageException(String str) {
        super(str);
    }
}
