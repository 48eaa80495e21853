/*
 * Receives the outcome of an operation as a SuccessValue or an ErrorValue.
 */
package unnamed;

public interface ResultListener3 {
    void onSuccess(final SuccessValue p0);

    void onFailure(final ErrorValue p0);
}
