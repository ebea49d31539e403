/*
 * Handles the two kinds of click on the forgot-password screen: mode 0 goes back, and any other
 * mode sends a reset request. Before sending, it checks that the email is not empty and then that
 * it is well formed, showing a toast for the first check that fails. A valid email is sent with
 * the device language through forgotPassword. The result goes to a ForgotPasswordObserver, which
 * is kept in the fragment's disposables, while the send button is disabled and shows a wait label.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.EmailValidator;
import com.meldero.earndoge.view.ForgotPasswordFragment;

import java.util.Locale;

import api.ApiClient;
import api.ApiHolder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class ForgotPasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final ForgotPasswordFragment fragment;

    public ForgotPasswordClickListener(ForgotPasswordFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.fragment.requireActivity().onBackPressed();
                return;
            default:
                // The empty check comes first, so the validator only ever sees non-empty text.
                if (this.fragment.binding.emailInput.getEditableText().toString().isEmpty()) {
                    Toast.makeText(this.fragment.binding.getRoot().getContext(), this.fragment.getString(R.string.forgotPassword_java_mailEmpty), Toast.LENGTH_SHORT).show();
                } else if (!EmailValidator.isEmailValid(this.fragment.binding.emailInput.getEditableText().toString())) {
                    Toast.makeText(this.fragment.binding.getRoot().getContext(), this.fragment.getString(R.string.forgotPassword_java_mailNotValid), Toast.LENGTH_SHORT).show();
                } else {
                    // A failure here is only logged, so the request is still attempted.
                    try {
                        this.fragment.binding.toolbarBinding.progressBar.setVisibility(View.VISIBLE);
                        this.fragment.binding.sendButton.setEnabled(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        // An exception from this setText skips the request, because both are in
                        // the same try. The observer puts the normal label back on error or on a
                        // rejected response.
                        this.fragment.binding.sendButton.setText(this.fragment.getString(R.string.forgotPassword_java_wait));
                        String email = this.fragment.binding.emailInput.getEditableText().toString();
                        // getLanguage returns the language code of the default locale, for example
                        // "en", and it is sent along with the email.
                        String language = Locale.getDefault().getLanguage();
                        CompositeDisposable disposables = this.fragment.disposables;
                        ApiHolder.getInstance();
                        Single<Users> request = new ApiClient().api.forgotPassword(email, language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        ForgotPasswordObserver observer = new ForgotPasswordObserver(this.fragment);
                        // The observer is subscribed before it is added to the disposables, so
                        // disposing the container also cancels a request that is still pending.
                        request.subscribe(observer);
                        disposables.add(observer);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
        }
    }
}
