/*
 * Handles the login screen's buttons. Mode 0 jumps to home. Any other mode checks the typed
 * username or email and the password against minimum lengths and, if they pass, starts an
 * asynchronous user-info request. LoginObserver receives the reply on the main thread and then
 * navigates onward or resets the form. The observer is also registered in the fragment's
 * CompositeDisposable so that the fragment can cancel a login that is still pending.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.LoginFragment;

import api.ApiClient;
import api.ApiHolder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class LoginClickListener implements View.OnClickListener {
    /**
     * A value of 0 goes home without logging in; every other value runs the login check.
     */
    public final int mode;
    public final LoginFragment fragment;

    public LoginClickListener(LoginFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                Navigation.findNavController(fragment.binding.getRoot())
                        .navigate(R.id.action_global_navigation_home);

                break;
            default:

                // The checks run in a fixed order and only the first failure is reported: empty
                // name, name shorter than minimum_username, empty password, then password shorter
                // than minimum_password. Each failure shows its own short toast and sends no
                // request.
                if (!fragment.binding.emailInput.getEditableText().toString().isEmpty()) {
                    if (fragment.binding.emailInput.getEditableText().toString().length() >= fragment.getResources().getInteger(R.integer.minimum_username)) {
                        if (!fragment.binding.passwordInput.getEditableText().toString().isEmpty()) {

                            if (fragment.binding.passwordInput.getEditableText().toString().length() >= fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.minimum_password)) {
                                String usernameOrEmail = fragment.binding.emailInput.getEditableText().toString();
                                String password = fragment.binding.passwordInput.getEditableText().toString();

                                try {
                                    CompositeDisposable subscriptions = fragment.subscriptions;
                                    ApiHolder.getInstance();
                                    // The request runs on the IO scheduler, but results are
                                    // delivered on the main thread because the observer touches
                                    // views and navigation.
                                    Single<Users> request = new ApiClient().api.getUserInfo(usernameOrEmail, password)
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread());
                                    LoginObserver observer = new LoginObserver(fragment, usernameOrEmail, password);
                                    request.subscribe(observer);
                                    // Adding the observer to the fragment's disposables lets the
                                    // fragment dispose of it, which stops delivery if the screen
                                    // goes away before the reply arrives.
                                    subscriptions.add(observer);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                try {
                                    // Shows progress and disables the button so a second tap
                                    // cannot start a parallel request. LoginObserver's error and
                                    // rejection paths call resetLoginView afterwards.
                                    fragment.binding.toolbarLogin.progressBar.setVisibility(View.VISIBLE);
                                    fragment.binding.loginButton.setEnabled(false);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.login_java_passwordMin, fragment.getResources().getInteger(R.integer.minimum_password)), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.login_java_passwordEmpty), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.login_java_mailOrUsernameMin, fragment.getResources().getInteger(R.integer.minimum_username)), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.login_java_mailOrUsernameEmpty), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
