/*
 * Acts as an RxJava single observer for SplashFragment. The fragment passed in is not stored, so
 * neither callback can touch the view.
 */
package app.listeners;

import com.meldero.earndoge.view.SplashFragment;
import io.reactivex.observers.DisposableSingleObserver;

/**
 * Only failures have an effect here, and they are only logged. Results are ignored.
 */
public class SplashTokenObserver extends DisposableSingleObserver {

    public SplashTokenObserver(SplashFragment fragment) {
    }

    @Override
    public void onError(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onSuccess(Object result) {
    }
}
