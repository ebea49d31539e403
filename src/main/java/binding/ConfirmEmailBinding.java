/*
 * Gathers the views of four layouts in one non-final binding class: the mail-confirmation screen,
 * the forgotten-password screen, one referral-list row and the earn toolbar. Each constructor
 * stores the views of its own layout and nulls every other final field, so which fields are usable
 * depends on the constructor that ran. The earn-toolbar constructor is protected, so only
 * ToolbarEarnBinding or other code in this package can build that variant.
 */
package binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meldero.earndoge.util.VerticalTextView;

/**
 * Binding shared by fragment_confirm_email, fragment_forgot_password, the single_reference row and
 * the earn toolbar (built as its subclass ToolbarEarnBinding). The constructor used tells which
 * one; the fields of the other layouts stay null.
 */
public class ConfirmEmailBinding {
    /**
     * A ConstraintLayout, except in single_reference, where it is a LinearLayout.
     */
    public final View root;

    // fragment_confirm_email
    public final MaterialButton confirmButton;
    /**
     * Send-code button of the confirmation screen; distinct from sendButton, which only the
     * forgotten-password constructor fills.
     */
    public final MaterialButton sendCodeButton;
    public final TextInputEditText codeText;
    public final TextView noticeText;
    /**
     * Progress toolbar of the confirmation screen; the forgotten-password screen uses
     * toolbarBinding, a ToolbarLineBinding, instead.
     */
    public final ToolbarProgressBinding toolbar;

    // fragment_forgot_password
    public final ImageButton backButton;
    public final MaterialButton sendButton;
    public final TextInputEditText emailInput;
    /**
     * Line toolbar of the forgotten-password screen, held apart from toolbar because the two have
     * different binding types.
     */
    public final ToolbarLineBinding toolbarBinding;

    // single_reference
    public final VerticalTextView lblId;
    public final TextView lblReferrer;
    public final TextView lblStatus;
    /**
     * A LinearLayout, as passed to the single_reference constructor.
     */
    public final LinearLayout verticalLine;

    // toolbar_earn
    public final ImageButton toolbarEarnBtnBonus;
    public final TextView toolbarEarnLblBonusRemaining;
    /**
     * Typed as a plain View, so any view passed as the line is accepted.
     */
    public final View toolbarEarnLine;
    public final LinearProgressIndicator toolbarEarnProgressBar;
    /**
     * The androidx Toolbar of toolbar_earn; null on the other three kinds of instance.
     */
    public final Toolbar toolbarEarnToolBar;

    /**
     * fragment_confirm_email: confirm and send-code buttons, the code input and its layout, the
     * notice and the toolbar.
     */
    public ConfirmEmailBinding(ConstraintLayout root, MaterialButton confirmButton, MaterialButton sendCodeButton,
            TextInputLayout codeInput, TextView noticeLabel, TextInputEditText codeText, ToolbarProgressBinding toolbarBinding) {
        // The TextInputLayout codeInput is accepted but not stored; only its edit text codeText is
        // kept.
        this.root = root;
        this.confirmButton = confirmButton;
        this.sendCodeButton = sendCodeButton;
        // Left null here; this screen's button is in sendCodeButton.
        this.sendButton = null;
        this.codeText = codeText;
        this.noticeText = noticeLabel;
        this.toolbar = toolbarBinding;
        this.backButton = null;
        this.emailInput = null;
        // All fields are final, so each constructor assigns every one, nulling those of the other
        // three layouts.
        this.toolbarBinding = null;
        this.lblId = null;
        this.lblReferrer = null;
        this.lblStatus = null;
        this.verticalLine = null;
        this.toolbarEarnBtnBonus = null;
        this.toolbarEarnLblBonusRemaining = null;
        this.toolbarEarnLine = null;
        this.toolbarEarnProgressBar = null;
        this.toolbarEarnToolBar = null;
    }

    /**
     * fragment_forgot_password: back and send buttons, the mail input with its colour bars, and the
     * toolbar.
     */
    public ConfirmEmailBinding(ConstraintLayout root, ImageButton backButton, MaterialButton sendButton,
            TextView emailBottomColor, TextView emailLeftColor, TextInputEditText mailText, ToolbarLineBinding toolbarBinding) {
        // The mail colour bars emailBottomColor and emailLeftColor are not stored.
        this.root = root;
        this.sendButton = sendButton;
        this.backButton = backButton;
        this.emailInput = mailText;
        this.toolbarBinding = toolbarBinding;
        this.confirmButton = null;
        this.sendCodeButton = null;
        this.codeText = null;
        this.noticeText = null;
        this.toolbar = null;
        this.lblId = null;
        this.lblReferrer = null;
        this.lblStatus = null;
        this.verticalLine = null;
        this.toolbarEarnBtnBonus = null;
        this.toolbarEarnLblBonusRemaining = null;
        this.toolbarEarnLine = null;
        this.toolbarEarnProgressBar = null;
        this.toolbarEarnToolBar = null;
    }

    /**
     * single_reference: one row of the referral list. The caller passes its root twice, as the
     * root and as the row layout.
     */
    public ConfirmEmailBinding(LinearLayout rootView, LinearLayout linearLayout8, VerticalTextView lblId, TextView lblReferrer,
            LinearLayout verticalLine, LinearLayout rowRoot, TextView lblStatus) {
        // linearLayout8 and rowRoot are accepted but not stored, so the row layout is reachable
        // only as root.
        this.root = rootView;
        this.lblId = lblId;
        this.lblReferrer = lblReferrer;
        this.lblStatus = lblStatus;
        this.verticalLine = verticalLine;
        this.confirmButton = null;
        this.sendCodeButton = null;
        this.sendButton = null;
        this.codeText = null;
        this.noticeText = null;
        this.toolbar = null;
        this.backButton = null;
        this.emailInput = null;
        this.toolbarBinding = null;
        this.toolbarEarnBtnBonus = null;
        this.toolbarEarnLblBonusRemaining = null;
        this.toolbarEarnLine = null;
        this.toolbarEarnProgressBar = null;
        this.toolbarEarnToolBar = null;
    }

    /**
     * toolbar_earn, for ToolbarEarnBinding: the bonus button and its remaining-time label, the
     * line, the progress bar and the toolbar.
     */
    protected ConfirmEmailBinding(ConstraintLayout root, ImageButton toolbarEarnBtnBonus, TextView toolbarEarnLblBonusRemaining,
            View toolbarEarnLine, LinearProgressIndicator toolbarEarnProgressBar, Toolbar toolbarEarnToolBar) {
        // Being protected, it can be called only from subclasses such as ToolbarEarnBinding,
        // through super, or from classes in this package.
        this.root = root;
        this.toolbarEarnBtnBonus = toolbarEarnBtnBonus;
        this.toolbarEarnLblBonusRemaining = toolbarEarnLblBonusRemaining;
        this.toolbarEarnLine = toolbarEarnLine;
        this.toolbarEarnProgressBar = toolbarEarnProgressBar;
        this.toolbarEarnToolBar = toolbarEarnToolBar;
        this.confirmButton = null;
        this.sendCodeButton = null;
        this.sendButton = null;
        this.codeText = null;
        this.noticeText = null;
        this.toolbar = null;
        this.backButton = null;
        this.emailInput = null;
        this.toolbarBinding = null;
        this.lblId = null;
        this.lblReferrer = null;
        this.lblStatus = null;
        this.verticalLine = null;
    }

    /**
     * Returns the root given to whichever constructor ran, as a View.
     */
    public View getRoot() {
        return root;
    }
}
