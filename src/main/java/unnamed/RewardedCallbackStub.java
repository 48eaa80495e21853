/*
 * Receives rewarded-ad callbacks over Binder under the given interface descriptor and forwards
 * each one to the AdLoadCallback held by delegate.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.ads.internal.client.zze;

public final class RewardedCallbackStub extends BinderStub implements RewardedRtbCallback {
    public final RewardedLoadRequest delegate;

    public RewardedCallbackStub(RtbAdapter adapter, RewardedLoadRequest delegate) {
        super("com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
        this.delegate = delegate;
    }

    @Override // unnamed.RewardedRtbCallback
    public final void onAdFailed(zze error) {
        ((RtbLoadCallback) this.delegate.callback).onFailure(error);
    }

    @Override // unnamed.BinderStub
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Codes 2, 3 and 4 call zze, zzf and onAdFailed; any other code returns false to mark it
        // unhandled. checkDone runs after the arguments are read and before the callback, and each
        // handled call writes an empty no-exception reply.
        if (code != 2) {
            if (code != 3) {
                if (code != 4) {
                    return false;
                }
                zze error = (zze) ParcelUtils.readParcelable(data, zze.CREATOR);
                ParcelUtils.enforceNoDataAvail(data);
                onAdFailed(error);
            } else {
                String readString = data.readString();
                ParcelUtils.enforceNoDataAvail(data);
                zzf(readString);
            }
        } else {
            zze();
        }
        reply.writeNoException();
        return true;
    }

    @Override // unnamed.RewardedRtbCallback
    public final void zze() {
        ((RtbLoadCallback) this.delegate.callback).zzj();
    }

    /**
     * Forwards the received string to onFailureWithCode with code 0.
     */
    @Override // unnamed.RewardedRtbCallback
    public final void zzf(String str) {
        ((RtbLoadCallback) this.delegate.callback).onFailureWithCode(0, str);
    }
}
