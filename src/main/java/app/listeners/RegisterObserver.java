package app.listeners;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.RegisterFragment;
import androidx.navigation.Navigation;

import messages.ErrorHandler;
import messages.MessageShower;
import navigation.NavigationHelper;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Handles the registration result for RegisterFragment.
 */
public class RegisterObserver extends DisposableSingleObserver {

    public final RegisterFragment fragment;

    public RegisterObserver(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        ErrorHandler.handle(t, this.fragment.binding.root.getContext(), 0);
        RegisterFragment.hideLoading(this.fragment);
    }

    @Override
    public void onSuccess(Object result) {
        Users usersObject = (Users) result;
        // On success bottomHidden is set and the screen moves to login. The return skips
        // hideLoading on this path.
        if (usersObject.getControl().isTf()) {
            this.fragment.bottomHidden = true;
            MessageShower.show(usersObject, this.fragment.binding.root.getContext(), 1);
            NavigationHelper.navigate(Navigation.findNavController(this.fragment.binding.root), R.id.action_navigation_register_to_navigation_login, null);
            return;
        }
        // A rejected registration shows the response and ends the loading state, leaving the user
        // on the form.
        MessageShower.show(usersObject, this.fragment.binding.root.getContext(), 1);
        RegisterFragment.hideLoading(this.fragment);
    }
}
