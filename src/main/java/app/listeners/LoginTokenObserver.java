/*
 * Single observer that receives the result of the login screen's token check.
 */
package app.listeners;

import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.LoginFragment;

import io.reactivex.observers.DisposableSingleObserver;

public class LoginTokenObserver extends DisposableSingleObserver {

    public LoginTokenObserver(LoginFragment fragment) {
    }

    /**
     * Only prints the stack trace of the failure; nothing is shown to the user.
     */
    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    /**
     * The result arrives as an Object because the class extends the raw DisposableSingleObserver,
     * so it is cast to Users.
     */
    @Override
    public void onSuccess(Object obj) {
        Users response = (Users) obj;
    }
}
