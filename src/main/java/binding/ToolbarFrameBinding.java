/*
 * Keeps the four views of a toolbar frame in final fields. The constructor receives the root
 * ConstraintLayout and an int offset but stores neither, and this class looks nothing up.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the line, progress bar, toolbar and divider views of a toolbar frame.
 */
public final class ToolbarFrameBinding {
    /**
     * A plain View, like divider, so only View methods apply without a cast.
     */
    public final View line;
    public final LinearProgressIndicator progressBar;
    /**
     * An androidx.appcompat Toolbar, not the platform android.widget one.
     */
    public final Toolbar toolbar;
    public final View divider;

    // Every layout variant stores the same views.
    public ToolbarFrameBinding(ConstraintLayout root, View line, LinearProgressIndicator progressBar, Toolbar toolbar, View divider, int offset) {
        // offset only picks a branch: 1 to 10 each have a case, and any other value, such as 0 or
        // 11, falls to default. All eleven branches assign the same four arguments, so the fields
        // end up the same whatever offset is.
        switch (offset) {
            case 1:
                // Each branch assigns every final field before its return, which Java requires on
                // every path out of the constructor.
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 2:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 3:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 4:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 5:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 6:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 7:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 8:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 9:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 10:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            // Taken by zero, negative values and anything above 10.
            default:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
        }
    }
}
