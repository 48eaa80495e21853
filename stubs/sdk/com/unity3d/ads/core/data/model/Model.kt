/* Stands in for Unity Ads' internal ad model type that the app's merged dispatchers cast to. */
package com.unity3d.ads.core.data.model

class AdObject
