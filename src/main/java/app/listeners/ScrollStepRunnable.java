/*
 * Scrolls the withdraw screen's scroll view to its bottom in two hops. Steps 0 and 1 re-post
 * themselves onto the view's queue as steps 2 and 3. Steps 2, 3 and any other value call
 * fullScroll(FOCUS_DOWN). The view is reached through the host's fragment binding.
 */
package app.listeners;

import android.widget.ScrollView;

public final class ScrollStepRunnable implements Runnable {
    public final int step;
    public final WithdrawAdListener host;

    public ScrollStepRunnable(WithdrawAdListener host, int step) {
        this.step = step;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (step) {
            case 0: {
                // Posting to the view delays the scroll until work already queued on the main
                // thread, such as a pending layout, has run.
                host.fragment.binding.withdrawSv.post(new ScrollStepRunnable(host, 2));
                return;
            }
            case 1: {
                host.fragment.binding.withdrawSv.post(new ScrollStepRunnable(host, 3));
                return;
            }
            case 2: {
                this.host.fragment.binding.withdrawSv.fullScroll(ScrollView.FOCUS_DOWN);
                return;
            }
            default: {
                this.host.fragment.binding.withdrawSv.fullScroll(ScrollView.FOCUS_DOWN);
                return;
            }
        }
    }

}
