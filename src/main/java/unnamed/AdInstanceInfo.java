/*
 * Builds an ad instance description from a JSON object. The flattened JSON becomes params, and the
 * ad unit, the optional user id and the optional banner size go into extras.
 */
package unnamed;

import java.util.HashMap;

import org.json.JSONObject;

public final class AdInstanceInfo {
  public final String name;
  public final HashMap params;
  public final HashMap extras;

  public AdInstanceInfo(String name, HashMap params, HashMap extras) {
    this.name = name;
    this.params = params;
    this.extras = extras;
  }

  public static AdInstanceInfo create(JSONObject json, AdUnitConfig adUnit, String userId, BannerAdSize bannerSize) {
    HashMap extras = new HashMap();
    extras.put("adUnit", adUnit);
    if (userId != null) {
      extras.put("userId", userId);
    }
    if (bannerSize != null) {
      extras.put("bannerSize", bannerSize.getSize());
    }

    HashMap flattenedParams = ResourceUtils.toHashMap(json);
    // The name is always null when built through this factory.
    return new AdInstanceInfo(null, flattenedParams, extras);
  }

  public final Integer getInstanceType() {
    // Throws ClassCastException if instanceType holds a non-Integer, and returns null when the key
    // is absent.
    return (Integer)this.params.get("instanceType");
  }
}
