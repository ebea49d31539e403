/*
 * Interstitial callback that calls startMining on its EarnFragment once the ad closes or fails to
 * show.
 */
package app.listeners;

import android.util.Log;

import com.meldero.earndoge.view.EarnFragment;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

/**
 * Closing the ad and failing to show it both lead to startMining, so the earn flow
 * continues either way.
 */
public class EarnStartAdListener extends Yodo1Mas.InterstitialListener {

    /**
     * Receives startMining from both the close callback and the error callback.
     */
    public final EarnFragment fragment;

    public EarnStartAdListener(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdClosed(Yodo1MasAdEvent event) {
        fragment.startMining();
        Log.d("TAG", "onAdClosed: " + event.getMessage());
    }

    /**
     * Errors continue the flow like a close; the error JSON is only logged.
     */
    @Override
    public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
        fragment.startMining();
        Log.d("TAG", "onAdError: " + error.getJsonObject());
    }

    @Override
    public void onAdOpened(Yodo1MasAdEvent event) {
        // Opening the ad only logs; mining starts when the ad closes or errors.
        Log.d("TAG", "onAdOpened: " + event.getMessage());
    }
}
