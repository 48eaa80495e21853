/*
 * Carries native ad request options across a Parcel and converts them into the newer nativead
 * builder. One constructor adapts the older NativeAdOptions and stamps version 4.
 * toNativeAdOptions reads version to decide which fields reach the builder. writeToParcel writes
 * every field under a fixed numeric id, so a reader can recognize each one regardless of version.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.internal.client.zzfw;

public final class ParcelableNativeAdOptions extends AbstractParcelable {
    public static final Parcelable.Creator<ParcelableNativeAdOptions> CREATOR = new ParcelCreator((byte) 10);
    /**
     * version decides which fields toNativeAdOptions applies; the adapting constructor always sets
     * 4.
     */
    public final int version;
    public final boolean returnUrlsForImageAssets;
    public final int imageOrientation;
    public final boolean requestMultipleImages;
    public final int adChoicesPlacement;
    public final zzfw videoOptions;
    public final boolean requestCustomMuteThisAd;
    public final int mediaAspectRatio;
    public final boolean useCustomClickGestureDirection;
    public final int clickGestureDirection;
    public final int gestureMode;

    public ParcelableNativeAdOptions(NativeAdOptions nativeAdOptions) {
        // Takes every field it can from the older options and sets version 4. Click gesture
        // direction 0, custom direction off and gestureMode 0 are filled in as constants.
        this(4, nativeAdOptions.shouldReturnUrlsForImageAssets(), nativeAdOptions.getImageOrientation(), nativeAdOptions.shouldRequestMultipleImages(), nativeAdOptions.getAdChoicesPlacement(), nativeAdOptions.getVideoOptions() != null ? new zzfw(nativeAdOptions.getVideoOptions()) : null, nativeAdOptions.zza(), nativeAdOptions.getMediaAspectRatio(), 0, false, 0);
    }

    public static com.google.android.gms.ads.nativead.NativeAdOptions toNativeAdOptions(ParcelableNativeAdOptions parcelableNativeAdOptions) {
        int gestureMode;
        com.google.android.gms.ads.nativead.NativeAdOptions.Builder builder = new com.google.android.gms.ads.nativead.NativeAdOptions.Builder();
        // A null argument yields the builder's defaults.
        if (parcelableNativeAdOptions == null) {
            return builder.build();
        }
        // Versions build on each other. Version 2 sets AdChoices placement, image URLs and
        // multiple images. Version 3 adds video options, and version 4 also adds mute, aspect
        // ratio, click gesture direction and gestureMode. Any other version, such as 1, sets only
        // image URLs and multiple images. imageOrientation is never passed to the builder.
        int i2 = parcelableNativeAdOptions.version;
        if (i2 != 2) {
            if (i2 != 3) {
                if (i2 != 4) {
                    builder.setReturnUrlsForImageAssets(parcelableNativeAdOptions.returnUrlsForImageAssets);
                    builder.setRequestMultipleImages(parcelableNativeAdOptions.requestMultipleImages);
                    return builder.build();
                }
                builder.setRequestCustomMuteThisAd(parcelableNativeAdOptions.requestCustomMuteThisAd);
                builder.setMediaAspectRatio(parcelableNativeAdOptions.mediaAspectRatio);
                // The builder takes the direction first and the enable flag second, matching
                // parcel fields 9 and 10.
                builder.enableCustomClickGestureDirection(parcelableNativeAdOptions.clickGestureDirection, parcelableNativeAdOptions.useCustomClickGestureDirection);
                // Stored 0, 1, 2 map to builder values 1, 2, 3; anything else maps to 1.
                int i3 = parcelableNativeAdOptions.gestureMode;
                if (i3 != 0) {
                    if (i3 == 2) {
                        gestureMode = 3;
                    } else {
                        gestureMode = i3 == 1 ? 2 : 1;
                    }
                } else {
                    gestureMode = 1;
                }
                builder.zzi(gestureMode);
            }
            zzfw options = parcelableNativeAdOptions.videoOptions;
            // Video options are optional; null leaves the builder's default.
            if (options != null) {
                builder.setVideoOptions(new VideoOptions(options));
            }
        }
        builder.setAdChoicesPlacement(parcelableNativeAdOptions.adChoicesPlacement);
        builder.setReturnUrlsForImageAssets(parcelableNativeAdOptions.returnUrlsForImageAssets);
        builder.setRequestMultipleImages(parcelableNativeAdOptions.requestMultipleImages);
        return builder.build();
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Each int field gets a header with its id, 1 to 11, and payload size 4 before its value,
        // and booleans are written as 1 or 0.
        int r = ParcelWriter.beginObjectHeader(20293, parcel);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.version);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.returnUrlsForImageAssets ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.imageOrientation);
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(this.requestMultipleImages ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 5, 4);
        parcel.writeInt(this.adChoicesPlacement);
        // videoOptions is field 6 and goes through writeParcelable instead of a fixed 4-byte
        // header.
        ParcelWriter.writeParcelable(parcel, 6, this.videoOptions, i);
        ParcelWriter.writeHeader(parcel, 7, 4);
        parcel.writeInt(this.requestCustomMuteThisAd ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.mediaAspectRatio);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.clickGestureDirection);
        ParcelWriter.writeHeader(parcel, 10, 4);
        parcel.writeInt(this.useCustomClickGestureDirection ? 1 : 0);
        ParcelWriter.writeHeader(parcel, 11, 4);
        parcel.writeInt(this.gestureMode);
        // Closes the object header opened at r.
        ParcelWriter.finishObjectHeader(r, parcel);
    }

    public ParcelableNativeAdOptions(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages, int adChoicesPlacement, zzfw videoOptions, boolean requestCustomMuteThisAd, int mediaAspectRatio, int clickGestureDirection, boolean useCustomClickGestureDirection, int gestureMode) {
        this.version = version;
        this.returnUrlsForImageAssets = returnUrlsForImageAssets;
        this.imageOrientation = imageOrientation;
        this.requestMultipleImages = requestMultipleImages;
        this.adChoicesPlacement = adChoicesPlacement;
        this.videoOptions = videoOptions;
        this.requestCustomMuteThisAd = requestCustomMuteThisAd;
        this.mediaAspectRatio = mediaAspectRatio;
        this.useCustomClickGestureDirection = useCustomClickGestureDirection;
        this.clickGestureDirection = clickGestureDirection;
        this.gestureMode = gestureMode;
    }
}
