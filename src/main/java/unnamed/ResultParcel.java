/*
 * Parcelable result with a session token, two flags, a mode and two optional int arrays.
 * writeToParcel writes them as numbered fields 1 to 6 inside one outer object header. CREATOR is
 * an IndexedCreator with kind 6.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultParcel extends AbstractParcelable {
   public static final Parcelable.Creator<ResultParcel> CREATOR = new IndexedCreator((byte)6);
   public final Token sessionToken;
   public final boolean flagOne;
   public final boolean flagTwo;
   public final int[] firstIds;
   public final int mode;
   public final int[] secondIds;

   public ResultParcel(Token sessionToken, boolean flagOne, boolean flagTwo, int[] firstIds, int mode, int[] secondIds) {
      this.sessionToken = sessionToken;
      this.flagOne = flagOne;
      this.flagTwo = flagTwo;
      this.firstIds = firstIds;
      this.mode = mode;
      this.secondIds = secondIds;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      // The returned header position is closed by the matching finish call at the end, so the
      // begin and finish calls must pair up.
      int header = ParcelWriter.beginObjectHeader(20293, parcel);
      ParcelWriter.writeParcelable(parcel, 1, this.sessionToken, flags);
      // Each fixed-size field gets a header with its field number and length 4; booleans go out as
      // the ints 1 or 0.
      ParcelWriter.writeHeader(parcel, 2, 4);
      parcel.writeInt(this.flagOne ? 1 : 0);
      ParcelWriter.writeHeader(parcel, 3, 4);
      parcel.writeInt(this.flagTwo ? 1 : 0);
      // A null array is skipped entirely, so field 4 is absent rather than written as empty.
      if (this.firstIds != null) {
         int firstHeader = ParcelWriter.beginObjectHeader(4, parcel);
         parcel.writeIntArray(this.firstIds);
         ParcelWriter.finishObjectHeader(firstHeader, parcel);
      }

      ParcelWriter.writeHeader(parcel, 5, 4);
      parcel.writeInt(this.mode);
      // As with field 4, a null array leaves field 6 out.
      if (this.secondIds != null) {
         int secondHeader = ParcelWriter.beginObjectHeader(6, parcel);
         parcel.writeIntArray(this.secondIds);
         ParcelWriter.finishObjectHeader(secondHeader, parcel);
      }

      ParcelWriter.finishObjectHeader(header, parcel);
   }
}
