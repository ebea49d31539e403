/*
 * Lets several toolbar layouts that share the same views be handled through one type: a
 * MaterialButton, a line, a progress indicator and a Toolbar. The constructor stores four of its
 * arguments and uses nothing else. It offers no getRoot, so callers reach the views only through
 * these fields.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of the toolbar include with a button (toolbar_home, toolbar_profile and toolbar_tools).
 * The button is the earn button on home and tools and the premium button on the profile.
 */
public final class ToolbarBinding {
    /**
     * The toolbar's single MaterialButton. It is the same field on every toolbar this type serves.
     */
    public final MaterialButton button;
    public final View line;
    /**
     * Progress indicator in the toolbar, which screens can show while they wait on work.
     */
    public final LinearProgressIndicator progressBar;
    public final Toolbar toolbar;

    /**
     * The button, the line, the progress bar, the toolbar and the bottom divider (not kept). offset
     * only tells the includes apart; every value stores the same views.
     */
    public ToolbarBinding(ConstraintLayout root, MaterialButton button, View line, LinearProgressIndicator progressBar,
            Toolbar toolbar, View divider, int offset) {
        this.button = button;
        this.line = line;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
    }
}
