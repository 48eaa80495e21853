/*
 * Parcelable pair of a label and a count, rebuilt from a Parcel through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TitledCount implements Parcelable {
    public static final Parcelable.Creator<TitledCount> CREATOR = new TitledCountCreator((byte) 6);
    public String label;
    public int count;

    public TitledCount(String label, int count) {
        this.label = label;
        this.count = count;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Written as a string and then an int; CREATOR must read them back in that order.
        dest.writeString(this.label);
        dest.writeInt(this.count);
    }

    public TitledCount() {
    }
}
