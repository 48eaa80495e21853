/*
 * Stands in for Google Mobile Ads' internal response-info parcels (zzdx, zzea, zzt) that the app's merged
 * ad classes pass around. Nothing here runs in this app.
 */
package com.google.android.gms.ads.internal.client

open class zzdx

class zzea

class zzt
