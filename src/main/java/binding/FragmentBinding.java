package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.arindicatorview.ARIndicatorView;
import com.google.android.material.button.MaterialButton;

/**
 * Binding shared by fragment_tools and fragment_user_packages. The constructor used tells which one;
 * the fields of the other layout stay null.
 */
public final class FragmentBinding {
    /**
     * A LinearLayout for fragment_tools, a ConstraintLayout for fragment_user_packages.
     */
    public final View root;
    /**
     * A ToolbarBinding for fragment_tools, a ToolbarProgressBinding for fragment_user_packages.
     */
    public final Object toolbar;

    // Shared names
    /** The knowledge list in fragment_tools, the expired packages list in fragment_user_packages. */
    public final RecyclerView knowledgeOrExpiredList;
    /**
     * The withdrawal MaterialButton in fragment_tools, the active packages RecyclerView in
     * fragment_user_packages.
     */
    public final Object withdrawalOrActiveList;
    /**
     * The cost-calculation MaterialButton in fragment_tools, the expired TextView label in
     * fragment_user_packages.
     */
    public final Object costCalculationOrExpiredLabel;

    // fragment_tools
    public final ARIndicatorView indicator;
    public final MaterialButton announcementsButton;
    public final MaterialButton currentButton;

    // fragment_user_packages
    public final TextView activeLabel;

    /**
     * fragment_tools: the toolbar, the knowledge list's indicator, the four tool buttons, two titles
     * and the knowledge list.
     */
    public FragmentBinding(LinearLayout root, ToolbarBinding toolbarBinding, ARIndicatorView arIndicator,
            MaterialButton announcementsButton, MaterialButton costCalculationButton, MaterialButton currentButton,
            MaterialButton withdrawalButton, TextView infoTitle, TextView otherToolsTitle, RecyclerView knowledgeRecycler) {
        this.root = root;
        this.toolbar = toolbarBinding;
        this.knowledgeOrExpiredList = knowledgeRecycler;
        this.withdrawalOrActiveList = withdrawalButton;
        this.costCalculationOrExpiredLabel = costCalculationButton;
        this.indicator = arIndicator;
        this.announcementsButton = announcementsButton;
        this.currentButton = currentButton;
        this.activeLabel = null;
    }

    /**
     * fragment_user_packages: the toolbar, the active and expired sections with their labels and
     * lists.
     */
    public FragmentBinding(ConstraintLayout root, ToolbarProgressBinding toolbarBinding, ConstraintLayout activeLayout,
            ConstraintLayout expiredLayout, TextView activeLabel, TextView activeBottomLine, TextView expiredLabel,
            TextView expiredBottomLine, RecyclerView activeRecycler, RecyclerView expiredRecycler) {
        this.root = root;
        this.toolbar = toolbarBinding;
        this.knowledgeOrExpiredList = expiredRecycler;
        this.withdrawalOrActiveList = activeRecycler;
        this.costCalculationOrExpiredLabel = expiredLabel;
        this.activeLabel = activeLabel;
        this.indicator = null;
        this.announcementsButton = null;
        this.currentButton = null;
    }

    public View getRoot() {
        return root;
    }
}
