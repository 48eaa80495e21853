/*
 * Stands in for Google Mobile Ads' internal client parcels that the SDK classes of package unnamed pass over
 * binder: the ad error (zze), the ad request (zzm), the ad size (zzr), the ad-info request (zzbu), the
 * video options (zzfw) and an adapter's response info (zzv).
 * Nothing is ever read back in this app.
 */
package com.google.android.gms.ads.internal.client

import android.os.Parcel
import android.os.Parcelable

class zze() : Parcelable {
    constructor(code: Int, message: String?, domain: String?, cause: zze?, info: Any?) : this()
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
    fun zza() = com.google.android.gms.ads.AdError(0, "")

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<zze> {
            override fun createFromParcel(source: Parcel) = zze()
            override fun newArray(size: Int) = arrayOfNulls<zze>(size)
        }
    }
}

class zzm : Parcelable {
    @JvmField val zzy = 0
    @JvmField val zzm: android.os.Bundle? = null
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

class zzr : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

class zzbu

class zzfw(@JvmField val options: com.google.android.gms.ads.VideoOptions?) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
}

class zzv(@JvmField val zza: String?, @JvmField var zzb: Long, @JvmField var zzc: zze?, @JvmField val zzd: android.os.Bundle?,
    @JvmField val zze: String?, @JvmField val zzf: String?, @JvmField val zzg: String?, @JvmField val zzh: String?)
