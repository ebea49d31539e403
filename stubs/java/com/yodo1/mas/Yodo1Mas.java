package com.yodo1.mas;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

/**
 * Stand-in for the Yodo1 MAS ad SDK (the ad network is not rebuilt here). Once started, an
 * interstitial counts as loaded; showing it reports "opened" and then "closed" to the listener on
 * the main thread, so the code that follows the ad runs. Before the start, showing reports an error.
 */
public class Yodo1Mas {

    private static final Yodo1Mas INSTANCE = new Yodo1Mas();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private InterstitialListener interstitialListener;

    private Yodo1Mas() {
    }

    public static Yodo1Mas getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK for the app; interstitials are available from then on.
     */
    public void init(Activity activity) {
        // Done at once with no app key or init listener, unlike the real SDK.
        initialized = true;
    }

    public void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public boolean isInterstitialAdLoaded() {
        return initialized;
    }

    public void showInterstitialAd(Activity activity) {
        final InterstitialListener listener = interstitialListener;
        if (listener == null) {
            return;
        }
        if (!initialized) {
            mainHandler.post(() -> listener.onAdError(new Yodo1MasAdEvent("interstitial error"),
                    new Yodo1MasError(-1, "the SDK has not been started")));
            return;
        }
        // Opened and closed arrive in one post with nothing on screen; the real SDK shows a
        // full-screen ad between them.
        mainHandler.post(() -> {
            listener.onAdOpened(new Yodo1MasAdEvent("interstitial opened"));
            listener.onAdClosed(new Yodo1MasAdEvent("interstitial closed"));
        });
    }

    /**
     * Receives the events of the interstitial that is shown.
     */
    public abstract static class InterstitialListener {

        public abstract void onAdOpened(Yodo1MasAdEvent event);

        public abstract void onAdError(Yodo1MasAdEvent event, Yodo1MasError error);

        public abstract void onAdClosed(Yodo1MasAdEvent event);
    }
}
