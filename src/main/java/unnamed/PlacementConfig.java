/*
 * Parses an ad configuration JSON into three parts: placements keyed by placementName, a default
 * placement built from the whole root object, and ad units keyed by their JSON keys. Both maps
 * keep JSON order through LinkedHashMap. Any JSON error during parsing is rethrown unchanged and
 * unchecked through sneakyThrow.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlacementConfig {
  public final Map adUnits;
  public final AdPlacementInfo defaultConfig;
  public final LinkedHashMap placementsByName;

  public PlacementConfig(JSONObject configJson) {
    try {
      JSONArray placementsArray = configJson.optJSONArray("placements");
      Map accumulator = new LinkedHashMap();
      if (placementsArray != null) {
        int length = placementsArray.length();
        for (int i = 0; i < length; i++) {
          JSONObject placementJson = placementsArray.getJSONObject(i);
          // Placements with equal names, including ones with no name, collapse into one entry, and
          // the last one wins.
          String placementName = placementJson.optString("placementName");
          accumulator.put(placementName, new AdPlacementInfo(placementJson));
        }
      }
      this.placementsByName = (LinkedHashMap) accumulator;
      this.defaultConfig = new AdPlacementInfo(configJson);
      JSONObject adUnitsJson = configJson.optJSONObject("adUnits");
      if (adUnitsJson != null) {
        kotlin.sequences.Sequence keys = kotlin.sequences.SequencesKt.asSequence(adUnitsJson.keys());
        LinkedHashMap map = new LinkedHashMap();
        Iterator it = keys.iterator();
        while (it.hasNext()) {
          Object key = it.next();
          // getJSONObject throws if a value under adUnits is not an object, which aborts the whole
          // constructor.
          JSONObject value = adUnitsJson.getJSONObject((String) key);
          map.put(key, new AdPlacementInfo(value));
        }
        this.adUnits = map;
        return;
      }
      // Without an adUnits object the field is an empty read-only map.
      this.adUnits = kotlin.collections.MapsKt.emptyMap();
    } catch (Throwable th) {
      throw sneakyThrow(th);
    }
  }

  // Rethrows checked JSON exceptions without declaring them.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
