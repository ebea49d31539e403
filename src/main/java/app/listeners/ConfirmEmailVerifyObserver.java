/*
 * Handles the single result of a code verification request from ConfirmEmailFragment. When the
 * response's control flag is true, it navigates to the profile, shows the control message as a
 * toast and gives the held user the confirmed status. Otherwise it only shows the response through
 * MessageShower. Errors are logged and passed to ErrorHandler, and every path ends by hiding the
 * fragment's progress.
 */
package app.listeners;

import android.widget.Toast;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ConfirmEmailFragment;

import common.ControlMessages;
import navigation.NavigationHelper;
import feedback.MessageShower;
import feedback.ErrorHandler;
import io.reactivex.observers.DisposableSingleObserver;

public class ConfirmEmailVerifyObserver extends DisposableSingleObserver {
    public final ConfirmEmailFragment fragment;

    public ConfirmEmailVerifyObserver(ConfirmEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ErrorHandler.handle(e, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
        ConfirmEmailFragment.hideProgress(fragment);
    }

    @Override
    public void onSuccess(Object o) {
        Users users = (Users) o;
        if(users.getControl().isTf()){
            // The nav controller is found from the fragment's root view, and the toast after it
            // uses that root's context.
            NavigationHelper.navigate(Navigation.findNavController(fragment.binding.getRoot()), R.id.action_confirmEmailFragment_to_navigation_profile, null);
            Toast.makeText(fragment.binding.getRoot().getContext(), ControlMessages.getMessage(users.getControl()), Toast.LENGTH_SHORT).show();
            // Only the locally held user is updated, with the status number taken from the
            // user_confirmed integer resource.
            Users.getUser().setStatus(fragment.getResources().getInteger(R.integer.user_confirmed));

        }else {
            MessageShower.show(users, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
        }
        ConfirmEmailFragment.hideProgress(fragment);
    }
}
