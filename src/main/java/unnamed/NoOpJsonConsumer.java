/*
 * A shared consumer that casts each input to JSONObject and keeps nothing, so an input of another
 * type throws ClassCastException.
 */
package unnamed;

import org.json.JSONObject;

public final class NoOpJsonConsumer implements ResultConsumer {
    public static final NoOpJsonConsumer INSTANCE = new NoOpJsonConsumer();

    @Override
    public final void accept(Object obj) {
        JSONObject result = (JSONObject) obj;
    }
}
