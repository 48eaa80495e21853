/*
 * Carries an ad unit id, slot, size and request across a Parcel as four numbered fields inside one
 * object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.client.zzr;

public final class AdRequestParcel extends AbstractParcelable {

    public static final Parcelable.Creator<AdRequestParcel> CREATOR = new ParcelCreator((byte) 26);
    public final String adUnitId;
    public final String adSlot;
    public final zzr adSize;
    public final zzm adRequest;

    public AdRequestParcel(String adUnitId, String adSlot, zzr adSize, zzm adRequest) {
        this.adUnitId = adUnitId;
        this.adSlot = adSlot;
        this.adSize = adSize;
        this.adRequest = adRequest;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The start returned here is handed to finishObjectHeader after the last field, so all
        // four writes must stay between these two calls. Nested parcelables receive the same
        // flags.
        int headerStart = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeString(dest, 1, this.adUnitId);
        ParcelWriter.writeString(dest, 2, this.adSlot);
        ParcelWriter.writeParcelable(dest, 3, this.adSize, flags);
        ParcelWriter.writeParcelable(dest, 4, this.adRequest, flags);
        ParcelWriter.finishObjectHeader(headerStart, dest);
    }
}
