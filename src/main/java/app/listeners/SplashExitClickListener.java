/*
 * Closes the host activity on click; both branches call finish, so the mode value does not change
 * the behavior.
 */
package app.listeners;

import android.view.View;

import com.meldero.earndoge.view.SplashFragment;

public final class SplashExitClickListener implements View.OnClickListener {

    public final int mode;
    public final SplashFragment fragment;

    public SplashExitClickListener(SplashFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // requireActivity throws IllegalStateException when the fragment is not attached
                // to an activity.
                this.fragment.requireActivity().finish();
                return;
            default:
                this.fragment.requireActivity().finish();
                return;
        }
    }
}
