/*
 * Holds the announcements screen's list and toolbar binding, storing the three views exactly as
 * given and exposing the LinearLayout root through getRoot.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_announcements: the announcement list and the toolbar.
 */
public final class FragmentAnnouncementsBinding {
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final ToolbarFrameBinding toolbar;

    public FragmentAnnouncementsBinding(LinearLayout root, RecyclerView recyclerView, ToolbarFrameBinding toolbar) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    /**
     * Returns root widened to View.
     */
    public View getRoot() {
        return root;
    }
}
