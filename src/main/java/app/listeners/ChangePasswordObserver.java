/*
 * Handles the server reply to a password change on the change-password screen. When the reply's
 * control flag is set, it shows the control message, stores the new password on the shared current
 * user and navigates to the profile screen. Otherwise it shows the reply's own message. Errors go
 * to the shared error handler, and every path ends by hiding the fragment's progress indicator.
 */
package app.listeners;

import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ChangePasswordFragment;

import feedback.ErrorHandler;
import feedback.MessageShower;
import common.ControlMessages;
import navigation.NavigationHelper;
import androidx.navigation.Navigation;
import io.reactivex.observers.DisposableSingleObserver;

public class ChangePasswordObserver
extends DisposableSingleObserver {
    /**
     * Fragment whose binding root supplies both the context for messages and the navigation
     * controller.
     */
    public final ChangePasswordFragment fragment;
    /**
     * The password the user submitted, copied onto the current user only after the server accepts
     * the change, so a rejected change leaves the stored password as it was.
     */
    public final String newPassword;

    public ChangePasswordObserver(ChangePasswordFragment fragment, String newPassword) {
        this.fragment = fragment;
        this.newPassword = newPassword;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ErrorHandler.handle(e, ((ConstraintLayout)this.fragment.binding.root).getContext(), Toast.LENGTH_SHORT);
        ChangePasswordFragment.hideProgress(this.fragment);
    }

    @Override
    public void onSuccess(Object object) {
        Users user = (Users)object;
        if (user.getControl().isTf()) {
            Toast.makeText(((ConstraintLayout)this.fragment.binding.root).getContext(), ControlMessages.getMessage(user.getControl()), Toast.LENGTH_SHORT).show();
            // Later requests that send Users.getUser().getPassword(), such as the edit-profile
            // save, use this value, so it must match what the server now holds.
            Users.getUser().setPassword(this.newPassword);
            NavigationHelper.navigate(Navigation.findNavController((ConstraintLayout)this.fragment.binding.root), R.id.action_changePasswordFragment_to_navigation_profile, null);
        } else {
            MessageShower.show(user, ((ConstraintLayout)this.fragment.binding.root).getContext(), Toast.LENGTH_SHORT);
        }
        ChangePasswordFragment.hideProgress(this.fragment);
    }
}
