/*
 * Click handler that maps an integer selector to one of five navigation actions, with one shared
 * instance per action. Each click resolves the NavController from the clicked view, and
 * Navigation.findNavController throws if that view has none.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meldero.earndoge.R;

import java.util.HashMap;

public final class NavActionClickListener implements View.OnClickListener {
    // Selects which navigation action a click performs
    public final int selector;

    public NavActionClickListener(int selector) {
        this.selector = selector;
    }
    /**
     * Static instances are shared across clicks; their selector values 0 to 4 line up with the
     * switch cases in onClick.
     */
    public static final NavActionClickListener earnToPayment = new NavActionClickListener(0);
    public static final NavActionClickListener homeToNews = new NavActionClickListener(1);
    public static final NavActionClickListener paymentOptionNotify = new NavActionClickListener(2);
    public static final NavActionClickListener profileToPackages = new NavActionClickListener(3);
    public static final NavActionClickListener toolsToAnnouncements = new NavActionClickListener(4);
    @Override
    public final void onClick(View view) {
        // Selectors 0, 1, 2 and 3 are matched explicitly; 4 and any unmatched value take the
        // default, the announcements action.
        switch (this.selector) {
            case 0:
                Navigation.findNavController(view).navigate(R.id.action_navigation_earn_to_paymentOptionFragment, new Bundle(), null);
                return;
            case 1:
                Navigation.findNavController(view).navigate(R.id.action_navigation_home_to_newsFragment, new Bundle(), null);
                return;
            case 2:
                // The map is created empty right here, so containsKey below is false and the
                // bundle always gets isPaymentNotification set to true.
                HashMap arguments = new HashMap();
                NavController controller = Navigation.findNavController(view);
                Bundle bundle = new Bundle();
                if (arguments.containsKey("isPaymentNotification")) {
                    boolean isPaymentNotificationArg = ((Boolean) arguments.get("isPaymentNotification"));
                    bundle.putBoolean("isPaymentNotification", isPaymentNotificationArg);
                } else {
                    bundle.putBoolean("isPaymentNotification", true);
                }
                // The flag travels in the bundle as the argument of the action from the payment
                // option screen to its doge screen.
                controller.navigate(R.id.action_paymentOptionFragment_to_paymentOptionDogeFragment, bundle, null);
                return;
            case 3:
                Navigation.findNavController(view).navigate(R.id.action_navigation_profile_to_userPackagesFragment, new Bundle(), null);
                return;
            default:
                Navigation.findNavController(view).navigate(R.id.action_toolsFragment_to_announcementsFragment, new Bundle(), null);
                return;
        }
    }
}
