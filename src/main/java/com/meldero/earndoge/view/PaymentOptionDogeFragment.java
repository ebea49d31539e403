/*
 * Builds the Doge payment screen by looking up each required view in its layout and the included
 * toolbar, then collecting them into a ButtonBarBinding. The toolbar navigation and three buttons
 * each get a PaymentCopyClickListener built with this fragment and its own code. The binding is
 * kept across view recreations, so a later onCreateView returns the same root and only rewires
 * listeners and theme tints. showPaymentDialog opens a non-cancelable dialog whose OK button
 * unlocks after a countdown, and the dialog and timer are held in fields so onDestroyView can
 * cancel and dismiss them. Failures in wiring, tinting and the dialog are caught and printed, not
 * thrown.
 */
package com.meldero.earndoge.view;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;

import androidx.viewbinding.ViewBindings;

import binding.ButtonBarBinding;
import binding.DialogInformationBinding;
import binding.ToolbarFrameBinding;

import app.listeners.DismissDialogListener;
import app.listeners.PaymentCopyClickListener;

public class PaymentOptionDogeFragment extends Fragment {

    /**
     * Set once in onCreateView and not cleared by onDestroyView, so each later onCreateView takes
     * the reuse branch and returns this same root view.
     */
    public ButtonBarBinding binding;
    /**
     * Code passed to the navigation listener; the doge, bep20 and notification buttons use 1, 2
     * and 3.
     */
    public final static int DEFAULT_INT=0;
    /** The payment dialog and its countdown, released when the view goes. */
    public Dialog paymentDialog;
    public CountDownTimer countDownTimer;

    /**
     * Every tint comes from the user's theme, resolved against the root's theme. The calls
     * run in order inside one try, so an exception partway through leaves the later views at their
     * layout colors, and the exception is only printed.
     */
    public final void applyThemeColors(){
        try {
            // getUserTheme().getColor() gives a color resource id, which is turned into a color
            // int against the root's theme; the line and the indicator share it, while the track
            // uses the separate track color.
            binding.toolbarBinding.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.toolbarBinding.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.toolbarBinding.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.root.getContext().getTheme()));
            // Both payment buttons get the same theme color as their icon tint, wrapped in a
            // single-state ColorStateList so every button state shows it.
            binding.dogeButton.setIconTint(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme())));
            binding.bep20Button.setIconTint(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Attaches one PaymentCopyClickListener per control, each built with this fragment and a code
     * that tells the controls apart, then applies the tints. onCreateView calls it on both the
     * first-inflation and reuse paths, and each setter replaces the earlier listener, so listeners
     * are not stacked.
     */
    public final void setupListeners(){
        try{
            binding.toolbarBinding.toolbar.setNavigationOnClickListener(new PaymentCopyClickListener(this,DEFAULT_INT));
            binding.dogeButton.setOnClickListener(new PaymentCopyClickListener(this,1));
            binding.bep20Button.setOnClickListener(new PaymentCopyClickListener(this,2));
            binding.paymentNotificationButton.setOnClickListener(new PaymentCopyClickListener(this,3));
            // Tinting runs after wiring inside the same try, so an exception while attaching a
            // listener also skips the tint step.
            applyThemeColors();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows a dialog with walletAddress formatted into its description. The only way to close it
     * is the OK button, which stays disabled until the countdown ends.
     */
    public final void showPaymentDialog(String walletAddress) {
        try{
            // Inflated without a parent from the fragment root's context; the dialog layout's root
            // is cast to ScrollView below and becomes the Dialog's content.
            DialogInformationBinding dialogBinding = DialogInformationBinding.inflate(LayoutInflater.from(binding.root.getContext()));
            Dialog dialog = new Dialog(((ScrollView) dialogBinding.root).getContext());
            // Stored before show so onDestroyView can dismiss it even if a later step in this try
            // throws.
            paymentDialog = dialog;
            dialog.setContentView((ScrollView) dialogBinding.root);
            DisplayMetrics metrics = requireContext().getResources().getDisplayMetrics();
            // The width is 95 percent of the screen width, truncated to whole pixels, so a 1080 px
            // screen gives 1026 px; the height wraps the content.
            int width = (int) (metrics.widthPixels * 0.95);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Clears the window's default background so only the inflated layout is drawn.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // setCancelable(false) blocks back presses and outside touches, and btnClose is hidden
            // below, so btnAction is left as the exit.
            dialog.setCancelable(false);
            dialog.show();
            dialogBinding.lblTitle.setText(((ScrollView) dialogBinding.root).getContext().getResources().getString(R.string.dialog_information_payment_doge_lbl_title));
            // walletAddress is the only format argument passed to the description string resource.
            dialogBinding.lblDescription.setText(getString(R.string.dialog_information_payment_doge_lbl_description,walletAddress));
            // While the countdown runs the button uses the track_package_free tint and
            // gray_to_white text. onFinish swaps these for package_free and text_white when it
            // enables the button.
            dialogBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.track_package_free, requireContext().getTheme())));
            dialogBinding.btnAction.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.gray_to_white, requireContext().getTheme())));
            dialogBinding.btnAction.setText(getString(R.string.dialog_information_payment_doge_btn_ok));
            dialogBinding.btnAction.setEnabled(false);
            dialogBinding.btnClose.setVisibility(View.GONE);
            // The OK button stays disabled for ten seconds and shows the remaining seconds
            countDownTimer = new CountDownTimer(10000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // The remaining time is truncated to whole seconds by integer division, so
                    // 4999 ms left appends (4) to the OK label. The label string is fetched
                    // through binding.root's context on every tick.
                    String text = binding.root.getContext().getResources().getString(R.string.dialog_information_payment_doge_btn_ok)+" ("+millisUntilFinished / 1000+")";
                    dialogBinding.btnAction.setText(text);
                }
                @Override
                public void onFinish() {
                    // Drops the seconds suffix, restores the active colors, and only then enables
                    // the button.
                    dialogBinding.btnAction.setText(getString(R.string.dialog_information_payment_doge_btn_ok));
                    dialogBinding.btnAction.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.package_free, requireContext().getTheme())));
                    dialogBinding.btnAction.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.text_white, requireContext().getTheme())));
                    dialogBinding.btnAction.setEnabled(true);
                }
            };
            countDownTimer.start();
            // The dismiss listener gets the dialog and code 4 but no reference to countDownTimer.
            dialogBinding.btnAction.setOnClickListener(new DismissDialogListener(dialog,4));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On the first call the layout is inflated and every required view is checked in turn.
        // Once binding exists, the old root is returned after listeners and tints are reapplied.
        if (binding == null) {
            // attachToRoot is false because the fragment manager adds the returned view to
            // container itself.
            View rootView = inflater.inflate(R.layout.fragment_payment_option_doge, container, false);
            // missingId tracks the content view ids and missingToolbarId tracks the ids inside the toolbar
            // include. Each one is set to a view's id just before that view is looked up, so the
            // exception below names the first view that came back null. Keep each assignment ahead
            // of its lookup.
            int missingId = R.id.inc_toolbar_paymentOptionDoge;
            View toolbarView = ViewBindings.findChildViewById(rootView, R.id.inc_toolbar_paymentOptionDoge);
            if (toolbarView != null) {
                int missingToolbarId = R.id.toolbarPaymentOptionDoge_line;
                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPaymentOptionDoge_line);
                if (line != null) {
                    missingToolbarId = R.id.toolbarPaymentOptionDoge_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPaymentOptionDoge_progressBar);
                    if (progressBar != null) {
                        missingToolbarId = R.id.toolbarPaymentOptionDoge_toolBar;
                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPaymentOptionDoge_toolBar);
                        if (toolbar != null) {
                            missingToolbarId = R.id.view2;
                            View bottomView = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                            if (bottomView != null) {
                                // The include's root must be a ConstraintLayout for this cast. All
                                // four toolbar children have already been checked as non-null at
                                // this point.
                                ToolbarFrameBinding toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarView, line, progressBar, toolbar, bottomView, 5);
                                // From here missingId switches from the include to the content
                                // views, starting with the bep20 button.
                                missingId = R.id.paymentOption_btn_bep20;
                                MaterialButton bep20Button = ViewBindings.findChildViewById(rootView, R.id.paymentOption_btn_bep20);
                                if (bep20Button != null) {
                                    missingId = R.id.paymentOption_btn_doge;
                                    MaterialButton dogeButton = ViewBindings.findChildViewById(rootView, R.id.paymentOption_btn_doge);
                                    if (dogeButton != null) {
                                        missingId = R.id.paymentOption_btn_paymentNotification;
                                        MaterialButton notificationButton = ViewBindings.findChildViewById(rootView, R.id.paymentOption_btn_paymentNotification);
                                        if (notificationButton != null) {
                                            missingId = R.id.paymentOptionDoge_lbl_dogeWalletAddressBottomLine;
                                            TextView paymentOptionDogeLblDogeWalletAddressBottomLine = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_dogeWalletAddressBottomLine);
                                            if (paymentOptionDogeLblDogeWalletAddressBottomLine != null) {
                                                missingId = R.id.paymentOptionDoge_lbl_dogeWalletAddressTitle;
                                                TextView paymentOptionDogeLblDogeWalletAddressTitle = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_dogeWalletAddressTitle);
                                                if (paymentOptionDogeLblDogeWalletAddressTitle != null) {
                                                    missingId = R.id.paymentOptionDoge_lbl_howBottomLine;
                                                    TextView paymentOptionDogeLblHowBottomLine = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_howBottomLine);
                                                    if (paymentOptionDogeLblHowBottomLine != null) {
                                                        missingId = R.id.paymentOptionDoge_lbl_howDesc;
                                                        TextView paymentOptionDogeLblHowDesc = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_howDesc);
                                                        if (paymentOptionDogeLblHowDesc != null) {
                                                            missingId = R.id.paymentOptionDoge_lbl_howTitle;
                                                            TextView paymentOptionDogeLblHowTitle = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_howTitle);
                                                            if (paymentOptionDogeLblHowTitle != null) {
                                                                missingId = R.id.paymentOptionDoge_lbl_paymentNotificationBottomLine;
                                                                TextView paymentOptionDogeLblPaymentNotificationBottomLine = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_paymentNotificationBottomLine);
                                                                if (paymentOptionDogeLblPaymentNotificationBottomLine != null) {
                                                                    missingId = R.id.paymentOptionDoge_lbl_paymentNotificationTitle;
                                                                    TextView paymentOptionDogeLblPaymentNotificationTitle = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_paymentNotificationTitle);
                                                                    if (paymentOptionDogeLblPaymentNotificationTitle != null) {
                                                                        missingId = R.id.paymentOptionDoge_lbl_warningBottomLine;
                                                                        TextView paymentOptionDogeLblWarningBottomLine = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_warningBottomLine);
                                                                        if (paymentOptionDogeLblWarningBottomLine != null) {
                                                                            missingId = R.id.paymentOptionDoge_lbl_warningDesc;
                                                                            TextView paymentOptionDogeLblWarningDesc = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_warningDesc);
                                                                            if (paymentOptionDogeLblWarningDesc != null) {
                                                                                missingId = R.id.paymentOptionDoge_lbl_warningTitle;
                                                                                TextView paymentOptionDogeLblWarningTitle = ViewBindings.findChildViewById(rootView, R.id.paymentOptionDoge_lbl_warningTitle);
                                                                                if (paymentOptionDogeLblWarningTitle != null) {
                                                                                    // Reached only when all thirteen content views and
                                                                                    // the toolbar binding exist. The layout root is cast
                                                                                    // to LinearLayout, so the layout's root element must
                                                                                    // be one.
                                                                                    binding = new ButtonBarBinding((LinearLayout) rootView, toolbarBinding, bep20Button, dogeButton, notificationButton, paymentOptionDogeLblDogeWalletAddressBottomLine, paymentOptionDogeLblDogeWalletAddressTitle, paymentOptionDogeLblHowBottomLine, paymentOptionDogeLblHowDesc, paymentOptionDogeLblHowTitle, paymentOptionDogeLblPaymentNotificationBottomLine, paymentOptionDogeLblPaymentNotificationTitle, paymentOptionDogeLblWarningBottomLine, paymentOptionDogeLblWarningDesc, paymentOptionDogeLblWarningTitle);
                                                                                    try{
                                                                                        // binding is assigned before wiring, so even if
                                                                                        // setupListeners fails the binding stays set and its
                                                                                        // root is still returned.
                                                                                        setupListeners();
                                                                                    }catch (Exception e){
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                    return binding.root;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when any content view from the bep20 button onward is
                                // missing; missingId holds its id.
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                            }
                        }
                    }
                }
                // Reached when a child of the toolbar include is missing. The name is resolved
                // through the include's resources using missingToolbarId.
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(missingToolbarId)));
            }
            // Reached only when the toolbar include itself is missing, since missingId still holds the
            // include's id.
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        // Reuse path: listeners and tints are applied again to the kept binding, so the returned
        // root reflects the current getUserTheme() values.
        try{
            setupListeners();
        }catch (Exception e){
            e.printStackTrace();
        }
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A screen that goes before the countdown ends takes its dialog with it.
        if (countDownTimer != null) countDownTimer.cancel();
        // The timer is cancelled before the dialog is dismissed, so no onTick or onFinish runs
        // against a dismissed dialog's views.
        if (paymentDialog != null) paymentDialog.dismiss();
    }
}
