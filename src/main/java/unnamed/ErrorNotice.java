/*
 * Notice built from an error message, with the other base fields fixed at null, false and 1.
 */
package unnamed;

public final class ErrorNotice extends NoticeBase {

    public ErrorNotice(String errorMessage) {
        super(errorMessage, null, false, 1);
    }
}
