/*
 * Single-method interface returning a Google Mobile Ads zzea object.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzea;

public interface LifecycleHook {
    zzea getResponseInfo();
}
