package com.unity3d.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Unity Ads SDK (the ad network is not rebuilt here). Once started, every
 * placement loads, and showing it reports its start and then its completion to the listener on
 * the main thread; before the start, loading and showing fail.
 */
public final class UnityAds {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    private UnityAds() {
    }

    /**
     * Starts the SDK for the app; placements load from then on.
     */
    public static void initialize(Context context) {
        // Done at once with no game ID; the real SDK initializes asynchronously with one and a
        // listener.
        initialized = true;
    }

    public static void load(String placementId, IUnityAdsLoadListener listener) {
        if (initialized) {
            MAIN.post(() -> listener.onUnityAdsAdLoaded(placementId));
        } else {
            MAIN.post(() -> listener.onUnityAdsFailedToLoad(placementId, UnityAdsLoadError.NOT_INITIALIZED, "the SDK has not been started"));
        }
    }

    public static void show(Activity activity, String placementId, UnityAdsShowOptions options, IUnityAdsShowListener listener) {
        if (initialized) {
            // Start and completion come together with nothing shown; the real SDK plays a
            // full-screen ad between them.
            MAIN.post(() -> {
                listener.onUnityAdsShowStart(placementId);
                listener.onUnityAdsShowComplete(placementId, UnityAdsShowCompletionState.COMPLETED);
            });
        } else {
            MAIN.post(() -> listener.onUnityAdsShowFailure(placementId, UnityAdsShowError.NOT_INITIALIZED, "the SDK has not been started"));
        }
    }

    /**
     * How a shown ad ended.
     */
    public enum UnityAdsShowCompletionState {
        COMPLETED
    }

    /**
     * Why a placement did not load.
     */
    public enum UnityAdsLoadError {
        NOT_INITIALIZED
    }

    /**
     * Why an ad was not shown.
     */
    public enum UnityAdsShowError {
        NOT_INITIALIZED
    }
}
