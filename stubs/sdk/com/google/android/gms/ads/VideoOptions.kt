/* Stand-in for the Google Mobile Ads SDK, package com.google.android.gms.ads (see Ads.kt): video options, built from their parcel form. */
package com.google.android.gms.ads

import com.google.android.gms.ads.internal.client.zzfw

class VideoOptions(@JvmField val parcel: zzfw?)
