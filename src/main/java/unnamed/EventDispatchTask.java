/*
 * Sends a named analytics event in the background. Each registered interceptor can first add
 * fields to the event's parameters. The session id and timestamp are then moved out of the
 * parameters into a separate meta object. The router's dispatcher receives the event, with a
 * callback bound to the router and the event name. The caller's params object is changed in place.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class EventDispatchTask extends BackgroundTask2 {

    public final EventRouter listeners;
    public final String eventName;
    public final JSONObject params;

    public EventDispatchTask(EventRouter listeners, String eventName, JSONObject params) {
        this.listeners = listeners;
        this.eventName = eventName;
        this.params = params;
    }

    @Override
    public final void execute() {
        EventRouter listeners = this.listeners;
        String name = this.eventName;
        JSONObject payload = this.params;
        // This call only forces a NullPointerException if the router is null.
        listeners.getClass();
        // Iterating over a copy means interceptors added or removed during intercept calls cannot
        // break this loop.
        Iterator iterator = new HashSet(listeners.interceptors).iterator();
        while (iterator.hasNext()) {
            JSONObject intercepted = ((EventInterceptor) iterator.next()).intercept(name, payload);
            if (intercepted != null) {
                // Results from the interceptors are merged one after another into the same
                // payload, so a later interceptor sees fields added by earlier ones.
                JsonUtils.merge(payload, intercepted, false);
            }
        }
        JSONObject meta = new JSONObject();
        try {
            // remove returns null for a missing key, and put with a null value stores nothing, so
            // a missing key stays missing in meta.
            meta.put(AdQualityKeys.SESSION_ID, payload.remove(AdQualityKeys.SESSION_ID));
            meta.put(AdQualityKeys.TIMESTAMP, payload.remove(AdQualityKeys.TIMESTAMP));
        } catch (JSONException ignored) {
        }
        listeners.dispatcher.dispatch(name, payload, meta, new EventDispatchCallback(listeners, name));
    }
}
