/*
 * Declares a single no-argument, no-result callback named onEngineLoaded.
 */
package unnamed;

public interface AdCallbacks {
    void onEngineLoaded();
}
