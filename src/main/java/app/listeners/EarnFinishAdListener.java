/*
 * Interstitial callback that ends an earn session in the EarnFragment it holds, once the ad is
 * closed or fails.
 */
package app.listeners;

import android.util.Log;

import com.meldero.earndoge.view.EarnFragment;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

/**
 * On close or error, the fragment shows loading, resets the countdown and then syncs the user.
 * Loading is shown before the sync starts.
 */
public class EarnFinishAdListener extends Yodo1Mas.InterstitialListener {

    /**
     * The fragment whose loading view, countdown and mining state both end callbacks drive.
     */
    public final EarnFragment fragment;

    public EarnFinishAdListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed(Yodo1MasAdEvent event) {
        fragment.showLoading();
        fragment.resetCountdownDisplay();
        fragment.finishMining();
        Log.d("TAG", "onAdClosed: " + event.getMessage());
    }

    @Override
    public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
        // An ad error takes the same path as a close, so the refresh always happens.
        fragment.showLoading();
        fragment.resetCountdownDisplay();
        fragment.finishMining();
        // Only the error's JSON is logged; the event itself is not inspected.
        Log.d("TAG", "onAdError: " + error.getJsonObject());
    }

    @Override
    public void onAdOpened(Yodo1MasAdEvent event) {
        // Opening the ad only logs; the session ends on close or error.
        Log.d("TAG", "onAdOpened: " + event.getMessage());
    }
}
