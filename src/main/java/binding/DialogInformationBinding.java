/*
 * Wraps three unrelated layouts in one type: the information dialog, the wallet-edit screen and a
 * referral level row. Each constructor fills its own group of fields and sets every other field to
 * null, so a caller must know which form it holds before dereferencing a field, and root's runtime
 * type also differs by form. Only the dialog form is built here, by inflate, which looks up each
 * required child by id and fails on the first one absent. The other two forms are built from views
 * the caller has already found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meldero.earndoge.R;

/**
 * Binding shared by dialog_information (the title, description, action and close dialog, made by
 * inflate), fragment_edit_wallet and the single_reference_details row. The constructor used tells
 * which one; the fields of the other layouts stay null.
 */
public final class DialogInformationBinding {
    /**
     * A ScrollView for dialog_information and a ConstraintLayout for the other two layouts.
     */
    public final View root;

    // dialog_information
    public final TextView lblTitle;
    public final TextView lblDescription;
    public final AppCompatButton btnAction;
    public final MaterialButton btnClose;

    // fragment_edit_wallet
    public final MaterialButton saveButton;
    public final TextInputEditText walletText;
    public final ToolbarProgressBinding toolbarBinding;

    // single_reference_details
    public final TimelineView timeLineView;

    /**
     * dialog_information: the action and close buttons, the description and the title.
     */
    public DialogInformationBinding(ScrollView root, AppCompatButton btnAction, MaterialButton btnClose, TextView lblDescription,
            TextView lblTitle) {
        this.root = root;
        this.lblTitle = lblTitle;
        this.lblDescription = lblDescription;
        this.btnAction = btnAction;
        this.btnClose = btnClose;
        // Each final field must be assigned in every constructor, so the fields of the other two
        // forms are nulled explicitly.
        this.saveButton = null;
        this.walletText = null;
        this.toolbarBinding = null;
        this.timeLineView = null;
    }

    /**
     * fragment_edit_wallet: the save button, the wallet input and its layout, and the toolbar.
     */
    public DialogInformationBinding(ConstraintLayout root, MaterialButton saveButton, TextInputLayout walletLayout,
            TextInputEditText walletText, ToolbarProgressBinding toolbarBinding) {
        // walletLayout is accepted but not kept; only the input inside it is exposed.
        this.root = root;
        this.saveButton = saveButton;
        this.walletText = walletText;
        this.toolbarBinding = toolbarBinding;
        this.lblTitle = null;
        this.lblDescription = null;
        this.btnAction = null;
        this.btnClose = null;
        this.timeLineView = null;
    }

    /**
     * single_reference_details: one level row with its labels and timeline marker.
     */
    public DialogInformationBinding(ConstraintLayout root, AppCompatTextView lblLevel, TextView lblLevelDescription,
            LinearLayout linearLayoutRoot, TimelineView timeLineView) {
        // lblLevel, lblLevelDescription and linearLayoutRoot are accepted but not kept, so this
        // form exposes only root and timeLineView.
        this.root = root;
        this.timeLineView = timeLineView;
        this.lblTitle = null;
        this.lblDescription = null;
        this.btnAction = null;
        this.btnClose = null;
        this.saveButton = null;
        this.walletText = null;
        this.toolbarBinding = null;
    }

    /**
     * Inflates dialog_information unattached (the caller sets it as a dialog's content) and binds
     * its four views. The first one missing ends the method with an exception naming its id.
     */
    public static DialogInformationBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, root is the inflated layout itself, detached;
        // the caller must place it in a dialog or window.
        View root = inflater.inflate(R.layout.dialog_information, null, false);
        // id is set before each lookup so that, when one returns null, the exception below names
        // exactly that view; if the close button is absent, id still holds
        // dialogInformation_btn_close when control falls through.
        int id = R.id.dialogInformation_btn_action;
        AppCompatButton btnAction = ViewBindings.findChildViewById(root, id);
        // Each lookup is nested in the previous null check, so action, close, description and
        // title is the order in which missing views are reported.
        if (btnAction != null) {
            id = R.id.dialogInformation_btn_close;
            MaterialButton btnClose = ViewBindings.findChildViewById(root, id);
            if (btnClose != null) {
                id = R.id.dialogInformation_lbl_description;
                TextView lblDescription = ViewBindings.findChildViewById(root, id);
                if (lblDescription != null) {
                    id = R.id.dialogInformation_lbl_title;
                    TextView lblTitle = ViewBindings.findChildViewById(root, id);
                    // A binding is built only when all four views are found; the cast throws
                    // ClassCastException if the inflated root is not a ScrollView.
                    if (lblTitle != null) {
                        // The top element of dialog_information must be a ScrollView.
                        return new DialogInformationBinding((ScrollView) root, btnAction, btnClose, lblDescription, lblTitle);
                    }
                }
            }
        }
        // Reached after any failed lookup; getResourceName turns the numeric id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * Returns the root of whichever form was built, a ScrollView only in the dialog form.
     */
    public View getRoot() {
        return root;
    }
}
