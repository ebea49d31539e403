/*
 * Covers two screens with one type: the tools screen, with four buttons and an indicator-backed
 * knowledge list, and the user-packages screen, with active and expired lists. Each constructor
 * assigns its own fields and nulls the other group. toolbar is typed Object because its class
 * differs by screen, so callers must cast it to the binding type of the form they built.
 */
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

    // fragment_tools
    public final ARIndicatorView indicator;
    public final RecyclerView knowledgeList;
    public final MaterialButton announcementsButton;
    public final MaterialButton costCalculationButton;
    public final MaterialButton currentButton;
    public final MaterialButton withdrawalButton;

    // fragment_user_packages
    public final TextView activeLabel;
    public final RecyclerView activeList;
    public final TextView expiredLabel;
    public final RecyclerView expiredList;

    /**
     * fragment_tools: the toolbar, the knowledge list's indicator, the four tool buttons, two titles
     * and the knowledge list.
     */
    public FragmentBinding(LinearLayout root, ToolbarBinding toolbarBinding, ARIndicatorView arIndicator,
            MaterialButton announcementsButton, MaterialButton costCalculationButton, MaterialButton currentButton,
            MaterialButton withdrawalButton, TextView infoTitle, TextView otherToolsTitle, RecyclerView knowledgeRecycler) {
        // infoTitle and otherToolsTitle are accepted but not kept.
        this.root = root;
        // Stored as Object; reading it back as a ToolbarBinding is valid only for this form.
        this.toolbar = toolbarBinding;
        this.indicator = arIndicator;
        this.knowledgeList = knowledgeRecycler;
        this.announcementsButton = announcementsButton;
        this.costCalculationButton = costCalculationButton;
        this.currentButton = currentButton;
        this.withdrawalButton = withdrawalButton;
        this.activeLabel = null;
        this.activeList = null;
        this.expiredLabel = null;
        this.expiredList = null;
    }

    /**
     * fragment_user_packages: the toolbar, the active and expired sections with their labels and
     * lists.
     */
    public FragmentBinding(ConstraintLayout root, ToolbarProgressBinding toolbarBinding, ConstraintLayout activeLayout,
            ConstraintLayout expiredLayout, TextView activeLabel, TextView activeBottomLine, TextView expiredLabel,
            TextView expiredBottomLine, RecyclerView activeRecycler, RecyclerView expiredRecycler) {
        // activeLayout, expiredLayout and both bottom lines are dropped; only the labels and lists
        // are kept.
        this.root = root;
        // In this form toolbar holds a ToolbarProgressBinding, so any cast must target that type.
        this.toolbar = toolbarBinding;
        this.activeLabel = activeLabel;
        this.activeList = activeRecycler;
        this.expiredLabel = expiredLabel;
        this.expiredList = expiredRecycler;
        this.indicator = null;
        this.knowledgeList = null;
        this.announcementsButton = null;
        this.costCalculationButton = null;
        this.currentButton = null;
        this.withdrawalButton = null;
    }

    /**
     * Returns a LinearLayout or a ConstraintLayout, depending on which constructor was used.
     */
    public View getRoot() {
        return root;
    }
}
