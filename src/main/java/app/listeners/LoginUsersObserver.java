package app.listeners;

import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.LoginFragment;

import io.reactivex.observers.DisposableSingleObserver;

public class LoginUsersObserver extends DisposableSingleObserver {

    public LoginUsersObserver(LoginFragment fragment) {
    }

    @Override
    public void onComplete() {
    }

    /**
     * Only prints the stack trace of the failure; nothing is shown to the user.
     */
    @Override
    public void b(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void c(Object obj) {
        Users response = (Users) obj;
    }
}
