/*
 * Parcelable holding a string list and a list of ParcelableRecord items, which the Parcel
 * constructor reads back in the same order that writeToParcel writes them.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableLists implements Parcelable {
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(mStringArrayList);
        dest.writeTypedList(mParcelableArrayList);
    }

    public final ArrayList<String> mStringArrayList;
    public final ArrayList<ParcelableRecord> mParcelableArrayList;
    /**
     * Reads must follow the write order, strings first and then the typed records; swapping them
     * would misread the parcel.
     */
    public ParcelableLists(Parcel in) {
        mStringArrayList = in.createStringArrayList();
        mParcelableArrayList = in.createTypedArrayList(ParcelableRecord.CREATOR);
    }
    public static final Parcelable.Creator<ParcelableLists> CREATOR = new ParcelCreator((byte) 4);
    @Override
    public int describeContents() {
        return 0;
    }
}
