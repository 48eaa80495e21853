/*
 * Callback with a single argument-free method, onComplete, that returns nothing.
 */
package unnamed;

public interface CompletionListener {
    void onComplete();
}
