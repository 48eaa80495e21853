/*
 * Parcelable wrapper that pairs an ad request with a tag string; writeToParcel writes them as
 * numbered fields inside an object header, and CREATOR is a ParcelCreator built with selector 22.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.internal.client.zzm;

public final class ParcelableAdRequest extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableAdRequest> CREATOR = new ParcelCreator((byte) 22);
    public final String tag;
    public final zzm adRequest;

    public ParcelableAdRequest(zzm adRequest, String tag) {
        this.adRequest = adRequest;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The value returned by beginObjectHeader must be passed to finishObjectHeader, so the two
        // calls must enclose every field write.
        int start = ParcelWriter.beginObjectHeader(20293, out);
        // Field ids 2 and 3 must match the ids the reading side expects.
        ParcelWriter.writeParcelable(out, 2, this.adRequest, flags);
        ParcelWriter.writeString(out, 3, this.tag);
        ParcelWriter.finishObjectHeader(start, out);
    }
}
