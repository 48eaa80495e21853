/* Stands in for Google Mobile Ads' internal client API entry point; nothing here runs in this app. */
package com.google.android.gms.ads.internal

class ClientApi
