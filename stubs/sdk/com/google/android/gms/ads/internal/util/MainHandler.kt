/* Stands in for Google Mobile Ads' internal main-thread handler holder (zzs.zza). */
package com.google.android.gms.ads.internal.util

import android.os.Handler
import android.os.Looper

object zzs {
    @JvmField val zza = Handler(Looper.getMainLooper())
}
