/* Stand-in for the Unity Ads SDK interface of this name (see UnityAds.kt). */
package com.unity3d.ads;

public interface IUnityAdsInitializationListener {
    void onInitializationComplete();
    void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message);
}
