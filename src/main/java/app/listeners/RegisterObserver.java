/*
 * Receives the register response. On error it reports through ErrorHandler and hides progress. On
 * success it shows the server message as a long toast; when the control flag is true, it also sets
 * the fragment's bottomHidden flag and goes to the login screen, and otherwise it hides progress.
 */
package app.listeners;

import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.RegisterFragment;
import androidx.navigation.Navigation;

import feedback.ErrorHandler;
import feedback.MessageShower;
import navigation.NavigationHelper;
import io.reactivex.observers.DisposableSingleObserver;

public class RegisterObserver extends DisposableSingleObserver {

    public final RegisterFragment fragment;

    public RegisterObserver(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        ErrorHandler.handle(t, this.fragment.binding.root.getContext(), Toast.LENGTH_SHORT);
        RegisterFragment.hideProgress(this.fragment);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast relies on the request emitting Users.
        Users usersObject = (Users) result;
        // On success bottomHidden is set and the screen moves to login. The return skips
        // hideProgress on this path.
        if (usersObject.getControl().isTf()) {
            this.fragment.bottomHidden = true;
            MessageShower.show(usersObject, this.fragment.binding.root.getContext(), Toast.LENGTH_LONG);
            NavigationHelper.navigate(Navigation.findNavController(this.fragment.binding.root), R.id.action_navigation_register_to_navigation_login, null);
            return;
        }
        // This is reached only when the flag is false, so the user stays on the form with the
        // button restored.
        MessageShower.show(usersObject, this.fragment.binding.root.getContext(), Toast.LENGTH_LONG);
        RegisterFragment.hideProgress(this.fragment);
    }
}
