/*
 * Keeps the new-ticket form's views in public final fields so the form's code can read, show and
 * clear them without looking ids up. The constructor only copies the views it is handed. It looks
 * nothing up and checks nothing, so whatever builds it must pass the matching views in parameter
 * order, and that order is not the field order. getRoot hands back the top-level ConstraintLayout
 * as a plain View.
 */
package binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_ticket_add: the toolbar, the add button, the warning card and nine inputs
 * with their layouts.
 *
 * The payment-notification inputs (transaction id, date, amount paid, sender wallet) and the
 * withdraw inputs (user wallet, requested quantity) are shown, hidden and cleared as groups.
 */
public final class FragmentTicketAddBinding {
    /**
     * The top-level layout, returned by getRoot.
     */
    public final ConstraintLayout root;
    /**
     * Binding of the included toolbar, built separately and passed in whole.
     */
    public final ToolbarFrameBinding inclToolbarTicketAdd;
    public final MaterialButton ticketAddBtnAdd;
    /** The warning card. */
    public final CardView ticketAddCvWarning;

    // The inputs and their layouts
    public final TextInputEditText ticketAddTxtMailAddress;
    /**
     * Ticket title input. Its layout below is kept beside it so the layout, not the bare edit
     * text, can carry the hint or error.
     */
    public final TextInputEditText ticketAddTxtTitle;
    public final TextInputLayout ticketAddTxtTitleLayout;
    public final TextInputEditText ticketAddTxtMessage;
    /**
     * Field names such as TxID are kept exactly as they are written in the layout ids.
     */
    public final TextInputEditText ticketAddTxtTxID;
    public final TextInputLayout ticketAddTxtTxIDLayout;
    public final TextInputEditText ticketAddTxtDate;
    public final TextInputLayout ticketAddTxtDateLayout;
    public final TextInputEditText ticketAddTxtAmountPaid;
    public final TextInputLayout ticketAddTxtAmountPaidLayout;
    public final TextInputEditText ticketAddTxtSenderWalletAddress;
    public final TextInputLayout ticketAddTxtSenderWalletAddressLayout;
    public final TextInputEditText ticketAddTxtUserWalletAddress;
    public final TextInputLayout ticketAddTxtUserWalletAddressLayout;
    /**
     * Requested quantity input and its layout, kept as a pair like the other inputs.
     */
    public final TextInputEditText ticketAddTxtRequestedDogeQuantity;
    public final TextInputLayout ticketAddTxtRequestedDogeQuantityLayout;

    /**
     * The input parameters run alphabetically (amountPaid, date, mailAddress, ...
     * userWalletAddress), with each edit text followed by its layout. Many of them share a type,
     * so swapping two arguments still compiles and silently binds the wrong view to a field.
     */
    public FragmentTicketAddBinding(ConstraintLayout root, TextView homeBtnWithdrawal, ToolbarFrameBinding toolbarBinding,
            ScrollView scrollView2, MaterialButton btnAdd, CardView cvWarning, TextInputEditText amountPaid,
            TextInputLayout amountPaidLayout, TextInputEditText date, TextInputLayout dateLayout,
            TextInputEditText mailAddress, TextInputLayout mailAddressLayout, TextInputEditText message,
            TextInputLayout messageLayout, TextInputEditText requestedDogeQuantity,
            TextInputLayout requestedDogeQuantityLayout, TextInputEditText senderWalletAddress,
            TextInputLayout senderWalletAddressLayout, TextInputEditText title, TextInputLayout titleLayout,
            TextInputEditText txId, TextInputLayout txIdLayout, TextInputEditText userWalletAddress,
            TextInputLayout userWalletAddressLayout) {
        this.root = root;
        this.inclToolbarTicketAdd = toolbarBinding;
        this.ticketAddBtnAdd = btnAdd;
        this.ticketAddCvWarning = cvWarning;

        // Each assignment stands alone: no field depends on another, so the order of these lines
        // has no effect.
        this.ticketAddTxtMailAddress = mailAddress;
        this.ticketAddTxtTitle = title;
        this.ticketAddTxtTitleLayout = titleLayout;
        this.ticketAddTxtMessage = message;
        this.ticketAddTxtTxID = txId;
        this.ticketAddTxtTxIDLayout = txIdLayout;
        this.ticketAddTxtDate = date;
        this.ticketAddTxtDateLayout = dateLayout;
        this.ticketAddTxtAmountPaid = amountPaid;
        this.ticketAddTxtAmountPaidLayout = amountPaidLayout;
        this.ticketAddTxtSenderWalletAddress = senderWalletAddress;
        this.ticketAddTxtSenderWalletAddressLayout = senderWalletAddressLayout;
        this.ticketAddTxtUserWalletAddress = userWalletAddress;
        this.ticketAddTxtUserWalletAddressLayout = userWalletAddressLayout;
        this.ticketAddTxtRequestedDogeQuantity = requestedDogeQuantity;
        this.ticketAddTxtRequestedDogeQuantityLayout = requestedDogeQuantityLayout;
    }

    /**
     * Exposes the root as a View, the type view-hosting code expects.
     */
    public View getRoot() {
        return root;
    }
}
