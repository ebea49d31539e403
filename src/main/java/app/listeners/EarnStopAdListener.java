/*
 * Interstitial callback that calls stopMining on its EarnFragment after the ad closes or fails.
 */
package app.listeners;

import android.util.Log;

import com.meldero.earndoge.view.EarnFragment;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

/**
 * Closing the ad and failing to show it both lead to stopMining, so the stop goes ahead
 * whether or not the ad appeared.
 */
public class EarnStopAdListener extends Yodo1Mas.InterstitialListener {

    /**
     * Receives stopMining from both the close callback and the error callback.
     */
    public final EarnFragment fragment;

    public EarnStopAdListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed(Yodo1MasAdEvent event) {
        fragment.stopMining();
        Log.d("TAG", "onAdClosed: " + event.getMessage());
    }

    @Override
    public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
        // An error is handled like a close; the error JSON is only logged.
        fragment.stopMining();
        Log.d("TAG", "onAdError: " + error.getJsonObject());
    }

    @Override
    public void onAdOpened(Yodo1MasAdEvent event) {
        // Opening the ad only logs; the stop waits until the ad closes or errors.
        Log.d("TAG", "onAdOpened: " + event.getMessage());
    }
}
