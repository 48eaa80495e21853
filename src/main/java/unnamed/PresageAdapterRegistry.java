/*
 * Registers the Presage ad network with its registry base. getComponents maps three keys to new
 * component objects. resolveClass maps key names to SDK classes, and the version lookups try a
 * reflective static call first and then a direct SDK call. Every key is produced by
 * StringFog.decrypt when the class initializes, so the values exist only at runtime.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;

public final class PresageAdapterRegistry extends AdNetworkRegistry {
    /**
     * All these constants are filled once during class initialization. resolveClass and
     * getComponents depend on them.
     */
    public static final String PRIMARY_COMPONENT_KEY = StringFog.decrypt("", "");
    public static final String SECONDARY_COMPONENT_KEY = StringFog.decrypt("", "");
    public static final String TERTIARY_COMPONENT_KEY = StringFog.decrypt("", "");
    public static final String INTERSTITIAL_ACTIVITY_KEY = StringFog.decrypt("", "");
    public static final String INTERSTITIAL_ACTIVITY_ALIAS_KEY = StringFog.decrypt("", "");
    public static final String UI_INTERSTITIAL_ACTIVITY_KEY = StringFog.decrypt("", "");
    public static final String UI_INTERSTITIAL_ACTIVITY_ALIAS_KEY = StringFog.decrypt("", "");
    public static final String OGURY_KEY = StringFog.decrypt("", "");
    public static final String PRESAGE_KEY = StringFog.decrypt("", "");
    public static final String PRESAGE_SDK_KEY = StringFog.decrypt("", "");
    public static final String PRESAGE_INTERSTITIAL_KEY = StringFog.decrypt("", "");
    public static final String PRESAGE_INTERSTITIAL_CALLBACK_KEY = StringFog.decrypt("", "");
    public static final String PRESAGE_OPTIN_VIDEO_KEY = StringFog.decrypt("", "");
    public static final String PRESAGE_OPTIN_VIDEO_CALLBACK_KEY = StringFog.decrypt("", "");
    public static final String REWARD_ITEM_KEY = StringFog.decrypt("", "");
    public static final String AD_CONFIG_KEY = StringFog.decrypt("", "");

    @Override // unnamed.AdNetworkRegistry
    public final HashMap getComponents() {
        // Each call builds a new map with new component instances, so callers share nothing
        // between calls.
        HashMap hashMap = new HashMap();
        PrimaryPresageComponent primaryComponent = new PrimaryPresageComponent();
        hashMap.put(PRIMARY_COMPONENT_KEY, primaryComponent);
        SecondaryPresageComponent secondaryComponent = new SecondaryPresageComponent();
        hashMap.put(SECONDARY_COMPONENT_KEY, secondaryComponent);
        TertiaryPresageComponent tertiaryComponent = new TertiaryPresageComponent();
        hashMap.put(TERTIARY_COMPONENT_KEY, tertiaryComponent);
        return hashMap;
    }

    // Keys are decoded at runtime, so the lookup matches on the hash first and then on the key itself.
    @Override // unnamed.AdNetworkRegistry
    public final Class resolveClass(String str) {
        // Each case constant must equal the hashCode of the decoded key it guards. A key whose
        // hash is not listed returns null, and a hash collision that fails equals also returns
        // null.
        switch (str.hashCode()) {
            case -2101347995:
                if (str.equals(AD_CONFIG_KEY)) {
                    return AdConfig.class;
                }
                return null;
            case -1907784110:
                if (str.equals(PRESAGE_OPTIN_VIDEO_KEY)) {
                    return PresageOptinVideo.class;
                }
                return null;
            case -1704786309:
                // The activity key and its alias resolve to the same class.
                if (str.equals(INTERSTITIAL_ACTIVITY_ALIAS_KEY)) {
                    return InterstitialActivity.class;
                }
                return null;
            case -938422005:
                if (str.equals(PRESAGE_SDK_KEY)) {
                    return PresageSdk.class;
                }
                return null;
            case -610604286:
                if (str.equals(REWARD_ITEM_KEY)) {
                    return RewardItem.class;
                }
                return null;
            case -126768170:
                if (str.equals(INTERSTITIAL_ACTIVITY_KEY)) {
                    return InterstitialActivity.class;
                }
                return null;
            case 76142724:
                if (str.equals(OGURY_KEY)) {
                    return Ogury.class;
                }
                return null;
            case 698887547:
                if (str.equals(PRESAGE_INTERSTITIAL_KEY)) {
                    return PresageInterstitial.class;
                }
                return null;
            case 1067648736:
                if (str.equals(PRESAGE_INTERSTITIAL_CALLBACK_KEY)) {
                    return PresageInterstitialCallback.class;
                }
                return null;
            case 1346371759:
                if (str.equals(PRESAGE_KEY)) {
                    return Presage.class;
                }
                return null;
            case 1871097647:
                if (str.equals(UI_INTERSTITIAL_ACTIVITY_ALIAS_KEY)) {
                    // These two cases break instead of returning. They continue past the switch to
                    // the io.presage.interstitial.ui InterstitialActivity, a different class from
                    // the one in cases -1704786309 and -126768170.
                    break;
                }
                return null;
            case 2109755994:
                if (str.equals(UI_INTERSTITIAL_ACTIVITY_KEY)) {
                    break;
                }
                return null;
            case 2128976055:
                if (str.equals(PRESAGE_OPTIN_VIDEO_CALLBACK_KEY)) {
                    return PresageOptinVideoCallback.class;
                }
                return null;
            default:
                return null;
        }
        // Reached only by the two UI interstitial keys above; every other path has already
        // returned.
        return io.presage.interstitial.ui.InterstitialActivity.class;
    }

    @Override // unnamed.AdNetworkRegistry
    public final String getAdsSdkVersion() {
        try {
            // Looks up a class by its decoded name and invokes its no-argument static method,
            // hence the null receiver, then casts the result to String. Any Exception, including a
            // missing class or method, falls back to the direct SDK call.
            return (String) Class.forName(StringFog.decrypt("", "")).getMethod(StringFog.decrypt("", ""), new Class[0]).invoke(null, new Object[0]);
        } catch (Exception unused) {
            try {
                // This fallback catches Throwable, so linkage errors from an absent SDK also end
                // in null instead of propagating.
                return PresageSdk.getAdsSdkVersion();
            } catch (Throwable unused2) {
                return null;
            }
        }
    }

    @Override // unnamed.AdNetworkRegistry
    public final String getVersionName() {
        String adsSdkVersion = getAdsSdkVersion();
        if (adsSdkVersion != null) {
            // split takes a regular expression and keeps the part before the first match. A
            // version with no match is returned whole.
            return adsSdkVersion.split(StringFog.decrypt("", ""))[0];
        }
        return null;
    }

    /**
     * The name is passed unchanged to the AdNetworkRegistry base.
     */
    public PresageAdapterRegistry(String str) {
        super(str);
    }
}
