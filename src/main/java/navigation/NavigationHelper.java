/*
 * A static pass-through to NavController.navigate. The action id must be reachable from the
 * current destination, and the Bundle may be null.
 */
package navigation;

import android.os.Bundle;

import androidx.navigation.NavController;

/**
 * Runs a navigation action of the graph with its arguments (callers pass none).
 */
public final class NavigationHelper {

    private NavigationHelper() {
    }

    public static void navigate(NavController navController, int actionId, Bundle args) {
        navController.navigate(actionId, args);
    }
}
