/*
 * Callback interface that receives one CallbackEvent per handleEvent call.
 */
package unnamed;

public interface EventCallback {

    void handleEvent(CallbackEvent event);
}
