/*
 * Takes the result of one asynchronous announcements request and appends the returned list to the
 * current user's announcements. Whether the request succeeds or fails, the splash sequence then
 * goes on to load version control for the same fragment.
 */
package app.listeners;

import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.SplashFragment;

import java.util.List;

import io.reactivex.observers.DisposableSingleObserver;

public class AnnouncementsObserver extends DisposableSingleObserver {

    public final SplashFragment fragment;

    public AnnouncementsObserver(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        List announcements = (List) result;
        Users.getUser().getAnnouncements().addAll(announcements);
        SplashFragment.loadVersionControl(fragment);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // A failed request does not stop startup, because the version check still runs.
        SplashFragment.loadVersionControl(fragment);
    }
}
