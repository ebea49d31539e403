package binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the header, progress bar, toolbar and divider views of a toolbar frame.
 */
public final class ToolbarFrameBinding {
    public final View header;
    public final LinearProgressIndicator progressBar;
    public final Toolbar toolbar;
    public final View divider;
    /** The same view as header. */
    public final View line;
    /** The same toolbar as toolbar. */
    public final Toolbar toolBar;
    /** header, progressBar and toolbar under the names the cost calculation screen uses. */
    public final View toolbarCostCalculationHeader;
    public final LinearProgressIndicator toolbarCostCalculationProgressBar;
    public final Toolbar toolbarCostCalculation_toolBar;
    /** header, progressBar and toolbar under the names the ticket add screen uses. */
    public final View toolbarTicketAddHeader;
    public final LinearProgressIndicator toolbarTicketAddProgressBar;
    public final Toolbar toolbarTicketAddToolBar;

    // Every layout variant stores the same views.
    public ToolbarFrameBinding(ConstraintLayout root, View header, LinearProgressIndicator progressBar, Toolbar toolbar, View divider, int offset) {
        this.line = header;
        this.toolBar = toolbar;
        this.toolbarCostCalculationHeader = header;
        this.toolbarCostCalculationProgressBar = progressBar;
        this.toolbarCostCalculation_toolBar = toolbar;
        this.toolbarTicketAddHeader = header;
        this.toolbarTicketAddProgressBar = progressBar;
        this.toolbarTicketAddToolBar = toolbar;
        // offset only selects a case. Values 1 to 10 and any other value, including 0 or a
        // negative number, give identical assignments. Each branch must assign all four final
        // fields before returning, or Java rejects the constructor.
        switch (offset) {
            case 1:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 2:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 3:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 4:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 5:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 6:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 7:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 8:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 9:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            case 10:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
            default:
                this.header = header;
                this.progressBar = progressBar;
                this.toolbar = toolbar;
                this.divider = divider;
                return;
        }
    }
}
