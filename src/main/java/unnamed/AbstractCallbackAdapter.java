/*
 * Gives every AdapterCallback method an empty body, so subclasses override only the start, pause,
 * resume or end events they need.
 */
package unnamed;

public abstract class AbstractCallbackAdapter implements AdapterCallback {
    @Override // unnamed.AdapterCallback
    public void onStart(CallbackSource source) {
    }

    @Override // unnamed.AdapterCallback
    public void onPause() {
    }

    @Override // unnamed.AdapterCallback
    public void onResume() {
    }

    @Override // unnamed.AdapterCallback
    public void onEnd(CallbackSource source) {
    }
}
