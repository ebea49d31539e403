/*
 * Handles the reply to an earn request on the earn screen. An accepted reply replaces the shared
 * current user, shows the new balance formatted, starts the mining countdown and may schedule an
 * earn alarm depending on the user's notification setting. A rejected reply shows its message and
 * hides loading. Errors go to the error handler before loading is hidden.
 */
package app.listeners;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.view.EarnFragment;

import feedback.ErrorHandler;
import feedback.MessageShower;
import formatting.Formatter;
import io.reactivex.observers.DisposableSingleObserver;

public class EarnObserver
extends DisposableSingleObserver {
    public final EarnFragment fragment;

    public EarnObserver(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ErrorHandler.handle(e, ((ConstraintLayout)this.fragment.binding.root).getContext(), Toast.LENGTH_SHORT);
        this.fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object object) {
        Users user = (Users)object;
        if (user.getControl().isTf()) {
            // Stored first because every following line reads the balance and config through
            // Users.getUser() rather than from the reply.
            Users.setUser(user);
            this.fragment.binding.earnLblUserDoge.setText(Formatter.format(Users.getUser().getBalance()));
            this.fragment.startMiningCountdown();
            // The alarm is scheduled when the setting equals the "all" value, or when it equals
            // the "only premium" value and the premium log says premium; any other setting
            // schedules nothing.
            if (Users.getUser().getConfig().getNotification_earn_finished() == ((ConstraintLayout)this.fragment.binding.root).getContext().getResources().getInteger(R.integer.notification_earn_finished_all)) {
                EarnFragment.scheduleEarnAlarm(this.fragment);
            } else if (Users.getUser().getConfig().getNotification_earn_finished() == ((ConstraintLayout)this.fragment.binding.root).getContext().getResources().getInteger(R.integer.notification_earn_finished_only_premium) && PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                EarnFragment.scheduleEarnAlarm(this.fragment);
            }
        } else {
            MessageShower.show(user, ((ConstraintLayout)this.fragment.binding.root).getContext(), Toast.LENGTH_SHORT);
            this.fragment.hideLoading();
        }
    }
}
