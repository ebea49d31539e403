/*
 * Handles two profile actions on ProfileFragment, chosen by mode. Mode 0 checks the held user's
 * premium log with PremiumControl. A premium user gets a dialog from dialog_premium showing start
 * and end dates, days remaining and active package names, read from
 * PremiumControl.userPremiumDetails and the held user. A non-premium user goes to the premium
 * screen. Any other mode opens a sign-out confirmation built from DialogInformationBinding. Both
 * dialogs pass their buttons to ProfileDialogClickListener and DismissDialogListener, which act on
 * the same Dialog instance.
 */
package app.listeners;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;
import android.graphics.Color;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.navigation.Navigation;

import binding.DialogInformationBinding;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.UserPackages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;
import com.meldero.earndoge.view.ProfileFragment;

import androidx.viewbinding.ViewBindings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class ProfileClickListener implements View.OnClickListener {
    /**
     * 0 opens the premium flow; any other value opens the sign-out dialog.
     */
    public final int mode;
    public final ProfileFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                if (PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                    View dialogView = LayoutInflater.from(fragment.getContext()).inflate(R.layout.dialog_premium, null, false);
                    // id of the view being looked up, reported when it is missing from the layout
                    int missingId = R.id.dialogPremium_btn;
                    // Each lookup sits inside the previous one's null check and sets missingId
                    // before the next lookup. When a view is absent, the exception below names the
                    // first one missing.
                    Button dialogPremiumBtn = (AppCompatButton) ViewBindings.findChildViewById(dialogView, R.id.dialogPremium_btn);
                    if (dialogPremiumBtn != null) {
                        missingId = R.id.dialogPremium_btn_close;
                        Button dialogPremiumBtnClose = (AppCompatButton) ViewBindings.findChildViewById(dialogView, R.id.dialogPremium_btn_close);
                        if (dialogPremiumBtnClose != null) {
                            missingId = R.id.dialogPremium_lbl_activePackage;
                            TextView dialogPremiumLblActivePackage = (TextView) ViewBindings.findChildViewById(dialogView, R.id.dialogPremium_lbl_activePackage);
                            if (dialogPremiumLblActivePackage != null) {
                                missingId = R.id.dialogPremium_lbl_endDate;
                                TextView dialogPremiumLblEndDate = (TextView) ViewBindings.findChildViewById(dialogView, R.id.dialogPremium_lbl_endDate);
                                if (dialogPremiumLblEndDate != null) {
                                    missingId = R.id.dialogPremium_lbl_remainingTime;
                                    TextView dialogPremiumLblRemainingTime = (TextView) ViewBindings.findChildViewById(dialogView, R.id.dialogPremium_lbl_remainingTime);
                                    if (dialogPremiumLblRemainingTime != null) {
                                        missingId = R.id.dialogPremium_lbl_startDate;
                                        TextView dialogPremiumLblStartDate = (TextView) ViewBindings.findChildViewById(dialogView, R.id.dialogPremium_lbl_startDate);
                                        if (dialogPremiumLblStartDate != null) {
                                            // The inflated root is cast to ScrollView, so the
                                            // layout's top element must be one; otherwise a
                                            // ClassCastException is thrown.
                                            ScrollView dialogRoot = (ScrollView) dialogView;

                                            Dialog dialog = new Dialog(fragment.getContext());
                                            dialog.setContentView(dialogRoot);

                                            int width = fragment.getResources().getDisplayMetrics().widthPixels;
                                            // The width is 95% of the screen: a 1080 px wide
                                            // display gives 1026 px.
                                            dialog.getWindow().setLayout((int) (0.95d * width), ViewGroup.LayoutParams.WRAP_CONTENT);
                                            // A transparent window lets only the layout's own
                                            // background be drawn.
                                            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            dialog.setCancelable(true);
                                            dialog.show();

                                            // The pattern comes from a string resource and is
                                            // formatted in the device's default locale.
                                            SimpleDateFormat dateFormat = new SimpleDateFormat(fragment.requireContext().getString(R.string.userPackages_java_dateFormat), Locale.getDefault());

                                            // The buy and end dates are treated as millisecond
                                            // timestamps, which is what new Date(long) expects.
                                            dialogPremiumLblStartDate.setText(dateFormat.format(new Date(PremiumControl.userPremiumDetails.getBuy_date())));
                                            dialogPremiumLblEndDate.setText(dateFormat.format(new Date(PremiumControl.userPremiumDetails.getEnd_date())));
                                            // Remaining time is measured from the user's
                                            // current_date field, not the device clock.
                                            // TimeUnit.DAYS.convert truncates toward zero: 1.5
                                            // days, or 129,600,000 ms, shows as 1, and an end date
                                            // already past gives 0 or a negative count.
                                            long remaining = PremiumControl.userPremiumDetails.getEnd_date() - Users.getUser().getCurrent_date();
                                            dialogPremiumLblRemainingTime.setText(fragment.requireContext().getString(R.string.dialog_premium_java_remaining_time, TimeUnit.DAYS.convert(remaining, TimeUnit.MILLISECONDS)));

                                            StringBuilder stringBuilder = new StringBuilder();

                                            // Every listed package is compared with every active
                                            // entry, so a package matching two active entries is
                                            // named twice. Names are uppercased in the default
                                            // locale, and each is followed by the " - " separator.
                                            for (Packages packages : Users.getUser().getPackages()) {
                                                for (UserPackages userPackages: Users.getUser().getUser_active_packages()) {
                                                    if (packages.getId() == userPackages.getPackage_id()){
                                                        stringBuilder.append(packages.getName().toUpperCase(Locale.getDefault()));
                                                        // Trimming two characters removes only the dash and
                                                        // trailing space of the last separator, leaving its
                                                        // leading space: "GOLD - " becomes "GOLD ".
                                                        stringBuilder.append(" - ");
                                                    }
                                                }
                                            }

                                            // With no active package matching a listed one the
                                            // label is left empty.
                                            dialogPremiumLblActivePackage.setText(stringBuilder.length() > 0 ? stringBuilder.substring(0, stringBuilder.length() - 2) : "");

                                            // The button tint follows the color of the user's
                                            // theme returned by Packages.getUserTheme.
                                            dialogPremiumBtn.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getColor(Packages.getUserTheme().getColor())));
                                            // Mode 0 of ProfileDialogClickListener moves to the
                                            // premium screen and dismisses this dialog.
                                            dialogPremiumBtn.setOnClickListener(new ProfileDialogClickListener(fragment, dialog, 0));
                                            // The close button gets its own DismissDialogListener
                                            // bound to this dialog, with code 6; the sign-out
                                            // dialog uses 7.
                                            dialogPremiumBtnClose.setOnClickListener(new DismissDialogListener(dialog, 6));
                                            // Breaking here, after the dialog is fully built,
                                            // skips the throw that follows the nested checks.
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Reached only when a lookup returned null. missingId then holds that view's
                    // id, and its resource name goes into the message.
                    String resourceName = dialogView.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }else {
                    // Non-premium users go straight to the premium screen with an empty Bundle.
                    Navigation.findNavController(view).navigate(R.id.action_navigation_profile_to_premiumFragment, new Bundle(), null);
                }
                break;

            default:
                Dialog dialog = null;
                // Unlike the premium dialog, this one is inflated through a generated binding, so
                // its views need no manual lookups.
                DialogInformationBinding dialogBinding = DialogInformationBinding.inflate(LayoutInflater.from(fragment.binding.rootView.getContext()));
                dialog = new Dialog(dialogBinding.root.getContext());

                dialog.setContentView(dialogBinding.root);

                int width = fragment.getResources().getDisplayMetrics().widthPixels ;
                // Same sizing as the premium dialog: 95% of the screen width, wrap-content height
                // and a transparent window.
                dialog.getWindow().setLayout((int) (0.95d * width), ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.show();

                // The title reuses the string that also labels the action button.
                dialogBinding.lblTitle.setText(fragment.requireContext().getString(R.string.dialog_information_sign_out_btn_ok));
                dialogBinding.lblDescription.setText(fragment.requireContext().getString(R.string.dialog_information_sign_out_lbl_description));

                // The action button is tinted with text_red_dark, resolved against the context's
                // theme.
                dialogBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(fragment.requireContext().getResources().getColor(R.color.text_red_dark, fragment.requireContext().getTheme())));
                dialogBinding.btnAction.setText(fragment.requireContext().getString(R.string.dialog_information_sign_out_btn_ok));
                // Mode 1 of ProfileDialogClickListener performs the sign-out and dismisses this
                // dialog.
                dialogBinding.btnAction.setOnClickListener(new ProfileDialogClickListener(fragment, dialog, 1));

                dialogBinding.btnClose.setText(fragment.requireContext().getResources().getString(R.string.dialog_information_btn_close));
                dialogBinding.btnClose.setOnClickListener(new DismissDialogListener(dialog, 7));
        }
    }

    /**
     * A separate listener is needed for each mode, because mode never changes after construction.
     */
    public ProfileClickListener(final ProfileFragment profileFragment, final int mode){
        super();
        this.mode = mode;
        fragment = profileFragment;
    }
}
