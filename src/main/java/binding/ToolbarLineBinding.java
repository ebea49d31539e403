/*
 * Holds a toolbar line's progress bar, title, toolbar and divider. bind finds each by id under a
 * given root and passes them to the first constructor, throwing when one is missing.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;

import androidx.viewbinding.ViewBindings;

public final class ToolbarLineBinding {
    public final LinearProgressIndicator progressBar;
    public final Toolbar toolbar;
    public final TextView title;
    public final View divider;

    /**
     * Takes progressBar, title, toolbar, divider, while the other constructor takes divider first;
     * the different second parameter type keeps the two overloads apart. Neither constructor
     * stores rootView.
     */
    public ToolbarLineBinding(ConstraintLayout rootView, LinearProgressIndicator progressBar, TextView title, Toolbar toolbar, View divider) {
        this.progressBar = progressBar;
        this.title = title;
        this.toolbar = toolbar;
        this.divider = divider;
    }

    /**
     * Looks up the four ids in a fixed order and names the first missing one in a
     * NullPointerException. root must be a ConstraintLayout, or the cast throws
     * ClassCastException.
     */
    public static ToolbarLineBinding bind(View root) {
        int id = R.id.toolbarLine_progressBar;
        LinearProgressIndicator progressBar = ViewBindings.findChildViewById(root, R.id.toolbarLine_progressBar);
        if (progressBar != null) {
            id = R.id.toolbarLine_title;
            TextView title = ViewBindings.findChildViewById(root, R.id.toolbarLine_title);
            if (title != null) {
                id = R.id.toolbarLine_toolBar;
                Toolbar toolbar = ViewBindings.findChildViewById(root, R.id.toolbarLine_toolBar);
                if (toolbar != null) {
                    id = R.id.view;
                    View divider = ViewBindings.findChildViewById(root, R.id.view);
                    if (divider != null) {
                        return new ToolbarLineBinding((ConstraintLayout) root, progressBar, title, toolbar, divider);
                    }
                }
            }
        }
        // Reached only if a lookup returned null; id still holds that lookup's resource.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public ToolbarLineBinding(ConstraintLayout rootView, View divider, LinearProgressIndicator progressBar, TextView title, Toolbar toolbar) {
        this.divider = divider;
        this.progressBar = progressBar;
        this.title = title;
        this.toolbar = toolbar;
    }
}
