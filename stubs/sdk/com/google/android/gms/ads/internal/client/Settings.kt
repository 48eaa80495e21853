/* Stands in for Google Mobile Ads' internal request-settings parcel (zzx) that TypedHolder2's request info carries. */
package com.google.android.gms.ads.internal.client

class zzx
