package com.unity3d.ads;

/**
 * Stand-in for Unity Ads' show options (the ad network is not rebuilt here): the app passes them
 * empty.
 */
public class UnityAdsShowOptions {
}
