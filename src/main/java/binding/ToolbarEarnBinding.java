/*
 * Packs the earn toolbar's views into the ConfirmEmailBinding type by passing them straight to
 * that type's constructor. Nothing is stored in this subclass itself.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Binding of the earn screen's toolbar include. It is a ConfirmEmailBinding because the earn
 * screen's SinglePackageBinding holds it as one, and its listeners read the bonus views through
 * that type; the views are stored by the superclass.
 */
public final class ToolbarEarnBinding extends ConfirmEmailBinding {

    /**
     * The bonus button, the bonus-remaining label, the line, the progress bar, the toolbar and the
     * bottom divider (not kept).
     */
    public ToolbarEarnBinding(ConstraintLayout root, ImageButton toolbarEarnBtnBonus, TextView toolbarEarnLblBonusRemaining,
            View toolbarEarnLine, LinearProgressIndicator toolbarEarnProgressBar, Toolbar toolbarEarnToolBar, View divider) {
        // Arguments are forwarded by position in the order they arrive. A reordered parameter list
        // here would shift views into the wrong superclass fields without a compile error wherever
        // the types match.
        super(root, toolbarEarnBtnBonus, toolbarEarnLblBonusRemaining, toolbarEarnLine, toolbarEarnProgressBar, toolbarEarnToolBar);
    }
}
