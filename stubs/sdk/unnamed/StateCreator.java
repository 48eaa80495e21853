/*
 * Stands in for Material's creator of CheckableImageButton's saved state (merged copy: CheckableSavedState,
 * kind 2). Called members only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class StateCreator implements Parcelable.Creator<CheckableSavedState> {
    public StateCreator(byte kind) {
    }

    @Override
    public CheckableSavedState createFromParcel(Parcel in) {
        return new CheckableSavedState(in);
    }

    @Override
    public CheckableSavedState[] newArray(int size) {
        return new CheckableSavedState[size];
    }
}
