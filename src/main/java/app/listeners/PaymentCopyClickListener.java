/*
 * Click handler for the doge payment option screen: one selector goes back, two copy a payment
 * address from string resources to the clipboard and then show the payment dialog, and the rest
 * open the ticket form. It needs the fragment attached, since requireActivity throws otherwise.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.PaymentOptionDogeFragment;

public final class PaymentCopyClickListener implements View.OnClickListener {
    public final PaymentOptionDogeFragment fragment;
    // Selects which action a click performs
    public final int selector;

    public PaymentCopyClickListener(PaymentOptionDogeFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.selector) {
            case 0:
                // Delegates to the activity's back handling rather than to the nav controller.
                fragment.requireActivity().onBackPressed();
                return;
            case 1:
                ClipboardManager dogeClipboard = (ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label holds the confirmation text and its content holds the address
                // string resource.
                dogeClipboard.setPrimaryClip(ClipData.newPlainText(fragment.binding.root.getContext().getString(R.string.paymentOptionDoge_java_dogeCopied), fragment.getString(R.string.address_doge)));
                // The toast reads back the label just set, so it shows the copied message.
                Toast.makeText(fragment.binding.root.getContext(), dogeClipboard.getPrimaryClip().getDescription().getLabel().toString(), Toast.LENGTH_LONG).show();
                fragment.showPaymentDialog(fragment.binding.root.getContext().getString(R.string.paymentOptionDoge_lbl_DogeTitle));
                return;
            case 2:
                ClipboardManager bep20Clipboard = (ClipboardManager) fragment.requireActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                bep20Clipboard.setPrimaryClip(ClipData.newPlainText(fragment.binding.root.getContext().getString(R.string.paymentOptionDoge_java_bep20Copied), fragment.getString(R.string.address_bep20)));
                Toast.makeText(fragment.binding.root.getContext(), bep20Clipboard.getPrimaryClip().getDescription().getLabel().toString(), Toast.LENGTH_LONG).show();
                // The dialog title matches the copied address type, so each copy branch pairs its
                // own address and title resources.
                fragment.showPaymentDialog(fragment.binding.root.getContext().getString(R.string.paymentOptionDoge_lbl_BEP20Title));
                return;
            default:
                Bundle bundle = new Bundle();
                // The argument key is read from a string resource rather than a literal, and its
                // value is set to true; selector 3 and any other value reach this branch.
                bundle.putBoolean(fragment.binding.root.getContext().getResources().getString(R.string.buyDoge_to_paymentTicket), true);
                Navigation.findNavController(view).navigate(R.id.action_paymentOptionDogeFragment_to_ticketAddFragment, bundle, null);
                return;
        }
    }
}
