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
    public final ImageButton shareButton;
    public final View line;
    public final LinearProgressIndicator progressBar;
    public final Toolbar toolbar;

    /**
     * The toolbar's ImageButton in the toolbar form, the nested toolbar ExpandableBinding in
     * fragment_tickets.
     */
    public final Object child;
    /**
     * The toolbar's LinearProgressIndicator in the toolbar form, the ticket RecyclerView in
     * fragment_tickets.
     */
    public final Object body;
    /**
     * The Toolbar in the toolbar form, the SwipeRefreshLayout in fragment_tickets.
     */
    public final Object headerView;

    // fragment_tickets
    public final TextView emptyLabel;

    /**
     * The toolbar form: the image button (share or add), the line, the progress bar, the toolbar
     * and the bottom divider (not kept). offset only tells the includes apart; every value stores
     * the same views.
     */
    public ExpandableBinding(ConstraintLayout root, ImageButton button, View line, LinearProgressIndicator progressBar,
            Toolbar toolbar, View divider, int offset) {
        this.root = root;
        this.shareButton = button;
        this.line = line;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.child = button;
        this.body = progressBar;
        this.headerView = toolbar;
        this.emptyLabel = null;
    }

    /**
     * fragment_tickets: the toolbar, the empty-list label, the ticket list and its refresh layout.
     */
    public ExpandableBinding(ConstraintLayout root, ExpandableBinding toolbarBinding, LinearLayout linearLayout7,
            TextView emptyLabel, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        this.root = root;
        this.child = toolbarBinding;
        this.body = recyclerView;
        this.headerView = swipeRefreshLayout;
        this.emptyLabel = emptyLabel;
        this.shareButton = null;
        this.line = null;
        this.progressBar = null;
        this.toolbar = null;
    }
}
