/*
 * Holds a fixed AdapterStatus for the Google Mobile Ads SDK: the constructor sets the
 * initialization state, description and latency, and the three getters return them unchanged.
 * Nothing is checked, so a null state or description reaches callers as is.
 */
package unnamed;

import com.google.android.gms.ads.initialization.AdapterStatus;

public final class AdapterStatusImpl implements AdapterStatus {
    public final AdapterStatus.State initializationState;
    public final String description;
    public final int latency;

    public AdapterStatusImpl(AdapterStatus.State initializationState, String description, int latency) {
        this.initializationState = initializationState;
        this.description = description;
        this.latency = latency;
    }

    @Override
    public final String getDescription() {
        return this.description;
    }

    @Override
    public final AdapterStatus.State getInitializationState() {
        return this.initializationState;
    }

    @Override
    public final int getLatency() {
        return this.latency;
    }
}
