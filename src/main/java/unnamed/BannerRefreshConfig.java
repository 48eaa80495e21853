/*
 * Reads banner settings from a JSON object once, in the constructor, and falls back to a default
 * for each field whose key is missing; any failure is rethrown unchecked.
 */
package unnamed;

import java.util.List;

import org.json.JSONObject;

public final class BannerRefreshConfig {
    public final int refreshInterval;
    public final boolean enabled;
    public final long visibilityCheckerInterval;
    public final float maxScreenHeightPercentage;
    public final List adaptiveFallbackSizes;

    public BannerRefreshConfig(JSONObject jSONObject) {
        try {
            // A bannerRefreshConfig that is missing or not an object yields null, so each value
            // below takes its default.
            JSONObject refreshConfig = jSONObject.has("bannerRefreshConfig") ? jSONObject.optJSONObject("bannerRefreshConfig") : null;
            this.refreshInterval = refreshConfig != null ? refreshConfig.optInt("refreshInterval", 25000) : 25000;
            this.enabled = refreshConfig != null ? refreshConfig.optBoolean("enabled", true) : true;
            // Falls back to the refresh interval when absent or JSON null, e.g. refreshInterval
            // 30000 with no checker key gives 30000 here too.
            this.visibilityCheckerInterval = refreshConfig != null && refreshConfig.has("visibilityCheckerInterval")
                    && !refreshConfig.isNull("visibilityCheckerInterval") ? refreshConfig.optLong("visibilityCheckerInterval") : this.refreshInterval;
            // A whole percentage read with optInt: 20 gives 0.2, 12.5 is truncated to 12 and gives
            // 0.12, and a missing key gives 0.15.
            this.maxScreenHeightPercentage = jSONObject.has("maxScreenHeightPercentage") ? jSONObject.optInt("maxScreenHeightPercentage") / 100.0f : 0.15f;
            // A key that is present but not an array makes getJSONArray throw JSONException, which
            // the catch rethrows unchecked.
            this.adaptiveFallbackSizes = jSONObject.has("adaptiveFallbackSizes") ? JsonArrays.toList(jSONObject.getJSONArray("adaptiveFallbackSizes")) : kotlin.collections.CollectionsKt.listOf(new String[]{"BANNER", "LEADERBOARD"});
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates
        // as is; the RuntimeException return type only lets callers write throw, which also ends
        // the constructor before any final field is left unset.
        throw (T) thrown;
    }
}
