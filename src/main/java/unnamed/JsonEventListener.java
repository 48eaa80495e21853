/*
 * Receives named events carrying either a JSON object or a string value.
 */
package unnamed;

import org.json.JSONObject;

public interface JsonEventListener {
   void onJsonEvent(String event, JSONObject data);

   void zza(String message);

   void onStringEvent(String event, String value);
}
