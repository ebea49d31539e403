/*
 * Shows an email entry screen with back and send buttons and a toolbar line, and hands both
 * buttons to ForgotPasswordClickListener instances. onCreateView builds the binding once, then on
 * every call creates a fresh disposables set and attaches the listeners; hideProgress restores the
 * idle state by hiding the toolbar progress bar and re-enabling the send button, and onDestroyView
 * clears the disposables.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.meldero.earndoge.R;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import binding.ConfirmEmailBinding;
import binding.ToolbarLineBinding;

import app.listeners.ForgotPasswordClickListener;

public class ForgotPasswordFragment extends Fragment {
    /**
     * Built once in onCreateView and kept, so later calls reuse the same view tree.
     */
    public ConfirmEmailBinding binding;
    /**
     * Replaced on each onCreateView and cleared in onDestroyView.
     */
    public CompositeDisposable disposables;

    /**
     * requireNonNull is outside the try, so a null argument throws NullPointerException to the
     * caller; a failure reaching the progress bar or button is only printed.
     */
    public static void hideProgress(ForgotPasswordFragment forgotPasswordFragment) {
        Objects.requireNonNull(forgotPasswordFragment);
        try {
            forgotPasswordFragment.binding.toolbarBinding.progressBar.setVisibility(View.GONE);
            forgotPasswordFragment.binding.sendButton.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each child view is looked up in turn; a missing one is reported by its resource name
        bindViews:
        if (this.binding == null) {
            View view = inflater.inflate(R.layout.fragment_forgot_password, container, false);

            int missingId = R.id.forgotPassword_btn_back;
            ImageButton backButton = ViewBindings.findChildViewById(view, R.id.forgotPassword_btn_back);
            if (backButton != null) {
                missingId = R.id.forgotPassword_btn_send;
                MaterialButton sendButton = ViewBindings.findChildViewById(view, R.id.forgotPassword_btn_send);
                if (sendButton != null) {
                    missingId = R.id.forgotPassword_lbl_emailBottomColor;
                    TextView emailBottomColor = ViewBindings.findChildViewById(view, R.id.forgotPassword_lbl_emailBottomColor);
                    if (emailBottomColor != null) {
                        missingId = R.id.forgotPassword_lbl_emailLeftColor;
                        TextView emailLeftColor = ViewBindings.findChildViewById(view, R.id.forgotPassword_lbl_emailLeftColor);
                        if (emailLeftColor != null) {
                            missingId = R.id.forgotPassword_txt_mail;
                            TextInputEditText mailText = ViewBindings.findChildViewById(view, R.id.forgotPassword_txt_mail);
                            if (mailText != null) {
                                missingId = R.id.inc_toolbar_forgotPassword;
                                View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_forgotPassword);
                                if (toolbarView != null) {
                                    // The included toolbar is bound by ToolbarLineBinding.bind
                                    // rather than child by child, so only the include itself is
                                    // checked here.
                                    ToolbarLineBinding toolbarBinding = ToolbarLineBinding.bind(toolbarView);
                                    this.binding = new ConfirmEmailBinding((ConstraintLayout) view, backButton, sendButton, emailBottomColor, emailLeftColor, mailText, toolbarBinding);
                                    break bindViews;
                                }
                            }
                        }
                    }
                }
            }
            // Reached when any of the six lookups fails; missingId holds the id of the first
            // missing one, e.g. forgotPassword_txt_mail when the email field is absent.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Runs on every call, also when the binding was reused, so the buttons get new listeners
        // each time.
        try {
            this.disposables = new CompositeDisposable();

            try {
                // Number 0 goes with the back button and 1 with the send button.
                this.binding.backButton.setOnClickListener(new ForgotPasswordClickListener(this, 0));

                this.binding.sendButton.setOnClickListener(new ForgotPasswordClickListener(this, 1));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // clear() is called only if a list was created in onCreateView.
        if (this.disposables != null) {
            this.disposables.clear();
        }
    }
}
