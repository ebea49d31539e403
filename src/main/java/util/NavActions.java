/*
 * Wraps the splash-to-home action id in argument-free NavDirections, for use with
 * NavController.navigate(NavDirections).
 */
package util;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.meldero.earndoge.R;

/**
 * The splash screen's way on to the home screen.
 */
public final class NavActions {

    private NavActions() {
    }

    public static NavDirections toHome() {
        return new ActionOnlyNavDirections(R.id.action_splashFragment_to_navigation_home);
    }
}
