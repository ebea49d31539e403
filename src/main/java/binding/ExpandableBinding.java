/*
 * Serves two layouts: the toolbar include with an image button and progress bar, and the tickets
 * screen that contains one such toolbar. The two constructors fill disjoint field groups and null
 * the rest. A tickets-screen binding therefore reaches its toolbar views through
 * incToolbarTickets, while its own button, line, progressBar and toolbar fields stay null.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding shared by the toolbar include with an image button (toolbar_reference and
 * toolbar_tickets) and fragment_tickets, which holds the tickets toolbar as a nested
 * ExpandableBinding. The constructor used tells which one.
 */
public final class ExpandableBinding {
    public final ConstraintLayout root;

    // The toolbar includes
    /** The image button: share on the reference screen, add on the tickets screen. */
    public final ImageButton button;
    public final View line;
    public final LinearProgressIndicator progressBar;
    public final Toolbar toolbar;

    // fragment_tickets
    /** The tickets screen's toolbar include. */
    public final ExpandableBinding incToolbarTickets;
    public final TextView emptyLabel;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The toolbar form: the image button (share or add), the line, the progress bar, the toolbar
     * and the bottom divider (not kept). offset only tells the includes apart; every value stores
     * the same views.
     */
    public ExpandableBinding(ConstraintLayout root, ImageButton button, View line, LinearProgressIndicator progressBar,
            Toolbar toolbar, View divider, int offset) {
        this.root = root;
        this.button = button;
        this.line = line;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.incToolbarTickets = null;
        this.emptyLabel = null;
        this.recyclerView = null;
        this.swipeRefreshLayout = null;
    }

    /**
     * fragment_tickets: the toolbar, the empty-list label, the ticket list and its refresh layout.
     */
    public ExpandableBinding(ConstraintLayout root, ExpandableBinding toolbarBinding, LinearLayout linearLayout7,
            TextView emptyLabel, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        // linearLayout7 is dropped, and toolbarBinding is stored whole; its own toolbar fields are
        // non-null only if it was built with the toolbar constructor.
        this.root = root;
        this.incToolbarTickets = toolbarBinding;
        this.emptyLabel = emptyLabel;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
        // In this form the toolbar fields are null; reach them through incToolbarTickets instead.
        this.button = null;
        this.line = null;
        this.progressBar = null;
        this.toolbar = null;
    }
}
