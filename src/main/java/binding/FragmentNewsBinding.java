/*
 * Holds the news screen's toolbar binding and list. The constructor stores the three views as
 * given, and getRoot exposes the LinearLayout root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_news: the toolbar and the news list.
 */
public final class FragmentNewsBinding {
    public final LinearLayout root;
    public final ToolbarFrameBinding toolbarFrame;
    public final RecyclerView recyclerView;

    public FragmentNewsBinding(LinearLayout root, ToolbarFrameBinding toolbarFrame, RecyclerView recyclerView) {
        this.root = root;
        this.toolbarFrame = toolbarFrame;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns root widened to View.
     */
    public View getRoot() {
        return root;
    }
}
