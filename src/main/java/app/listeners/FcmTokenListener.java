/*
 * Completion handler for a task whose result is a token String; it sends the token with checkToken
 * for a given user id. The constructor used sets the mode: a LoginFragment gives 0 and a
 * SplashFragment gives 1. target holds that fragment as an Object and is cast back in onComplete.
 * The request runs on the io scheduler and delivers its result on the main thread to an observer
 * for that screen. The observer is added to the fragment's CompositeDisposable, so disposing that
 * container cancels the request.
 */
package app.listeners;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.LoginFragment;
import com.meldero.earndoge.view.SplashFragment;

import api.ApiHolder;
import api.ApiClient;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class FcmTokenListener implements OnCompleteListener {
    /**
     * Only the constructors set it, so the cast in onComplete always matches the type stored in
     * target.
     */
    public final int mode;
    public final Object target;
    /**
     * The user id sent to checkToken along with the token.
     */
    public final int userId;

    public FcmTokenListener(LoginFragment loginFragment, int userId) {
        this.mode = 0;
        this.target = loginFragment;
        this.userId = userId;
    }

    public FcmTokenListener(SplashFragment splashFragment, int userId) {
        this.mode = 1;
        this.target = splashFragment;
        this.userId = userId;
    }

    @Override
    public final void onComplete(Task task) {
        switch (mode) {
            case 0:
                LoginFragment loginFragment = (LoginFragment) target;
                // A failed token task sends nothing and reports nothing.
                if (task.isSuccessful()) {
                    String token = (String) task.getResult();
                    CompositeDisposable subscriptions = loginFragment.subscriptions;
                    ApiHolder.getInstance();
                    Single<Users> request = new ApiClient().api.checkToken(userId, token)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    LoginTokenObserver observer = new LoginTokenObserver(loginFragment);
                    // The observer is subscribed first, then registered with the fragment's
                    // container so the fragment can dispose it.
                    request.subscribe(observer);
                    subscriptions.add(observer);
                }
                break;
            // Any mode other than 0 is handled as the splash screen; only the splash constructor
            // produces one.
            default:
                SplashFragment splashFragment = (SplashFragment) target;
                if (task.isSuccessful()) {
                    String splashToken = (String) task.getResult();
                    CompositeDisposable disposables = splashFragment.disposables;
                    ApiHolder.getInstance();
                    Single<Users> splashRequest = new ApiClient().api.checkToken(userId, splashToken)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                    SplashTokenObserver splashObserver = new SplashTokenObserver(splashFragment);
                    splashRequest.subscribe(splashObserver);
                    disposables.add(splashObserver);
                }
                break;
        }
    }
}
