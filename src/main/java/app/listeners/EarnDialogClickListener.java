/*
 * Carries out the choice made in an earn dialog, then dismisses that dialog in every branch.
 * Actions 0, 1 and 2 stop, finish or start mining on the fragment. For users whose premium log
 * does not pass PremiumControl.isPremium, a matching interstitial listener is first registered
 * with the ad SDK. If an ad is loaded, that ad is shown instead of calling the fragment directly.
 * Action 3 shows a wait toast. Every other value re-enables the toolbar bonus button that the
 * bonus dialog disabled.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.view.EarnFragment;
import com.yodo1.mas.Yodo1Mas;

public final class EarnDialogClickListener implements View.OnClickListener {
    public final int action;
    public final EarnFragment fragment;
    public final Dialog dialog;

    public EarnDialogClickListener(EarnFragment fragment, Dialog dialog, int action) {
        this.action = action;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                boolean premium = PremiumControl.isPremium(Users.getUser().getPremium_log());
                if (!premium) {
                    // The listener is set before the loaded check, so it is in place for whatever
                    // ad is shown next. When an ad is shown, stopMining() is not called here.
                    Yodo1Mas.getInstance().setInterstitialListener(new EarnStopAdListener(fragment));
                    if (Yodo1Mas.getInstance().isInterstitialAdLoaded()) {
                        Yodo1Mas.getInstance().showInterstitialAd(fragment.requireActivity());
                    } else {
                        fragment.stopMining();
                    }
                } else {
                    // Premium users skip the ad and the stop is sent at once; loading is shown
                    // either way.
                    fragment.stopMining();
                }
                // Loading is shown after either the stop call or the ad request, so it appears in
                // every branch of this case.
                fragment.showLoading();
                dialog.dismiss();
                return;
            }
            case 1: {
                boolean premium = PremiumControl.isPremium(Users.getUser().getPremium_log());
                if (!premium) {
                    Yodo1Mas.getInstance().setInterstitialListener(new EarnFinishAdListener(fragment));
                    if (Yodo1Mas.getInstance().isInterstitialAdLoaded()) {
                        Yodo1Mas.getInstance().showInterstitialAd(fragment.requireActivity());
                    } else {
                        // Unlike cases 0 and 2, loading and the countdown reset happen only when
                        // no ad is shown. When an ad is shown, nothing on the fragment is touched
                        // here.
                        fragment.showLoading();
                        fragment.resetCountdownDisplay();
                        fragment.finishMining();
                    }
                } else {
                    fragment.showLoading();
                    fragment.resetCountdownDisplay();
                    fragment.finishMining();
                }
                dialog.dismiss();
                return;
            }
            case 2: {
                // Same order as case 0, but with EarnStartAdListener and startMining().
                boolean premium = PremiumControl.isPremium(Users.getUser().getPremium_log());
                if (!premium) {
                    Yodo1Mas.getInstance().setInterstitialListener(new EarnStartAdListener(fragment));
                    if (Yodo1Mas.getInstance().isInterstitialAdLoaded()) {
                        Yodo1Mas.getInstance().showInterstitialAd(fragment.requireActivity());
                    } else {
                        fragment.startMining();
                    }
                } else {
                    fragment.startMining();
                }
                fragment.showLoading();
                dialog.dismiss();
                return;
            }
            case 3: {
                // Only a toast here. The bonus button disabled by the bonus dialog is not touched
                // in this branch.
                Toast.makeText(((ConstraintLayout) fragment.binding.root).getContext(), ((ConstraintLayout) fragment.binding.root).getContext().getString(R.string.dialog_information_bonus_java_wait), Toast.LENGTH_SHORT).show();
                dialog.dismiss();
                return;
            }
            default: {
                // Reached from the bonus dialog's close button (action 4). It turns the bonus
                // button back on before closing.
                fragment.binding.incToolbarEarn.toolbarEarnBtnBonus.setEnabled(true);
                dialog.dismiss();
                return;
            }
        }
    }

}
