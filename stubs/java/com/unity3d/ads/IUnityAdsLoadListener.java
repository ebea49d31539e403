package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' load listener (the ad network is not rebuilt here): told whether a
 * placement loaded.
 */
public interface IUnityAdsLoadListener {

    void onUnityAdsAdLoaded(String placementId);

    void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message);
}
