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
 * with their layouts. The fragment, its click listener and the title selection listener each name
 * the views in their own way, so most views are held under several names.
 *
 * The payment-notification inputs (transaction id, date, amount paid, sender wallet) and the
 * withdraw inputs (user wallet, requested quantity) are shown, hidden and cleared as groups; the
 * selection listener's generic names (paymentLayout, secondField, ...) map onto them in the order
 * the fragment handles them.
 */
public final class FragmentTicketAddBinding {
    public final ConstraintLayout root;
    public final ToolbarFrameBinding toolbarBinding;
    /** The same toolbar as toolbarBinding. */
    public final ToolbarFrameBinding inclToolbarTicketAdd;
    public final MaterialButton ticketAddBtnAdd;
    /** The warning card. */
    public final CardView cardView;

    // The inputs, under the fragment's names
    public final TextInputEditText ticketAddTxtMailAddress;
    public final TextInputEditText ticketAddTxtTitle;
    public final TextInputLayout ticketAddTxtTitleLayout;
    public final TextInputEditText ticketAddTxtMessage;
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
    public final TextInputEditText ticketAddTxtRequestedDogeQuantity;
    public final TextInputLayout ticketAddTxtRequestedDogeQuantityLayout;

    // The same inputs, under the click listener's names
    public final TextInputEditText edtEmail;
    public final TextInputEditText edtTitle;
    public final TextInputEditText edtMessage;
    public final TextInputEditText edtTxId;
    public final TextInputEditText edtTxDate;
    public final TextInputEditText edtAmountPaid;
    public final TextInputEditText edtSenderWallet;
    public final TextInputEditText edtUserWallet;
    public final TextInputEditText edtWithdrawAmount;

    // The same views, under the title selection listener's names
    public final TextInputEditText titleEdit;
    /** The transaction id input. */
    public final TextInputEditText secondField;
    /** The date input. */
    public final TextInputEditText secondLabel;
    /** The amount-paid input. */
    public final TextInputEditText firstLabel;
    /** The sender-wallet input. */
    public final TextInputEditText fourthLabel;
    /** The user-wallet input. */
    public final TextInputEditText thirdField;
    /** The requested-quantity input. */
    public final TextInputEditText thirdLabel;
    /** The transaction id layout. */
    public final TextInputLayout paymentLayout;
    /** The date layout. */
    public final TextInputLayout paymentView;
    /** The amount-paid layout. */
    public final TextInputLayout paymentNoteView;
    /** The sender-wallet layout. */
    public final TextInputLayout withdrawLayout;
    /** The user-wallet layout. */
    public final TextInputLayout secondLayout;
    /** The requested-quantity layout. */
    public final TextInputLayout thirdLayout;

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
        this.toolbarBinding = toolbarBinding;
        this.inclToolbarTicketAdd = toolbarBinding;
        this.ticketAddBtnAdd = btnAdd;
        this.cardView = cvWarning;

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

        this.edtEmail = mailAddress;
        this.edtTitle = title;
        this.edtMessage = message;
        this.edtTxId = txId;
        this.edtTxDate = date;
        this.edtAmountPaid = amountPaid;
        this.edtSenderWallet = senderWalletAddress;
        this.edtUserWallet = userWalletAddress;
        this.edtWithdrawAmount = requestedDogeQuantity;

        this.titleEdit = title;
        this.secondField = txId;
        this.secondLabel = date;
        this.firstLabel = amountPaid;
        this.fourthLabel = senderWalletAddress;
        this.thirdField = userWalletAddress;
        this.thirdLabel = requestedDogeQuantity;
        this.paymentLayout = txIdLayout;
        this.paymentView = dateLayout;
        this.paymentNoteView = amountPaidLayout;
        this.withdrawLayout = senderWalletAddressLayout;
        this.secondLayout = userWalletAddressLayout;
        this.thirdLayout = requestedDogeQuantityLayout;
    }

    public View getRoot() {
        return root;
    }
}
