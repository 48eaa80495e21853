/*
 * Builds a defaults JSONObject that maps each of four keys to one string from StringFog.decrypt,
 * alongside an empty payload object, an empty entries list and six string fields set once in the
 * constructor.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonPayloadBuilder {
    public static final String FIRST_CONSTANT = StringFog.decrypt("", "");
    public static final String SECOND_CONSTANT = StringFog.decrypt("", "");
    public static final String THIRD_CONSTANT = StringFog.decrypt("", "");
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws UnsupportedOperationException
     * and only set works.
     */
    public final List knownValues = Arrays.asList(new String[]{StringFog.decrypt("", ""), StringFog.decrypt("", ""), ""});
    public final ArrayList entries = new ArrayList<>();
    public final String firstField;
    public final String secondField;
    public final String thirdField;
    public final String fourthField;
    public final String fifthField;
    public final String sixthField;
    public JSONObject payload;
    public final JSONObject defaults;

    public JsonPayloadBuilder() {
        List defaultKeys = Arrays.asList(new String[]{StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", ""),
                StringFog.decrypt("", "")});
        firstField = StringFog.decrypt("", "");
        secondField = StringFog.decrypt("", "");
        thirdField = StringFog.decrypt("", "");
        fourthField = StringFog.decrypt("", "");
        fifthField = StringFog.decrypt("", "");
        sixthField = StringFog.decrypt("", "");
        // The result of this call is discarded.
        StringFog.decrypt("", "");
        // payload is non-final and starts empty, so other code may replace it; defaults is final
        // and is filled below.
        payload = new JSONObject();
        defaults = new JSONObject();
        try {
            // If two keys are equal, put overwrites the earlier entry and defaults ends up with
            // fewer than four entries.
            for (String key : (List<String>) defaultKeys) {
                defaults.put(key, StringFog.decrypt("", ""));
            }
        } catch (JSONException e) {
        }
    }
}
