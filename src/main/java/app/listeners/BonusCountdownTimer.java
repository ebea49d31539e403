/*
 * Counts down until the earn bonus is available again and writes the remaining time into the earn
 * toolbar on each tick. When it finishes, it clears that label, shows the bonus button and adds
 * the configured bonus to the held user's balance.
 */
package app.listeners;

import android.os.CountDownTimer;
import android.view.View;

import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.EarnFragment;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class BonusCountdownTimer extends CountDownTimer {

    public final EarnFragment fragment;

    public BonusCountdownTimer(EarnFragment fragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
    }

    @Override
    public void onFinish() {
        fragment.binding.incToolbarEarn.toolbarEarnLblBonusRemaining.setText("");
        fragment.binding.incToolbarEarn.toolbarEarnBtnBonus.setVisibility(View.VISIBLE);
        Users.getUser().setBalance(Users.getUser().getBalance() + Users.getUser().getConfig().getBonus());
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows only minutes and seconds within the hour and drops the hours: 3,725,000 ms gives
        // 62 minutes minus 60 = 2 and 3,725 seconds minus 3,720 = 5, so the label reads "02:05".
        fragment.binding.incToolbarEarn.toolbarEarnLblBonusRemaining.setText(String.format(Locale.getDefault(), "%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
    }

}
