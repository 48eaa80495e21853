/*
 * Gathers list entries from two JSON sources into one ArrayList. It first reads the array stored
 * in the builder's payload under the builder's sixthField name, then appends the array stored in
 * this collector's data object under a fixed key. A source without such an array contributes
 * nothing.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonListCollector extends CollectorBase {
   public static final String KEY_PRIMARY = StringFog.decrypt("", "");
   public static final String KEY_SECONDARY = StringFog.decrypt("", "");
   public static final String KEY_TERTIARY = StringFog.decrypt("", "");
   public static final String KEY_QUATERNARY = StringFog.decrypt("", "");
   public final String primaryKey = StringFog.decrypt("", "");
   public final String secondaryKey = StringFog.decrypt("", "");

   public JsonListCollector(JsonPayloadBuilder builder) {
      this.builder = builder;
   }

   public final ArrayList collectAll() {
      JsonPayloadBuilder builder = (JsonPayloadBuilder) this.builder;
      JSONObject builtObject = builder.payload;
      String name = builder.sixthField;
      ArrayList list = new ArrayList<>();
      String tag = ContainerSizeResolver.TAG;
      // optJSONArray returns null when the name is missing or not mapped to an array, so the list
      // stays empty in that case.
      JSONArray array = builtObject.optJSONArray(name);
      if (array != null) {
         list = ContainerSizeResolver.toList(array);
      }

      JSONObject data;
      // data is read under this object's lock; the object read here must not be null, or
      // optJSONArray throws a NullPointerException.
      synchronized (this) {
         data = (JSONObject) this.data;
      }

      String key = StringFog.decrypt("", "");
      ArrayList empty = new ArrayList<>();
      JSONArray extra = data.optJSONArray(key);
      // The payload entries come first and the data entries follow; duplicates are not removed.
      list.addAll(extra != null ? ContainerSizeResolver.toList(extra) : empty);
      return list;
   }
}
