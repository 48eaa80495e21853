/*
 * Receives named events, either as a parameter map or as a JSON object.
 */
package unnamed;

import java.util.Map;

import org.json.JSONObject;

public interface JsonEventSink {
    void logEvent(String eventName, Map params);

    void logJsonEvent(String eventName, JSONObject params);
}
