/*
 * Handles the two kinds of click on the registration screen: mode 0 goes to home, and any other
 * mode validates the form and registers. The checks run in a fixed order over the email, password
 * and confirmation fields, and only the first failure is shown as a toast. When all checks pass,
 * it reads the optional reference code, shows progress, disables the register button and sends a
 * register request. The result goes to a RegisterObserver, which is kept in the fragment's
 * disposables.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import api.ApiClient;
import api.ApiHolder;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.EmailValidator;
import com.meldero.earndoge.view.RegisterFragment;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class RegisterClickListener implements View.OnClickListener {

    public final int mode;
    public final RegisterFragment fragment;

    public RegisterClickListener(RegisterFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // A global action, so this works from whichever destination is current; no
                // arguments are passed.
                Navigation.findNavController(this.fragment.binding.root).navigate(R.id.action_global_navigation_home, null, null);
                return;
            default:
                // The order is: email empty, email format, password empty, password length,
                // confirmation empty, confirmation length, then match. Each failure returns
                // without sending anything.
                if (this.fragment.binding.emailInput.getEditableText().toString().isEmpty()) {
                    Toast.makeText(this.fragment.binding.root.getContext(), this.fragment.getString(R.string.register_java_mailEmpty), Toast.LENGTH_SHORT).show();
                } else if (!EmailValidator.isEmailValid(this.fragment.binding.emailInput.getEditableText().toString())) {
                    Toast.makeText(this.fragment.binding.root.getContext(), this.fragment.getString(R.string.register_java_mailNotValid), Toast.LENGTH_SHORT).show();
                } else if (this.fragment.binding.passwordInput.getEditableText().toString().isEmpty()) {
                    Toast.makeText(this.fragment.binding.root.getContext(), this.fragment.getString(R.string.register_java_passwordEmpty), Toast.LENGTH_SHORT).show();
                } else if (this.fragment.binding.passwordInput.getEditableText().toString().length() < this.fragment.getResources().getInteger(R.integer.minimum_password)) {
                    // The minimum is passed as a format argument, so the message shows the same
                    // number that was checked.
                    Toast.makeText(this.fragment.binding.root.getContext(), this.fragment.getString(R.string.register_java_passwordMin, this.fragment.getResources().getInteger(R.integer.minimum_password)), Toast.LENGTH_SHORT).show();
                } else if (this.fragment.binding.confirmPasswordInput.getEditableText().toString().isEmpty()) {
                    Toast.makeText(this.fragment.binding.root.getContext(), this.fragment.getString(R.string.register_java_confirmPasswordEmpty), Toast.LENGTH_SHORT).show();
                } else if (this.fragment.binding.confirmPasswordInput.getEditableText().toString().length() < this.fragment.getResources().getInteger(R.integer.minimum_password)) {
                    Toast.makeText(this.fragment.binding.root.getContext(), this.fragment.getString(R.string.register_java_confirmPasswordMin, this.fragment.getResources().getInteger(R.integer.minimum_password)), Toast.LENGTH_SHORT).show();
                } else if (!this.fragment.binding.passwordInput.getEditableText().toString().equals(this.fragment.binding.confirmPasswordInput.getEditableText().toString())) {
                    Toast.makeText(this.fragment.binding.root.getContext(), this.fragment.getString(R.string.register_java_passwordAndConfirmPasswordNotMatch), Toast.LENGTH_SHORT).show();
                } else {
                    String email = this.fragment.binding.emailInput.getEditableText().toString();
                    // The password is sent as read from the field, without trimming.
                    String password = this.fragment.binding.passwordInput.getEditableText().toString();
                    // An empty reference code is sent as the "not used" marker value
                    String referenceCode = this.fragment.binding.referenceCodeInput.getEditableText().toString().isEmpty()
                            ? String.valueOf(this.fragment.binding.root.getContext().getResources().getInteger(R.integer.referred_code_not_used))
                            : this.fragment.binding.referenceCodeInput.getEditableText().toString();
                    // A failure while showing progress is only logged, so registration still
                    // proceeds.
                    try {
                        this.fragment.binding.toolbarLine.progressBar.setVisibility(View.VISIBLE);
                        this.fragment.binding.registerButton.setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        CompositeDisposable disposables = this.fragment.disposables;
                        ApiHolder.getInstance();
                        // The request runs on the io scheduler, and its result is delivered on the
                        // main thread.
                        Single<Users> request = new ApiClient().api.register(email, password, referenceCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        RegisterObserver observer = new RegisterObserver(this.fragment);
                        request.subscribe(observer);
                        // Subscribing before adding means disposing the container also cancels a
                        // pending registration.
                        disposables.add(observer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
