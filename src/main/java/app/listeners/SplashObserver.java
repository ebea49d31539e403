package app.listeners;

import com.meldero.earndoge.view.SplashFragment;

/**
 * Only failures have an effect here, and they are only logged. Results are ignored.
 */
public class SplashObserver extends nc.a_2 {

    public SplashObserver(SplashFragment fragment) {
    }

    @Override
    public void b(Throwable t) {
        t.printStackTrace();
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void c(Object result) {
    }
}
