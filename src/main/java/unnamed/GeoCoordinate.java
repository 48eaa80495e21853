/*
 * Immutable latitude and longitude pair, range-checked on construction, with value equality and a
 * readable string form.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class GeoCoordinate implements CoordinateValue {

    public final float latitude;
    public final float longitude;

    public GeoCoordinate(float latitude, float longitude) {
        boolean valid;
        // Bounds are inclusive, so (90, -180) is accepted while (90.5, 0) makes checkArgument
        // throw IllegalArgumentException. NaN fails every comparison and is rejected too.
        if (latitude >= -90.0F && latitude <= 90.0F && longitude >= -180.0F && longitude <= 180.0F) {
            valid = true;
        } else {
            valid = false;
        }

        Preconditions.checkArgument(valid, "Invalid latitude or longitude");
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other != null && GeoCoordinate.class == other.getClass()) {
            GeoCoordinate coordinate = (GeoCoordinate) other;
            return this.latitude == coordinate.latitude && this.longitude == coordinate.longitude;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 527 is 17 × 31, so this is the usual 17/31 hash that combines both floats.
        return ((527 + Float.hashCode(this.latitude)) * 31) + Float.hashCode(this.longitude);
    }

    @Override
    public final String toString() {
        float latitude = this.latitude;
        float longitude = this.longitude;
        // 26 is the length of the two literals, 14 for "xyz: latitude=" plus 12 for ",
        // longitude=", so the builder starts at exactly the output size.
        StringBuilder sb = new StringBuilder(String.valueOf(latitude).length() + 26 + String.valueOf(longitude).length()).append("xyz: latitude=").append(latitude).append(", longitude=");
        sb.append(longitude);
        return sb.toString();
    }
}
