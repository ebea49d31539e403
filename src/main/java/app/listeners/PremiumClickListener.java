/*
 * Handles the premium screen's buttons by action code: 0 goes back through the activity, and any
 * other code opens an information dialog about buying premium. The dialog text takes the
 * membership price and period from the held user's config. Its action button is tinted with the
 * color of the user's current theme package. The buy button hands off to DialogDismissListener
 * with the fragment and the dialog, while close uses DismissDialogListener.
 */
package app.listeners;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import binding.DialogInformationBinding;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.PremiumFragment;

import helper.DialogDismissListener;

public final class PremiumClickListener implements View.OnClickListener{
    public final int action;
    public final PremiumFragment fragment;

    public PremiumClickListener(PremiumFragment fragment, int action){
        this.fragment = fragment;
        this.action = action;
    }

    @Override
    public final void onClick(View v){
        switch(action){
            case 0:{
                fragment.requireActivity().onBackPressed();
            }break;
            default:{
                DialogInformationBinding dialogInformationBinding = DialogInformationBinding.inflate(LayoutInflater.from(fragment.binding.getRoot().getContext()));
                Dialog dialog = new Dialog(dialogInformationBinding.root.getContext());
                dialog.setContentView(dialogInformationBinding.root);
                // The dialog spans 95% of the screen width, truncated to whole pixels: a
                // 1080-pixel-wide display gives 1026 pixels. Its height wraps the content.
                int width = (int)(fragment.binding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels * 0.95);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A transparent window background leaves only the inflated layout visible, without
                // the default dialog background.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.show();
                dialogInformationBinding.lblTitle.setText(fragment.requireContext().getResources().getString(R.string.dialog_information_buy_premium_lbl_title));
                // The string resource takes the price and the period as its two format arguments,
                // in that order.
                dialogInformationBinding.lblDescription.setText(fragment.requireContext().getString(R.string.dialog_information_buy_premium_lbl_description,
                        Users.getUser().getConfig().getPremium_membership_price(),
                        Users.getUser().getConfig().getPremium_membership_period()));
                // getColor on the theme package returns a color resource id. It is resolved
                // against the root view's theme and then turned into a single-state tint.
                dialogInformationBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(Packages.getUserTheme().getColor(), fragment.binding.getRoot().getContext().getTheme())));
                dialogInformationBinding.btnAction.setText(fragment.requireContext().getString(R.string.dialog_information_buy_premium_btn_buy));
                dialogInformationBinding.btnAction.setOnClickListener(new DialogDismissListener(fragment, dialog));
                dialogInformationBinding.btnClose.setText(dialogInformationBinding.root.getContext().getResources().getString(R.string.dialog_information_btn_close));
                dialogInformationBinding.btnClose.setOnClickListener(new DismissDialogListener(dialog, 5));

            }break;
        }
    }
}
