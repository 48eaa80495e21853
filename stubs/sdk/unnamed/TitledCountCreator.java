/*
 * Stands in for an unidentified library's creator of its label-and-count parcelable (merged copy:
 * TitledCount, kind 6), reading back what TitledCount.writeToParcel writes. Called members only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TitledCountCreator implements Parcelable.Creator<TitledCount> {
    public TitledCountCreator(byte kind) {
    }

    @Override
    public TitledCount createFromParcel(Parcel in) {
        return new TitledCount(in.readString(), in.readInt());
    }

    @Override
    public TitledCount[] newArray(int size) {
        return new TitledCount[size];
    }
}
