/*
 * Parcelable settings record holding app and session ids, four booleans and two string lists,
 * written as numbered fields 2 through 9 between an object header and its finish call.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ParcelableConfig extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableConfig> CREATOR = new ParcelCreator((byte) 25);
    public final String appId;
    public final boolean autoplay;
    public final boolean debug;
    public final boolean enabled;
    public final List extras;
    public final List keywords;
    public final boolean muted;
    public final String sessionId;

    public ParcelableConfig(String appId, String sessionId, boolean enabled, boolean debug, List keywords, boolean autoplay, boolean muted, List extras) {
        this.appId = appId;
        this.sessionId = sessionId;
        this.enabled = enabled;
        this.debug = debug;
        this.keywords = keywords;
        this.autoplay = autoplay;
        this.muted = muted;
        // A null extras list becomes an empty ArrayList, so extras is never null; keywords is
        // stored as given and may be null.
        this.extras = extras == null ? new ArrayList() : extras;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        int start = ParcelWriter.beginObjectHeader(20293, out);
        ParcelWriter.writeString(out, 2, this.appId);
        ParcelWriter.writeString(out, 3, this.sessionId);
        // Each boolean is written as a field header with its id and size 4, then an int of 1 or 0;
        // for example, enabled=true writes the header (4, 4) and then 1.
        ParcelWriter.writeHeader(out, 4, 4);
        out.writeInt(this.enabled ? 1 : 0);
        ParcelWriter.writeHeader(out, 5, 4);
        out.writeInt(this.debug ? 1 : 0);
        // keywords is passed to the writer as given, even when the constructor received null.
        ParcelWriter.writeStringList(out, 6, this.keywords);
        ParcelWriter.writeHeader(out, 7, 4);
        out.writeInt(this.autoplay ? 1 : 0);
        ParcelWriter.writeHeader(out, 8, 4);
        out.writeInt(this.muted ? 1 : 0);
        ParcelWriter.writeStringList(out, 9, this.extras);
        ParcelWriter.finishObjectHeader(start, out);
    }
}
