/*
 * Keeps the line, progress bar and toolbar of a toolbar section in final fields; the root and
 * offset arguments are not stored.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the line, progress bar and toolbar of a toolbar section. Unlike ToolbarFrameBinding it
 * has no divider.
 */
public final class ToolbarProgressBinding {
    /**
     * A plain View, typed the same as ToolbarFrameBinding's line.
     */
    public final View line;
    public final LinearProgressIndicator progressBar;
    /**
     * An androidx.appcompat Toolbar.
     */
    public final Toolbar toolbar;

    // Every layout variant stores the same views.
    public ToolbarProgressBinding(ConstraintLayout root, View line, LinearProgressIndicator progressBar, Toolbar toolbar, int offset) {
        // Cases 1 to 7 and default all assign the same three arguments, so any offset, say 0, 4 or
        // 12, yields the same fields. Each branch assigns all three before returning, as final
        // fields require.
        switch (offset) {
            case 1:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 2:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 3:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 4:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 5:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 6:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 7:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            // Taken by offsets below 1 or above 7.
            default:
                this.line = line;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
        }
    }
}
