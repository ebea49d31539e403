/*
 * Handles the withdraw screen's buttons by mode. Mode 0 goes back, 1 starts the withdraw check, 2
 * opens the ticket form with the current rate, and any other value opens the premium screen. The
 * check hands off to WithdrawStepRunnable, either directly or after an interstitial ad whose
 * events go to WithdrawAdListener.
 */
package app.listeners;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.view.WithdrawFragment;
import com.yodo1.mas.Yodo1Mas;

public final class WithdrawClickListener implements View.OnClickListener {
    public final int mode;
    public final WithdrawFragment fragment;

    public WithdrawClickListener(WithdrawFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.requireActivity().onBackPressed();
                break;
            case 1:
                // Collapses the add-ticket panel and disables the button with the in-progress
                // label, so the check cannot be started twice.
                fragment.binding.withdrawExAddTicket.setExpanded(false, true);
                fragment.binding.withdrawBtnControl.setText(fragment.getString(R.string.withdraw_btn_controlling));
                fragment.binding.withdrawBtnControl.setEnabled(false);

                // Non-premium users see an interstitial ad before the check
                if (!PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                    // The listener is set before the load check so that an ad shown here reports
                    // its events to WithdrawAdListener.
                    Yodo1Mas.getInstance().setInterstitialListener(new WithdrawAdListener(fragment));

                    boolean adLoaded = Yodo1Mas.getInstance().isInterstitialAdLoaded();
                    if (adLoaded) {
                        Yodo1Mas.getInstance().showInterstitialAd(fragment.requireActivity());
                    } else {
                        // With no ad ready, the button and panel are restored, and step 1 runs
                        // once the slide animation duration has passed.
                        fragment.binding.withdrawBtnControl.setText(fragment.getString(R.string.withdraw_btn_control));
                        fragment.binding.withdrawBtnControl.setEnabled(true);
                        fragment.binding.withdrawExAddTicket.setExpanded(true, true);

                        new Handler().postDelayed(new WithdrawStepRunnable(fragment,1), fragment.getResources().getInteger(R.integer.slide_animation_duration));
                    }
                } else {
                    // Premium users skip the ad and go to step 0 after the same delay, with the
                    // button still disabled.
                    new Handler().postDelayed(new WithdrawStepRunnable(fragment,0), fragment.getResources().getInteger(R.integer.slide_animation_duration));
                }
                break;
            case 2:
                Bundle bundle = new Bundle();
                // The ticket form receives a true flag plus the fragment's rate, stored under the
                // doge quantity key.
                bundle.putBoolean(fragment.binding.getRoot().getContext().getResources().getString(R.string.withdraw_to_withdrawTicket), true);
                bundle.putDouble(fragment.requireContext().getString(R.string.withdraw_to_withdrawTicket_DogeQuantity), fragment.rate);
                Navigation.findNavController(view).navigate(R.id.action_requestDogeFragment_to_ticketAddFragment, bundle);
                break;
            default:
                Navigation.findNavController(fragment.binding.getRoot())
                        .navigate(R.id.action_requestDogeFragment_to_premiumFragment, new Bundle());

                break;
        }
    }
}
