/*
 * Parcelable that pairs a version number with a list and writes them as two numbered fields inside
 * an object header.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ItemListParcelable extends AbstractParcelable {

    public static final Parcelable.Creator<ItemListParcelable> CREATOR
        = new ParcelCreator((byte) 28);

    public final int version;
    public List items;

    public ItemListParcelable(int version, List items) {
        this.version = version;
        this.items   = items;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // The header position is kept so finishObjectHeader can close the object after field 1 (a
        // 4-byte int) and field 2 (the list) are written.
        int headerPos = ParcelWriter.beginObjectHeader(20293, dest);
        ParcelWriter.writeHeader(dest, 1, 4);
        dest.writeInt(this.version);
        ParcelWriter.writeList(dest, 2, this.items);
        ParcelWriter.finishObjectHeader(headerPos, dest);
    }
}
