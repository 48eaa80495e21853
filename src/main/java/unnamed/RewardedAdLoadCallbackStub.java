/*
 * Binder stub for the rewarded-ad load callback descriptor. dispatchTransaction decodes incoming
 * transactions by code and forwards them to callback methods that subclasses implement.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public abstract class RewardedAdLoadCallbackStub extends BinderStub implements RewardedAdLoadCallback2 {
    public RewardedAdLoadCallbackStub() {
        super("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdLoadCallback");
    }

    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Code 1 carries no data, code 2 an int error code and code 3 a parcelable error. Unknown
        // codes return false without writing a reply.
        switch(code) {
            case 1:
                this.onAdLoaded();
                break;
            case 2:
                int errorCode = data.readInt();
                ParcelUtils.enforceNoDataAvail(data);
                this.onAdFailedToLoad(errorCode);
                break;
            case 3:
                zze error = (zze)ParcelUtils.readParcelable(data, zze.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                this.onAdFailedToLoadWithError(error);
                break;
            default:
                return false;
        }

        // Written only after a handled call, so the caller reads a success header before any
        // further reply data.
        reply.writeNoException();
        return true;
    }
}
