/*
 * Callback that receives one ResultValue per call to onResult.
 */
package unnamed;

public interface ResultListener {
    void onResult(ResultValue resultValue);
}
