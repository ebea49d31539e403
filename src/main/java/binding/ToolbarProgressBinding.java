package binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the header, progress bar and toolbar of a toolbar section. Unlike ToolbarFrameBinding it
 * has no divider.
 */
public final class ToolbarProgressBinding {
    public final View header;
    public final LinearProgressIndicator progressBar;
    public final Toolbar toolbar;
    /** The same view as header. */
    public final View line;
    /** The same toolbar as toolbar. */
    public final Toolbar toolBar;
    /** header, progressBar and toolbar under the names the current screen uses. */
    public final View toolbarCurrentHeader;
    public final LinearProgressIndicator toolbarCurrentProgressBar;
    public final Toolbar toolbarCurrentToolBar;

    // Every layout variant stores the same views.
    public ToolbarProgressBinding(ConstraintLayout root, View header, LinearProgressIndicator progressBar, Toolbar toolbar, int offset) {
        this.line = header;
        this.toolBar = toolbar;
        this.toolbarCurrentHeader = header;
        this.toolbarCurrentProgressBar = progressBar;
        this.toolbarCurrentToolBar = toolbar;
        // offset only selects a case. Values 1 to 7 and every other value store the same three
        // views. Each branch must assign all three final fields before returning.
        switch (offset) {
            case 1:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 2:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 3:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 4:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 5:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 6:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            case 7:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
            default:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                return;
        }
    }
}
