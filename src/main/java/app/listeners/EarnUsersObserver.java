/*
 * Single observer that feeds a user lookup result back into EarnFragment: on success it either
 * stores the user and refreshes the balance label and countdown, or shows the result's message,
 * and on error it reports the throwable; hideLoading runs on every path.
 */
package app.listeners;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.EarnFragment;

import formatting.Formatter;
import feedback.ErrorHandler;
import feedback.MessageShower;
import io.reactivex.observers.DisposableSingleObserver;

public class EarnUsersObserver extends DisposableSingleObserver {
    public final EarnFragment fragment;

    public EarnUsersObserver(EarnFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        ErrorHandler.handle(t, ((ConstraintLayout) fragment.binding.root).getContext(), Toast.LENGTH_SHORT);
        fragment.hideLoading();
    }

    @Override
    public void onSuccess(Object o) {
        Users user = (Users) o;
        // Only a true isTf() counts as accepted; otherwise the raw result is passed whole to
        // MessageShower and the stored user is left unchanged.
        if (user.getControl().isTf()) {
            Users.setUser(user);
            fragment.binding.earnLblUserDoge.setText(Formatter.format(Users.getUser().getBalance()));
            fragment.resetCountdownDisplay();
        } else {
            MessageShower.show(user, ((ConstraintLayout) fragment.binding.root).getContext(), Toast.LENGTH_SHORT);
        }
        fragment.hideLoading();
    }
}
