/* Stands in for Google Play services' App Set ID result type that the app's merged dispatchers cast to. */
package com.google.android.gms.appset

class AppSetIdInfo
