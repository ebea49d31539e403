/*
 * Handles picks from selection dialogs on two screens. It stores the chosen value on the screen
 * and, for profile fields, in the held user, then dismisses the dialog. Mode 0 sets gender on
 * EditProfileFragment and mode 1 sets country. Mode 2, set by the ticket constructor, maps the
 * chosen title to a ticket type and shows or hides the ticket form's extra fields. The target is
 * stored as Object and cast per mode, so the mode must match the constructor used.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.EditProfileFragment;
import com.meldero.earndoge.view.TicketAddFragment;

import java.util.Objects;

public final class SelectionItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * 0 is gender and 1 is country, both set through the first constructor. The second constructor
     * always sets 2, and any value above 1 reaches the ticket branch.
     */
    public final int mode;
    /**
     * Holds either an EditProfileFragment or a TicketAddFragment; the cast in each branch decides
     * which.
     */
    public final Object target;
    public final Dialog dialog;

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (mode){
            case 0:
                EditProfileFragment editProfileFragment = (EditProfileFragment) target;

                // The position maps straight to the gender code: 0 is female, 1 is male. Any other
                // position changes nothing but still dismisses the dialog.
                if (position == 0) {
                    editProfileFragment.binding.genderText.setText(editProfileFragment.getString(R.string.female));

                    // Both the held user and the fragment's own gender field are updated, so the
                    // choice is stored in two places.
                    Users.getUser().setGender(position);
                    editProfileFragment.gender = position;

                } else if (position == 1) {
                    editProfileFragment.binding.genderText.setText(editProfileFragment.getString(R.string.male));

                    Users.getUser().setGender(position);
                    editProfileFragment.gender = position;
                }

                dialog.dismiss();
                break;

            case 1:
                EditProfileFragment countryFragment = (EditProfileFragment) target;

                // The list position indexes the fragment's countries list, which must be in the
                // same order as the dialog's items.
                countryFragment.binding.countryText.setText(countryFragment.countries.get(position).getName());
                Users.getUser().setCountry(countryFragment.countries.get(position));
                // countryId is one-based: picking the first item, position 0, stores 1.
                countryFragment.countryId = position + 1;

                dialog.dismiss();
                break;
            default:
                TicketAddFragment ticketAddFragment = (TicketAddFragment) target;

                // The warning card is shown on every pick; only the withdraw branch hides it
                // again.
                ticketAddFragment.binding.ticketAddCvWarning.setVisibility(View.VISIBLE);

                // The title field takes its text from titleAdapter, while the type is decided from
                // the item the AdapterView reports at the same position.
                ticketAddFragment.binding.ticketAddTxtTitle.setText(ticketAddFragment.titleAdapter.getItem(position));
                String selectedTitle = adapterView.getItemAtPosition(position).toString();

                // The chosen text is compared with the localized support-type strings. A title
                // matching none of them gets the other type, just as the other string does.
                if (selectedTitle.equals(ticketAddFragment.getString(R.string.supportTypes_offer))) {
                    ticketAddFragment.ticketTitleType = ticketAddFragment.getResources().getInteger(R.integer.ticket_title_offer);
                } else if (selectedTitle.equals(ticketAddFragment.getString(R.string.supportTypes_bug))) {
                    ticketAddFragment.ticketTitleType = ticketAddFragment.getResources().getInteger(R.integer.ticket_title_bug);
                } else if (selectedTitle.equals(ticketAddFragment.getString(R.string.supportTypes_ads))) {
                    ticketAddFragment.ticketTitleType = ticketAddFragment.getResources().getInteger(R.integer.ticket_title_ads);
                } else if (selectedTitle.equals(ticketAddFragment.getString(R.string.supportTypes_other))) {
                    ticketAddFragment.ticketTitleType = ticketAddFragment.getResources().getInteger(R.integer.ticket_title_other);
                } else {
                    ticketAddFragment.ticketTitleType = ticketAddFragment.getResources().getInteger(R.integer.ticket_title_other);
                }

                // Branches on the resulting type. Payment notification shows the payment fields,
                // withdraw is refused, and any other type hides and clears all extra fields.
                if (ticketAddFragment.ticketTitleType == ticketAddFragment.getResources().getInteger(R.integer.ticket_title_payment_notification)){

                    ticketAddFragment.binding.inclToolbarTicketAdd.toolbar.setTitle(ticketAddFragment.getString(R.string.single_ticket_title_payment_notification));
                    ticketAddFragment.binding.ticketAddTxtTxIDLayout.setVisibility(View.VISIBLE);
                    ticketAddFragment.binding.ticketAddTxtDateLayout.setVisibility(View.VISIBLE);
                    ticketAddFragment.binding.ticketAddTxtAmountPaidLayout.setVisibility(View.VISIBLE);
                    ticketAddFragment.binding.ticketAddTxtSenderWalletAddressLayout.setVisibility(View.VISIBLE);

                    // In this case the user wallet and requested quantity fields are hidden and
                    // their texts emptied.
                    ticketAddFragment.binding.ticketAddTxtUserWalletAddressLayout.setVisibility(View.GONE);

                    ticketAddFragment.binding.ticketAddTxtRequestedDogeQuantityLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtUserWalletAddress.setText("");
                    ticketAddFragment.binding.ticketAddTxtRequestedDogeQuantity.setText("");

                } else if(ticketAddFragment.ticketTitleType == ticketAddFragment.getResources().getInteger(R.integer.ticket_title_withdraw)) {

                    // the values are only read; a failure while reading them is logged
                    try {
                        Users.getUser().getRegister_date();
                        Users.getUser().getUser_packages().get(0).getCurrent_date();
                        Users.getUser().getConfig().getMinimum_user_registered_day();
                        Users.getUser().getStatus();
                        ticketAddFragment.getResources().getInteger(R.integer.user_confirmed);
                        Objects.requireNonNull(Users.getUser().getWallet());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // In this branch a withdraw ticket is always turned away. A toast is shown.
                    // The type is reset to offer, the title and all
                    // extra fields are cleared, and the card is hidden.
                    Toast.makeText(ticketAddFragment.binding.getRoot().getContext(), ticketAddFragment.getString(R.string.ticketAdd_java_withdrawNotMust), Toast.LENGTH_SHORT).show();
                    // Resetting the type to offer keeps the fragment from holding the withdraw
                    // type after the pick is refused.
                    ticketAddFragment.ticketTitleType = ticketAddFragment.getResources().getInteger(R.integer.ticket_title_offer);
                    ticketAddFragment.binding.ticketAddTxtTitle.setText("");
                    ticketAddFragment.binding.inclToolbarTicketAdd.toolbar.setTitle(ticketAddFragment.getString(R.string.ticketAdd_title));
                    ticketAddFragment.binding.ticketAddTxtTxIDLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtDateLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtAmountPaidLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtSenderWalletAddressLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtTxID.setText("");
                    ticketAddFragment.binding.ticketAddTxtDate.setText("");
                    ticketAddFragment.binding.ticketAddTxtAmountPaid.setText("");
                    ticketAddFragment.binding.ticketAddTxtSenderWalletAddress.setText("");
                    ticketAddFragment.binding.ticketAddTxtUserWalletAddressLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtRequestedDogeQuantityLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtUserWalletAddress.setText("");
                    ticketAddFragment.binding.ticketAddTxtRequestedDogeQuantity.setText("");
                    ticketAddFragment.binding.ticketAddCvWarning.setVisibility(View.GONE);

                }else {

                    // Every other type restores the default toolbar title and hides and clears the
                    // payment, wallet and quantity fields, but leaves the warning card visible.
                    ticketAddFragment.binding.inclToolbarTicketAdd.toolbar.setTitle(ticketAddFragment.getString(R.string.ticketAdd_title));
                    ticketAddFragment.binding.ticketAddTxtTxIDLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtDateLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtAmountPaidLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtSenderWalletAddressLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtTxID.setText("");
                    ticketAddFragment.binding.ticketAddTxtDate.setText("");
                    ticketAddFragment.binding.ticketAddTxtAmountPaid.setText("");
                    ticketAddFragment.binding.ticketAddTxtSenderWalletAddress.setText("");
                    ticketAddFragment.binding.ticketAddTxtUserWalletAddressLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtRequestedDogeQuantityLayout.setVisibility(View.GONE);
                    ticketAddFragment.binding.ticketAddTxtUserWalletAddress.setText("");
                    ticketAddFragment.binding.ticketAddTxtRequestedDogeQuantity.setText("");
                }

                // The dialog closes after every branch, including the refused withdraw.
                dialog.dismiss();
                break;
        }
    }

    /**
     * For EditProfileFragment the caller picks the mode: 0 for gender, 1 for country.
     */
    public SelectionItemClickListener(final EditProfileFragment editProfileFragment, final Dialog selectionDialog, final int mode){
        super();
        this.mode = mode;
        target = editProfileFragment;
        dialog = selectionDialog;
    }

    /**
     * Ticket title dialogs get mode 2 without the caller passing it.
     */
    public SelectionItemClickListener(final TicketAddFragment ticketAddFragment, final Dialog titleDialog){
        super();
        mode = 2;
        target = ticketAddFragment;
        dialog = titleDialog;
    }

}
