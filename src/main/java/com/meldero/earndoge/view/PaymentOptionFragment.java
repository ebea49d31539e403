/*
 * Builds the payment option screen by checking each required view of its layout and the included
 * toolbar before wrapping them in a FragmentPaymentOptionBinding. Toolbar navigation goes to a
 * BackClickListener built with this fragment, and the single doge button uses the static
 * NavActionClickListener.paymentOptionNotify. The binding is kept across view recreations, so
 * later calls return the same root after rewiring listeners and tints.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import binding.FragmentPaymentOptionBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;

import androidx.viewbinding.ViewBindings;

import navigation.BackClickListener;

import binding.ToolbarFrameBinding;

import app.listeners.NavActionClickListener;

public class PaymentOptionFragment extends Fragment {

    /**
     * Not reset anywhere in this class, so it survives onDestroyView and sends later onCreateView
     * calls to the reuse branch.
     */
    public FragmentPaymentOptionBinding binding;

    /**
     * Tints the toolbar line, the progress indicator and the doge button's icon from
     * getUserTheme(). One try covers all four calls, so a failure stops the remaining tints.
     */
    public final void applyThemeColors(){
        try {
            binding.toolbarBinding.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.toolbarBinding.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.toolbarBinding.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.root.getContext().getTheme()));
            binding.dogeButton.setIconTint(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null) {
            View rootView = inflater.inflate(R.layout.fragment_payment_option, container, false);
            // Same lookup scheme as the other screens. missingId tracks content ids and missingToolbarId tracks
            // ids inside the toolbar include, so the exception names the first missing view.
            int missingId = R.id.inc_toolbar_paymentOption;
            View toolbarView = ViewBindings.findChildViewById(rootView, R.id.inc_toolbar_paymentOption);
            if (toolbarView != null) {
                int missingToolbarId = R.id.toolbarPaymentOption_line;
                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPaymentOption_line);
                if (line != null) {
                    missingToolbarId = R.id.toolbarPaymentOption_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPaymentOption_progressBar);
                    if (progressBar != null) {
                        missingToolbarId = R.id.toolbarPaymentOption_toolBar;
                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPaymentOption_toolBar);
                        if (toolbar != null) {
                            missingToolbarId = R.id.view2;
                            View bottomView = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                            if (bottomView != null) {
                                // The include's root must be a ConstraintLayout for this cast, and
                                // each toolbar child was checked as non-null above.
                                ToolbarFrameBinding toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarView, line, progressBar, toolbar, bottomView, 4);
                                // After the toolbar, missingId switches to the doge button, so the
                                // exception at the end of this branch names that button.
                                missingId = R.id.paymentOption_btn_doge;
                                MaterialButton dogeButton = ViewBindings.findChildViewById(rootView, R.id.paymentOption_btn_doge);
                                if (dogeButton != null) {
                                    // The layout root is cast to ConstraintLayout here, so the
                                    // layout's root element must be one.
                                    binding = new FragmentPaymentOptionBinding((ConstraintLayout) rootView, toolbarBinding, dogeButton);
                                    try{
                                        binding.toolbarBinding.toolbar.setNavigationOnClickListener(new BackClickListener(this));
                                        // paymentOptionNotify is a static field, so the same
                                        // listener object is set on every instance's button and is
                                        // not built per fragment.
                                        binding.dogeButton.setOnClickListener(NavActionClickListener.paymentOptionNotify);
                                        applyThemeColors();
                                    }catch (Exception e){
                                        // Even printStackTrace is wrapped in its own try, and any
                                        // exception from it is printed in turn. Either way the
                                        // view is still returned.
                                        try{
                                            e.printStackTrace();
                                        }catch (Exception f){
                                            f.printStackTrace();
                                        }

                                    }
                                    return binding.root;
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(missingToolbarId)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        }
        // Reuse path: the same wiring and tinting as the first inflation, applied to the kept
        // binding.
        try{
            binding.toolbarBinding.toolbar.setNavigationOnClickListener(new BackClickListener(this));
            binding.dogeButton.setOnClickListener(NavActionClickListener.paymentOptionNotify);
            applyThemeColors();
        }catch (Exception e){
            try{
                e.printStackTrace();
            }catch (Exception f){
                f.printStackTrace();
            }

        }
        return binding.root;
    }
}
