/*
 * Holds a sequence number and a byte payload that can be written to a Parcel in a header-framed
 * layout. The static CREATOR reads instances back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableBlob extends AbstractParcelable {

    public static final Parcelable.Creator<ParcelableBlob> CREATOR = new ParcelCreator((byte) 0);

    public final int sequence;

    public final byte[] payload;

    public ParcelableBlob(int sequence, byte[] payload) {
        this.sequence = sequence;
        this.payload = payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // Field 1 holds the sequence as a 4-byte int and field 2 holds the payload. The object
        // header is closed last so it can cover both fields.
        int headerPosition = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.sequence);
        ParcelWriter.writeByteArray(parcel, 2, this.payload);
        ParcelWriter.finishObjectHeader(headerPosition, parcel);
    }
}
