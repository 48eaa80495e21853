/*
 * Stands in for Material's creator of a badge's saved state (merged copy: BadgeSettings, kind 5),
 * reading back what BadgeSettings.writeToParcel writes. Called members only.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

public final class TypedCreator implements Parcelable.Creator<BadgeSettings> {
    public TypedCreator(byte kind) {
    }

    @Override
    public BadgeSettings createFromParcel(Parcel in) {
        BadgeSettings s = new BadgeSettings(0);
        s.colorMode = in.readInt();
        s.primaryColor = (Integer) in.readSerializable(); s.accentColor = (Integer) in.readSerializable();
        s.surfaceColor = (Integer) in.readSerializable(); s.textColor = (Integer) in.readSerializable();
        s.hintColor = (Integer) in.readSerializable(); s.iconColor = (Integer) in.readSerializable();
        s.dividerColor = (Integer) in.readSerializable();
        s.alpha = in.readInt();
        s.text = in.readString();
        s.maxCount = in.readInt(); s.minCount = in.readInt(); s.displayCount = in.readInt();
        s.label = in.readString(); s.tooltip = in.readString();
        s.gravity = in.readInt();
        s.width = (Integer) in.readSerializable(); s.height = (Integer) in.readSerializable();
        s.padding = (Integer) in.readSerializable(); s.margin = (Integer) in.readSerializable();
        s.radius = (Integer) in.readSerializable(); s.elevation = (Integer) in.readSerializable();
        s.offset = (Integer) in.readSerializable(); s.badgeColor = (Integer) in.readSerializable();
        s.badgeWidth = (Integer) in.readSerializable(); s.badgeHeight = (Integer) in.readSerializable();
        s.visible = (Boolean) in.readSerializable();
        s.locale = (Locale) in.readSerializable();
        s.autoHide = (Boolean) in.readSerializable();
        return s;
    }

    @Override
    public BadgeSettings[] newArray(int size) {
        return new BadgeSettings[size];
    }
}
