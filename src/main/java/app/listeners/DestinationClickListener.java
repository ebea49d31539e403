/*
 * One click listener class serves five navigation actions, chosen by an integer mode set at
 * construction. Shared static instances cover buttons on the login, profile, tickets and tools
 * screens. onClick finds the NavController from the clicked view and navigates with an empty
 * Bundle. Each action starts from a specific screen, so an instance belongs only on a view of that
 * screen.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.meldero.earndoge.R;

public final class DestinationClickListener implements View.OnClickListener {
    public static final DestinationClickListener forgotPasswordListener = new DestinationClickListener(0);
    public static final DestinationClickListener confirmEmailListener = new DestinationClickListener(1);
    public static final DestinationClickListener supportListener = new DestinationClickListener(2);
    public static final DestinationClickListener newTicketListener = new DestinationClickListener(3);
    public static final DestinationClickListener currentListener = new DestinationClickListener(4);
    /**
     * 0 forgot password, 1 confirm email, 2 support, 3 new ticket; any other value, including 4,
     * goes to the current screen.
     */
    public final int mode;


    /**
     * The constructor is public, so callers may create more instances; a mode outside 0 to 3
     * behaves like currentListener.
     */
    public DestinationClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        NavController navController;
        switch (mode) {
            case 0:
                navController = Navigation.findNavController(view);
                // The empty Bundle passes no arguments to the destination.
                navController.navigate(R.id.action_navigation_login_to_forgotPasswordFragment, new Bundle());

                break;
            case 1:
                navController = Navigation.findNavController(view);
                navController.navigate(R.id.action_navigation_profile_to_confirmEmailFragment, new Bundle());

                break;
            case 2:
                navController = Navigation.findNavController(view);
                navController.navigate(R.id.action_navigation_profile_to_supportFragment, new Bundle());

                break;
            case 3:
                navController = Navigation.findNavController(view);
                navController.navigate(R.id.action_ticketsFragment_to_ticketAddFragment, new Bundle());

                break;
            // Also catches unknown modes, so every click navigates somewhere.
            default:
                navController = Navigation.findNavController(view);

                navController.navigate(R.id.action_toolsFragment_to_currentFragment, new Bundle());

                break;
        }
    }
}
