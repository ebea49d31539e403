/*
 * Handles the earn screen's clicks, with the behavior chosen by an action number fixed at
 * construction. Action 0 goes back. Actions 1 to 3 build an information dialog (bonus, start or
 * stop) from the same inflated layout. Action 4 and any other value open a URL from the current
 * user's ads configuration. Each dialog is sized to 95% of the screen width, shown, and then
 * filled with texts and a tinted action button. Its action and close buttons are routed to
 * EarnDialogClickListener or DismissDialogListener with matching action numbers. The fragment's
 * binding must be set when a click arrives.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

import binding.DialogInformationBinding;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.EarnFragment;

public final class EarnClickListener implements View.OnClickListener {
    public final int action;
    public final EarnFragment fragment;

    public EarnClickListener(EarnFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Delegates to the host activity's back handling. requireActivity() throws if the
            // fragment is no longer attached.
            case 0: {
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 1: {
                String buttonText;
                // The bonus button stays disabled while this dialog is open. The close button's
                // listener (action 4) turns it back on, and a cancel is handed to
                // EarnCancelListener.
                fragment.binding.incToolbarEarn.toolbarEarnBtnBonus.setEnabled(false);
                DialogInformationBinding dialogBinding = DialogInformationBinding.inflate(LayoutInflater.from(fragment.getContext()));
                final Dialog dialog = new Dialog(((ConstraintLayout) fragment.binding.root).getContext());
                dialog.setContentView((ScrollView) dialogBinding.root);
                // Width is 95% of the screen, truncated to int: a 1080 px wide display gives 1026
                // px. The height wraps the content.
                int width = (int) ((double) fragment.getResources().getDisplayMetrics().widthPixels * 0.95);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // A transparent window background leaves only the inflated layout's own drawing
                // visible, not the default dialog frame.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                // Being cancelable lets back press close the dialog. That path fires the cancel
                // listener set below, while dismiss() calls from the buttons do not.
                dialog.setCancelable(true);
                // Texts and listeners are set after show(). They go onto views already placed in
                // the dialog, so those views update in place.
                dialog.show();
                dialogBinding.lblTitle.setText(((ScrollView) dialogBinding.root).getContext().getResources().getString(R.string.dialog_information_bonus_lbl_title));
                dialogBinding.lblDescription.setText(fragment.getString(R.string.dialog_information_bonus_lbl_description));
                // The tint is the user theme's color resource, resolved against the fragment
                // root's theme. getColor throws if that id is not a color.
                dialogBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(Packages.getUserTheme().getColor(), ((ConstraintLayout) fragment.binding.root).getContext().getTheme())));
                buttonText = fragment.getString(R.string.dialog_information_bonus_btn_watch);
                dialogBinding.btnAction.setText(buttonText);
                // Action 3 only shows a wait toast and dismisses. Action 4 below re-enables the
                // toolbar bonus button and dismisses.
                dialogBinding.btnAction.setOnClickListener(new EarnDialogClickListener(fragment, dialog, 3));
                dialogBinding.btnClose.setText(((ScrollView) dialogBinding.root).getContext().getResources().getString(R.string.dialog_information_btn_close));
                dialogBinding.btnClose.setOnClickListener(new EarnDialogClickListener(fragment, dialog, 4));
                dialog.setOnCancelListener(new EarnCancelListener(fragment));
                return;
            }
            case 2: {
                // requireContext() throws IllegalStateException when the fragment is detached.
                DialogInformationBinding dialogBinding = DialogInformationBinding.inflate(LayoutInflater.from(fragment.requireContext()));
                final Dialog dialog = new Dialog(((ScrollView) dialogBinding.root).getContext());
                dialog.setContentView((ScrollView) dialogBinding.root);
                int width = (int) ((double) fragment.getResources().getDisplayMetrics().widthPixels * 0.95);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.show();
                dialogBinding.lblTitle.setText(fragment.requireContext().getResources().getString(R.string.dialog_information_earn_start_lbl_title));
                dialogBinding.lblDescription.setText(fragment.requireContext().getString(R.string.dialog_information_earn_start_lbl_description));
                dialogBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(((ScrollView) dialogBinding.root).getContext().getColor(Packages.getUserTheme().getColor())));
                dialogBinding.btnAction.setText(fragment.requireContext().getResources().getString(R.string.dialog_information_earn_start_btn_start));
                // Confirming starts mining through EarnDialogClickListener action 2. Closing only
                // dismisses, so no mining state changes.
                dialogBinding.btnAction.setOnClickListener(new EarnDialogClickListener(fragment, dialog, 2));
                dialogBinding.btnClose.setText(fragment.requireContext().getResources().getString(R.string.dialog_information_btn_close));
                dialogBinding.btnClose.setOnClickListener(new DismissDialogListener(dialog, 3));
                return;
            }
            // Stop-confirmation dialog, built like the start dialog but with a fixed red tint
            // instead of the user theme color.
            case 3: {
                String buttonText;
                DialogInformationBinding dialogBinding = DialogInformationBinding.inflate(LayoutInflater.from(((ConstraintLayout) fragment.binding.root).getContext()));
                final Dialog dialog = new Dialog(((ScrollView) dialogBinding.root).getContext());
                dialog.setContentView((ScrollView) dialogBinding.root);
                int width = (int) ((double) fragment.getResources().getDisplayMetrics().widthPixels * 0.95);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.show();
                dialogBinding.lblTitle.setText(((ScrollView) dialogBinding.root).getContext().getResources().getString(R.string.dialog_information_earn_stop_lbl_title));
                dialogBinding.lblDescription.setText(fragment.getString(R.string.dialog_information_earn_stop_lbl_description));
                dialogBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(fragment.getResources().getColor(R.color.text_red_dark, ((ConstraintLayout) fragment.binding.root).getContext().getTheme())));
                buttonText = fragment.getString(R.string.dialog_information_earn_stop_btn_stop);
                dialogBinding.btnAction.setText(buttonText);
                // Confirming runs EarnDialogClickListener action 0, which stops mining, possibly
                // after an interstitial ad.
                dialogBinding.btnAction.setOnClickListener(new EarnDialogClickListener(fragment, dialog, 0));
                dialogBinding.btnClose.setText(((ScrollView) dialogBinding.root).getContext().getResources().getString(R.string.dialog_information_btn_close));
                dialogBinding.btnClose.setOnClickListener(new DismissDialogListener(dialog, 0));
                return;
            }
            case 4: {
                // Uri.parse throws on a null URL, and startActivity throws
                // ActivityNotFoundException when no app handles ACTION_VIEW. Neither is caught
                // here.
                Uri uri = Uri.parse(Users.getUser().getAds().getUrl_ads());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
                return;
            }
            default: {
                // Any action other than 0 to 4 opens the getUrl_telegram address the same way.
                Uri uri = Uri.parse(Users.getUser().getAds().getUrl_telegram());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                fragment.startActivity(intent);
                return;
            }
        }
    }
}
