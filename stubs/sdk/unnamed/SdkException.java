/*
 * Stands in for an unidentified library's checked exception with a message, the base of the merged
 * MessageException. Called members only.
 */
package unnamed;

public class SdkException extends Exception {
    public SdkException(String message) {
        super(message);
    }
}
