/*
 * Receives the forgot-password response. On error, and on a response whose control flag is false,
 * it shows feedback and restores the send button's label. On a true flag it shows the server
 * message and goes to the login screen, leaving the label as it is. Both callbacks end with
 * hideProgress.
 */
package app.listeners;

import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ForgotPasswordFragment;
import androidx.navigation.Navigation;

import feedback.ErrorHandler;
import feedback.MessageShower;
import navigation.NavigationHelper;
import io.reactivex.observers.DisposableSingleObserver;

public class ForgotPasswordObserver extends DisposableSingleObserver {

    public final ForgotPasswordFragment fragment;

    public ForgotPasswordObserver(ForgotPasswordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
        ErrorHandler.handle(t, this.fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
        // Undoes the wait label set by the click listener before the request.
        this.fragment.binding.sendButton.setText(this.fragment.getString(R.string.forgotPassword_btn_ok));
        ForgotPasswordFragment.hideProgress(this.fragment);
    }

    @Override
    public void onSuccess(Object result) {
        // The cast relies on the request emitting Users.
        Users usersObject = (Users) result;
        if (usersObject.getControl().isTf()) {
            MessageShower.show(usersObject, this.fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
            // The wait label is not reset on this path because the screen is left.
            NavigationHelper.navigate(Navigation.findNavController(this.fragment.binding.getRoot()), R.id.action_forgotPasswordFragment_to_navigation_login, null);
        } else {
            MessageShower.show(usersObject, this.fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
            this.fragment.binding.sendButton.setText(this.fragment.getString(R.string.forgotPassword_btn_ok));
        }
        ForgotPasswordFragment.hideProgress(this.fragment);
    }
}
