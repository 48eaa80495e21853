/*
 * Carries a label and two string arrays across an Android Parcel, writing each one as a numbered
 * field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableStringArrays extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableStringArrays> CREATOR = new ParcelCreator((byte) 11);
    public final String[] names;
    public final String[] values;
    public final String label;

    public ParcelableStringArrays(String label, String[] names, String[] values) {
        this.label = label;
        this.names = names;
        this.values = values;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here must be passed back to finishObjectHeader, so every field
        // write stays between the two calls; the numbers 1 to 3 tag the label, names and values.
        int headerPosition = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeString(parcel, 1, this.label);
        ParcelWriter.writeStringArray(parcel, 2, this.names);
        ParcelWriter.writeStringArray(parcel, 3, this.values);
        ParcelWriter.finishObjectHeader(headerPosition, parcel);
    }
}
