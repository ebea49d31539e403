/*
 * Interstitial ad listener for the withdraw screen. Both an ad error and an ad close restore the
 * control button's text and enabled state, expand the add-ticket section with animation and post a
 * delayed ScrollStepRunnable; opening only logs.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.WithdrawFragment;
import com.yodo1.mas.Yodo1Mas;
import com.yodo1.mas.error.Yodo1MasError;
import com.yodo1.mas.event.Yodo1MasAdEvent;

public class WithdrawAdListener extends Yodo1Mas.InterstitialListener {
    public final WithdrawFragment fragment;

    public WithdrawAdListener(WithdrawFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdError(Yodo1MasAdEvent event, Yodo1MasError error) {
        fragment.binding.withdrawBtnControl.setText(fragment.getString(R.string.withdraw_btn_control));
        fragment.binding.withdrawBtnControl.setEnabled(true);
        //show expandable
        fragment.binding.withdrawExAddTicket.setExpanded(true, true);
        // Step 0 marks the error path; the delay is the slide_animation_duration integer resource,
        // taken in milliseconds by postDelayed, so the runnable starts once the expand has had
        // that long.
        new Handler().postDelayed(new ScrollStepRunnable(this, 0), fragment.getResources().getInteger(R.integer.slide_animation_duration));
        Log.d("TAG", "onAdError: " + error.getJsonObject());
    }

    @Override
    public void onAdClosed(Yodo1MasAdEvent event) {
        fragment.binding.withdrawBtnControl.setText(fragment.getString(R.string.withdraw_btn_control));
        fragment.binding.withdrawBtnControl.setEnabled(true);
        //show expandable
        fragment.binding.withdrawExAddTicket.setExpanded(true, true);
        // Same sequence as onAdError but with step 1; the no-argument Handler binds to the calling
        // thread's looper.
        new Handler().postDelayed(new ScrollStepRunnable(this, 1), fragment.getResources().getInteger(R.integer.slide_animation_duration));
        Log.d("TAG", "onAdClosed: " + event.getMessage());
    }

    @Override
    public void onAdOpened(Yodo1MasAdEvent event) {
        Log.d("TAG", "onAdOpened: " + event.getMessage());
    }
}
