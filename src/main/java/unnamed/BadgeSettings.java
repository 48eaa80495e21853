/*
 * Holds badge appearance and counter settings as public mutable fields and flattens them into an
 * Android Parcel. The no-argument constructor seeds non-zero defaults, while the int constructor
 * leaves every field at its Java default. writeToParcel emits the fields in one fixed sequence
 * that doesn't follow their declaration order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class BadgeSettings implements Parcelable {

    /**
     * Reading is handed to a TypedCreator selected by the byte 5; whatever it reads must consume
     * values in exactly the sequence writeToParcel emits them.
     */
    public static final Parcelable.Creator<BadgeSettings> CREATOR = new TypedCreator((byte) 5);

    public int colorMode;

    /**
     * These are boxed, so each may be null; writeSerializable writes a null just as it writes a
     * value.
     */
    public Integer primaryColor;
    public Integer accentColor;
    public Integer surfaceColor;
    public Integer textColor;
    public Integer hintColor;
    public Integer iconColor;
    public Integer dividerColor;
    public int alpha;

    public Integer width;
    public Integer height;
    public Integer padding;
    public Integer margin;
    public Integer radius;
    public Integer elevation;
    public Integer offset;
    public Integer badgeColor;
    public Integer badgeWidth;
    public Integer badgeHeight;
    public Boolean visible;
    public Locale locale;
    public Boolean autoHide;

    public String text;
    public int maxCount;
    public int minCount;
    public int displayCount;
    public String label;
    public String tooltip;

    public int gravity;
    public int orientation;

    /**
     * Seeds defaults: alpha 255 is the top of the 0 to 255 alpha range, the three counters start
     * at -2, and visible starts TRUE; all other fields stay null or 0.
     */
    public BadgeSettings() {
        alpha = 255;
        maxCount = -2;
        minCount = -2;
        displayCount = -2;
        visible = Boolean.TRUE;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Parcels are read by position, so this order is the wire format, not the declaration
        // order (text comes right after alpha, and gravity comes before the dimensions); inserting
        // or reordering a write shifts every later value.
        dest.writeInt(colorMode);
        dest.writeSerializable(primaryColor);
        dest.writeSerializable(accentColor);
        dest.writeSerializable(surfaceColor);
        dest.writeSerializable(textColor);
        dest.writeSerializable(hintColor);
        dest.writeSerializable(iconColor);
        dest.writeSerializable(dividerColor);
        dest.writeInt(alpha);
        dest.writeString(text);
        dest.writeInt(maxCount);
        dest.writeInt(minCount);
        dest.writeInt(displayCount);
        dest.writeString(label != null ? label.toString() : null);
        dest.writeString(tooltip != null ? tooltip.toString() : null);
        dest.writeInt(gravity);
        dest.writeSerializable(width);
        dest.writeSerializable(height);
        dest.writeSerializable(padding);
        dest.writeSerializable(margin);
        dest.writeSerializable(radius);
        dest.writeSerializable(elevation);
        dest.writeSerializable(offset);
        dest.writeSerializable(badgeColor);
        dest.writeSerializable(badgeWidth);
        dest.writeSerializable(badgeHeight);
        dest.writeSerializable(visible);
        dest.writeSerializable(locale);
        dest.writeSerializable(autoHide);
    }

    /**
     * Skips every default the no-argument constructor sets, so alpha and the counters are 0 and
     * visible is null.
     */
    public BadgeSettings(int unused) {}
}
