/*
 * Static factory for the navigation actions used by the new-ticket screen.
 */
package common;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.meldero.earndoge.R;

/**
 * Navigation from the new-ticket screen.
 */
public final class TicketAddDirections {

    private TicketAddDirections() {
    }

    /** Back to the ticket list once a ticket is sent; the graph's action pops the form. */
    public static NavDirections backToTickets() {
        // ActionOnlyNavDirections carries only the action id and no arguments.
        return new ActionOnlyNavDirections(R.id.action_ticketAddFragment_to_ticketsFragment);
    }
}
