/*
 * One click listener class serves three buttons of the confirm-email screen, chosen by the mode
 * given at construction. Mode 0 goes back. Mode 1 asks the API to resend the confirmation code to
 * the current user's email in the device language and, for non-premium users, loads an ad. Any
 * other mode checks the typed code and submits it with the user id. Requests run on the io
 * scheduler and deliver on the main thread, and their observers are added to the fragment's shared
 * disposables.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.view.ConfirmEmailFragment;
import com.unity3d.ads.UnityAds;

import java.util.Locale;

import api.ApiClient;
import api.ApiHolder;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class ConfirmEmailClickListener
implements View.OnClickListener {
    // 0: back, 1: resend code, anything else: confirm code
    public final int mode;

    public final ConfirmEmailFragment fragment;

    public ConfirmEmailClickListener(ConfirmEmailFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The default case only breaks, so any mode other than 0 or 1 falls through to the
        // code-confirmation steps after the switch.
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 1: {
                String email = Users.getUser().getEmail();
                String language = Locale.getDefault().getLanguage();
                // The send button shows a waiting label before the request goes out.
                fragment.binding.sendCodeButton.setText(fragment.getString(R.string.confirmEmail_java_wait));
                try {
                    CompositeDisposable disposables = fragment.disposables;
                    ApiHolder.getInstance();
                    Single<Users> request = new ApiClient().api.sendConfirmCode(email, language).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ConfirmEmailSendObserver observer = new ConfirmEmailSendObserver(fragment);
                    request.subscribe(observer);
                    // Adding the observer to the fragment's CompositeDisposable means disposing
                    // that container also cancels this pending reply.
                    disposables.add(observer);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This sits outside the try, so the ad load is attempted even if building the
                // request threw; only users whose premium log is not premium get one, reported to
                // the fragment's adLoadListener.
                if (!PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                    UnityAds.load(fragment.binding.getRoot().getContext().getString(R.string.unity_ads_confirm_email), fragment.adLoadListener);
                }
                return;
            }
        }
        // Only the first failing check shows a toast: with a confirm_email minimum of 6, "1234"
        // gets the minimum-length message and "123456" is sent.
        if (fragment.binding.codeText.getEditableText().toString().isEmpty()) {
            Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.confirmEmail_java_enterCode), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.codeText.getEditableText().toString().length()
                < fragment.getResources().getInteger(R.integer.confirm_email)) {
            Toast.makeText(fragment.binding.getRoot().getContext(),
                    fragment.getString(R.string.confirmEmail_java_enterCodeMin,
                    fragment.getResources().getInteger(R.integer.confirm_email)), Toast.LENGTH_SHORT).show();
        } else {
            int id = Users.getUser().getId();
            // The code travels as an int, so leading zeros in the typed text are dropped, e.g.
            // "012345" becomes 12345.
            int code = Integer.parseInt(fragment.binding.codeText.getEditableText().toString());
            try {
                CompositeDisposable disposables = fragment.disposables;
                ApiHolder.getInstance();
                Single<Users> request = new ApiClient().api.confirmEmail(id, code).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                ConfirmEmailVerifyObserver observer = new ConfirmEmailVerifyObserver(fragment);
                request.subscribe(observer);
                disposables.add(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Showing progress and disabling both buttons stops a second send or confirm from
                // these buttons while this request is pending.
                fragment.binding.toolbar.progressBar.setVisibility(View.VISIBLE);
                fragment.binding.sendCodeButton.setEnabled(false);
                fragment.binding.confirmButton.setEnabled(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
