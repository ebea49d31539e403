/*
 * Handles the single result of a request that sends an email confirmation code for
 * ConfirmEmailFragment. It updates the fragment's send button and shows feedback. On success the
 * button is marked sent or reset to its send-code label, and on error it is reset. Every path ends
 * with ConfirmEmailFragment.hideProgress, so the progress shown for the request is cleared
 * whatever the outcome.
 */
package app.listeners;

import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ConfirmEmailFragment;

import feedback.MessageShower;
import feedback.ErrorHandler;
import io.reactivex.observers.DisposableSingleObserver;

public class ConfirmEmailSendObserver extends DisposableSingleObserver {
    public final ConfirmEmailFragment fragment;

    public ConfirmEmailSendObserver(ConfirmEmailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Puts back the send-code label, the same text the success branch uses when the control
        // flag is false.
        fragment.binding.sendCodeButton.setText(fragment.getString(R.string.confirmEmail_btn_sendCode));
        ErrorHandler.handle(e, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
        ConfirmEmailFragment.hideProgress(fragment);
    }

    @Override
    public void onSuccess(Object o) {
        // The emitted value is cast without a check, so anything other than Users throws
        // ClassCastException here.
        Users users = (Users) o;
        // Both branches show the response through MessageShower. Only the button label differs: it
        // becomes the sent text when the control flag is true.
        if(users.getControl().isTf()){
            MessageShower.show(users, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
            fragment.binding.sendCodeButton.setText(fragment.getString(R.string.confirmEmail_btn_sent));
        }else {
            MessageShower.show(users, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
            fragment.binding.sendCodeButton.setText(fragment.getString(R.string.confirmEmail_btn_sendCode));
        }
        ConfirmEmailFragment.hideProgress(fragment);
    }
}
