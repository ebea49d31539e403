/*
 * Turns a click into one fixed navigation action chosen by mode, using the NavController found
 * from the clicked view.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * These shared instances hold no per-view state, so one can be set on several views. The
     * clicked view must sit inside a NavHost whose current destination defines the action.
     */
    public static final NavigationClickListener earnListener = new NavigationClickListener(0);
    public static final NavigationClickListener referenceListener = new NavigationClickListener(1);
    public static final NavigationClickListener withdrawalListener = new NavigationClickListener(2);

    public final int mode;

    public NavigationClickListener(final int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                Navigation.findNavController(view).navigate(R.id.action_homeFragment_to_navigation_earn, new Bundle(), null);
                return;
            case 1:
                Navigation.findNavController(view).navigate(R.id.action_navigation_profile_to_navigation_reference, new Bundle(), null);
                return;
            // Any mode other than 0 and 1 lands here, not only 2.
            default:
                Navigation.findNavController(view).navigate(R.id.action_toolsFragment_to_withdrawalFragment, new Bundle(), null);
                return;
        }
    }
}
