/*
 * Handles clicks on the ticket-creation screen, with the actionType chosen at construction
 * selecting the action. Type 0 goes back, type 1 opens a cancelable list dialog for picking the
 * ticket title, and any other value validates the form and submits it. Validation tests one field
 * at a time and shows a toast for the first failure only. On success it calls showProgress and
 * then submitTicket on the fragment. Extra fields are required only for the payment-notification
 * and withdraw title types.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.tickets.TicketAddSelectTitleAdapter;
import com.meldero.earndoge.util.EmailValidator;
import com.meldero.earndoge.view.TicketAddFragment;

public final class TicketAddClickListener implements View.OnClickListener{

    public final TicketAddFragment fragment;
    /**
     * 0 means back, 1 means pick the title, and any other value means validate and submit.
     */
    public final int actionType;

    public TicketAddClickListener(TicketAddFragment fragment, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
    }



    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                /* BACK */
                fragment.requireActivity().onBackPressed();
                break;
            }
            case 1: {
                /* SELECT TICKET TITLE */
                Dialog dialog = new Dialog(fragment.binding.getRoot().getContext());
                dialog.setContentView(R.layout.dialog_select);
                // The dialog is 85% of the screen width, for example 918 pixels on a 1080-pixel
                // display, and its height wraps the content.
                int width = (int) (fragment.requireContext().getResources().getDisplayMetrics().widthPixels * 0.85);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Unlike the splash dialogs, this one can be dismissed with back or an outside
                // touch.
                dialog.setCancelable(true);
                dialog.show();
                // The list and title views are looked up on the dialog itself, since they come
                // from the dialog_select layout set above rather than from the fragment's binding.
                ListView listView = (ListView) dialog.findViewById(R.id.dialogSelect_listView);
                ((TextView) dialog.findViewById(R.id.dialogSelect_lbl_title)).setText(fragment.getString(R.string.dialog_select_lbl_title));
                // The new adapter is also stored in fragment.titleAdapter. Its rows come from the
                // support_types_normal string array. SelectionItemClickListener receives the
                // dialog together with the fragment.
                listView.setAdapter(fragment.titleAdapter = new TicketAddSelectTitleAdapter(fragment.binding.getRoot().getContext(),
                        R.layout.single_list_row, fragment.getResources().getStringArray(R.array.support_types_normal)));
                listView.setOnItemClickListener(new SelectionItemClickListener(fragment, dialog));
                break;
            }
            default:
                /* VALIDATE AND SUBMIT TICKET */
                if (fragment.binding.ticketAddTxtMailAddress.getEditableText().toString().isEmpty()) {
                    Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_mailEmpty), Toast.LENGTH_SHORT).show();
                } else if (!EmailValidator.isEmailValid(fragment.binding.ticketAddTxtMailAddress.getEditableText().toString())) {
                    Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_mailNotValid), Toast.LENGTH_SHORT).show();
                } else if (fragment.binding.ticketAddTxtTitle.getEditableText().toString().isEmpty()) {
                    Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_titleEmpty), Toast.LENGTH_SHORT).show();
                } else if (fragment.binding.ticketAddTxtMessage.getEditableText().toString().isEmpty()) {
                    Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_messageEmpty), Toast.LENGTH_SHORT).show();
                } else if (fragment.binding.ticketAddTxtMessage.getEditableText().length() < fragment.getResources().getInteger(R.integer.minimum_ticket_message)) {
                    Toast.makeText(fragment.binding.getRoot().getContext(),
                            fragment.getString(R.string.ticketAdd_java_messageMin, fragment.getResources().getInteger(R.integer.minimum_ticket_message)),
                            Toast.LENGTH_SHORT).show();
                } else if (fragment.ticketTitleType == fragment.getResources().getInteger(R.integer.ticket_title_payment_notification)) {
                    if (fragment.binding.ticketAddTxtTxID.getEditableText().toString().isEmpty()) {
                        Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_txEmpty), Toast.LENGTH_SHORT).show();
                    } else if (fragment.binding.ticketAddTxtTxID.getEditableText().toString().length() < fragment.getResources().getInteger(R.integer.minimum_tx_id)) {
                        Toast.makeText(fragment.binding.getRoot().getContext(),
                                fragment.getString(R.string.ticketAdd_java_txMin, fragment.getResources().getInteger(R.integer.minimum_tx_id)),
                                Toast.LENGTH_SHORT).show();
                    } else if (fragment.binding.ticketAddTxtDate.getEditableText().toString().isEmpty()) {
                        Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_txDateEmpty), Toast.LENGTH_SHORT).show();
                    } else if (fragment.binding.ticketAddTxtAmountPaid.getEditableText().toString().isEmpty()) {
                        Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_amountPaidEmpty), Toast.LENGTH_SHORT).show();
                    } else if (fragment.binding.ticketAddTxtSenderWalletAddress.getEditableText().toString().isEmpty()) {
                        Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_senderWalletEmpty), Toast.LENGTH_SHORT).show();
                    } else {
                        // The progress indicator is shown before submitTicket is called, so it
                        // appears as the submission starts.
                        fragment.showProgress();
                        fragment.submitTicket();
                    }
                } else if (fragment.ticketTitleType == fragment.getResources().getInteger(R.integer.ticket_title_withdraw)) {
                    // Withdraw tickets need only a non-empty user wallet address and a non-empty
                    // requested quantity. Neither field is checked for format.
                    if (fragment.binding.ticketAddTxtUserWalletAddress.getEditableText().toString().isEmpty()) {
                        Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_userWalletEmpty), Toast.LENGTH_SHORT).show();
                    } else if (fragment.binding.ticketAddTxtRequestedDogeQuantity.getEditableText().toString().isEmpty()) {
                        Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketAdd_java_withdrawEmpty), Toast.LENGTH_SHORT).show();
                    } else {
                        fragment.showProgress();
                        fragment.submitTicket();
                    }
                } else {
                    fragment.showProgress();
                    fragment.submitTicket();
                }
                break;
        }
    }
}
