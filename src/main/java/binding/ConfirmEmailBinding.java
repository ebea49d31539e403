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
    public final MaterialButton sendCodeButton;
    /** The same button as sendCodeButton. */
    public final MaterialButton resendButton;
    /** The send-code button here; the send button in fragment_forgot_password. */
    public final MaterialButton sendButton;
    public final TextInputEditText codeText;
    public final TextView noticeText;
    public final ToolbarProgressBinding toolbar;
    /** The same toolbar as toolbar. */
    public final ToolbarProgressBinding toolbarProgress;

    // fragment_forgot_password
    public final ImageButton backButton;
    /** The same button as sendButton. */
    public final MaterialButton submitButton;
    public final TextInputEditText emailInput;
    public final ToolbarLineBinding toolbarBinding;
    /** The same toolbar as toolbarBinding. */
    public final ToolbarLineBinding progressLayout;

    // single_reference
    public final LinearLayout rootView;
    public final VerticalTextView lblId;
    public final TextView lblReferrer;
    public final TextView lblStatus;
    public final LinearLayout verticalLine;

    // toolbar_earn
    public final ImageButton toolbarEarnBtnBonus;
    public final TextView toolbarEarnLblBonusRemaining;
    public final View toolbarEarnLine;
    public final LinearProgressIndicator toolbarEarnProgressBar;
    public final Toolbar toolbarEarnToolBar;
    /** The bonus button, under the names the bonus listeners use. */
    public final ImageButton bonusButton;
    public final ImageButton infoButton;
    public final ImageButton closeButton;
    /** The bonus-remaining label. */
    public final TextView countdownText;

    /**
     * fragment_confirm_email: confirm and send-code buttons, the code input and its layout, the
     * notice and the toolbar.
     */
    public ConfirmEmailBinding(ConstraintLayout root, MaterialButton confirmButton, MaterialButton sendCodeButton,
            TextInputLayout codeInput, TextView noticeLabel, TextInputEditText codeText, ToolbarProgressBinding toolbarBinding) {
        this.root = root;
        this.confirmButton = confirmButton;
        this.sendCodeButton = sendCodeButton;
        this.resendButton = sendCodeButton;
        this.sendButton = sendCodeButton;
        this.codeText = codeText;
        this.noticeText = noticeLabel;
        this.toolbar = toolbarBinding;
        this.toolbarProgress = toolbarBinding;
        this.backButton = null;
        this.submitButton = null;
        this.emailInput = null;
        this.toolbarBinding = null;
        this.progressLayout = null;
        this.rootView = null;
        this.lblId = null;
        this.lblReferrer = null;
        this.lblStatus = null;
        this.verticalLine = null;
        this.toolbarEarnBtnBonus = null;
        this.toolbarEarnLblBonusRemaining = null;
        this.toolbarEarnLine = null;
        this.toolbarEarnProgressBar = null;
        this.toolbarEarnToolBar = null;
        this.bonusButton = null;
        this.infoButton = null;
        this.closeButton = null;
        this.countdownText = null;
    }

    /**
     * fragment_forgot_password: back and send buttons, the mail input with its colour bars, and the
     * toolbar.
     */
    public ConfirmEmailBinding(ConstraintLayout root, ImageButton backButton, MaterialButton sendButton,
            TextView emailBottomColor, TextView emailLeftColor, TextInputEditText mailText, ToolbarLineBinding toolbarBinding) {
        this.root = root;
        this.sendButton = sendButton;
        this.backButton = backButton;
        this.submitButton = sendButton;
        this.emailInput = mailText;
        this.toolbarBinding = toolbarBinding;
        this.progressLayout = toolbarBinding;
        this.confirmButton = null;
        this.sendCodeButton = null;
        this.resendButton = null;
        this.codeText = null;
        this.noticeText = null;
        this.toolbar = null;
        this.toolbarProgress = null;
        this.rootView = null;
        this.lblId = null;
        this.lblReferrer = null;
        this.lblStatus = null;
        this.verticalLine = null;
        this.toolbarEarnBtnBonus = null;
        this.toolbarEarnLblBonusRemaining = null;
        this.toolbarEarnLine = null;
        this.toolbarEarnProgressBar = null;
        this.toolbarEarnToolBar = null;
        this.bonusButton = null;
        this.infoButton = null;
        this.closeButton = null;
        this.countdownText = null;
    }

    /**
     * single_reference: one row of the referral list. The caller passes its root twice, as the
     * root and as the row layout.
     */
    public ConfirmEmailBinding(LinearLayout rootView, LinearLayout linearLayout8, VerticalTextView lblId, TextView lblReferrer,
            LinearLayout verticalLine, LinearLayout rootView2, TextView lblStatus) {
        this.root = rootView;
        this.rootView = rootView2;
        this.lblId = lblId;
        this.lblReferrer = lblReferrer;
        this.lblStatus = lblStatus;
        this.verticalLine = verticalLine;
        this.confirmButton = null;
        this.sendCodeButton = null;
        this.resendButton = null;
        this.sendButton = null;
        this.codeText = null;
        this.noticeText = null;
        this.toolbar = null;
        this.toolbarProgress = null;
        this.backButton = null;
        this.submitButton = null;
        this.emailInput = null;
        this.toolbarBinding = null;
        this.progressLayout = null;
        this.toolbarEarnBtnBonus = null;
        this.toolbarEarnLblBonusRemaining = null;
        this.toolbarEarnLine = null;
        this.toolbarEarnProgressBar = null;
        this.toolbarEarnToolBar = null;
        this.bonusButton = null;
        this.infoButton = null;
        this.closeButton = null;
        this.countdownText = null;
    }

    /**
     * toolbar_earn, for ToolbarEarnBinding: the bonus button and its remaining-time label, the
     * line, the progress bar and the toolbar.
     */
    protected ConfirmEmailBinding(ConstraintLayout root, ImageButton toolbarEarnBtnBonus, TextView toolbarEarnLblBonusRemaining,
            View toolbarEarnLine, LinearProgressIndicator toolbarEarnProgressBar, Toolbar toolbarEarnToolBar) {
        this.root = root;
        this.toolbarEarnBtnBonus = toolbarEarnBtnBonus;
        this.toolbarEarnLblBonusRemaining = toolbarEarnLblBonusRemaining;
        this.toolbarEarnLine = toolbarEarnLine;
        this.toolbarEarnProgressBar = toolbarEarnProgressBar;
        this.toolbarEarnToolBar = toolbarEarnToolBar;
        this.bonusButton = toolbarEarnBtnBonus;
        this.infoButton = toolbarEarnBtnBonus;
        this.closeButton = toolbarEarnBtnBonus;
        this.countdownText = toolbarEarnLblBonusRemaining;
        this.confirmButton = null;
        this.sendCodeButton = null;
        this.resendButton = null;
        this.sendButton = null;
        this.codeText = null;
        this.noticeText = null;
        this.toolbar = null;
        this.toolbarProgress = null;
        this.backButton = null;
        this.submitButton = null;
        this.emailInput = null;
        this.toolbarBinding = null;
        this.progressLayout = null;
        this.rootView = null;
        this.lblId = null;
        this.lblReferrer = null;
        this.lblStatus = null;
        this.verticalLine = null;
    }

    public View getRoot() {
        return root;
    }
}
