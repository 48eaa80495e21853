/* Stand-in for the Unity Ads SDK, package com.unity3d.services.banners (see BannerView.java). */
package com.unity3d.services.banners

class BannerErrorInfo(val errorMessage: String)

class UnityBannerSize(val width: Int, val height: Int)
