/*
 * Shows the premium membership screen. onCreateView checks and binds the layout's views, and
 * onViewCreated creates a CompositeDisposable, wires the toolbar and buy button to
 * PremiumClickListener instances, and calls applyThemeColors, which ends by filling the texts from
 * the user's config through updateContent. The static finishLoading hides the toolbar progress bar
 * and enables the buy button, while updateContent disables that button with a status text for a
 * premium user. onDestroyView clears the disposables and nulls binding, so each new view is
 * inflated and checked afresh. Exceptions in wiring, tinting and content are caught and printed.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import binding.FragmentPremiumBinding;
import binding.ToolbarFrameBinding;

import io.reactivex.disposables.CompositeDisposable;

import app.listeners.PremiumClickListener;

public class PremiumFragment extends Fragment {

    /**
     * Nulled in onDestroyView. Calls made after that, such as finishLoading, hit a
     * NullPointerException that their own catch prints.
     */
    public FragmentPremiumBinding binding;
    /**
     * Recreated in every onViewCreated and cleared in onDestroyView.
     */
    public CompositeDisposable disposables;
    /**
     * Code passed to the navigation listener; the buy button uses 1.
     */
    public static final int DEFAULT_INT=0;

    /**
     * Static, so it takes the fragment as an argument. A null fragment fails requireNonNull
     * outside the try and that exception reaches the caller, while a null binding is caught
     * inside.
     */
    public static void finishLoading(PremiumFragment fragment){
        Objects.requireNonNull(fragment);
        try{
            fragment.binding.toolbarBinding.progressBar.setVisibility(View.GONE);
            // Order matters against updateContent: whichever of the two runs last decides whether
            // a premium user's buy button ends up enabled.
            fragment.binding.buyButton.setEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void applyThemeColors(){
        try {
            // Colors are resolved through the root view's context resources and theme rather than
            // the fragment's getResources().
            binding.toolbarBinding.line.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.toolbarBinding.progressBar.setIndicatorColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.toolbarBinding.progressBar.setTrackColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));
            // updateContent runs last inside the same try, so a failing tint also skips the
            // content update.
            updateContent();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void updateContent(){
        try {
            // Every value comes from Users.getUser().getConfig(). A null user or config throws
            // here, and the whole update, including the premium check, is skipped.
            int freeEarnTime=Users.getUser().getConfig().getFree_earn_time();
            int premiumEarnTime=Users.getUser().getConfig().getPremium_earn_time();
            int freeMaxPackages=Users.getUser().getConfig().getMax_buy_package_free();
            int premiumMaxPackages=Users.getUser().getConfig().getMax_buy_package_premium();
            int membershipDays=Users.getUser().getConfig().getPremium_membership_period();
            // The five values are passed by position, so the string's placeholders must expect
            // them in this order: free and premium earn times, free and premium package maximums,
            // then membership days.
            binding.benefitsDesc.setText(requireContext().getResources().getString(R.string.premium_lbl_benefitDesc,freeEarnTime,premiumEarnTime,freeMaxPackages,premiumMaxPackages,membershipDays));
            binding.priceDesc.setText(requireContext().getResources().getString(R.string.premium_lbl_priceDesc,Users.getUser().getConfig().getPremium_membership_price()));
            // PremiumControl.isPremium decides from the user's premium log. Only the true case
            // touches the button, so for a non-premium user the button keeps whatever state it
            // already had.
            boolean isPremium=PremiumControl.isPremium(Users.getUser().getPremium_log());
            if(isPremium){
                String statusText=requireContext().getResources().getString(R.string.premium_lbl_premiumStatus);
                // The same status text is used for the toast and the disabled button's label, so
                // every update for a premium user shows the toast again.
                Toast.makeText(requireContext(),statusText,Toast.LENGTH_SHORT).show();
                binding.buyButton.setEnabled(false);
                binding.buyButton.setText(statusText);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // onDestroyView nulls binding, so this branch runs on the first view and on every view
        // created after one is destroyed.
        if (binding == null) {
            View view=inflater.inflate(R.layout.fragment_premium, container, false);
            // missingId tracks content ids and missingToolbarId tracks ids inside the toolbar include, so the
            // exception names the first view that came back null.
            int missingId = R.id.inc_toolbar_premium;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_premium);
            if (toolbarView != null) {
                int missingToolbarId = R.id.toolbarPremium_line;
                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPremium_line);
                if (line != null) {
                    missingToolbarId = R.id.toolbarPremium_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPremium_progressBar);
                    if (progressBar != null) {
                        missingToolbarId = R.id.toolbarPremium_toolBar;
                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarPremium_toolBar);
                        if (toolbar != null) {
                            missingToolbarId = R.id.view2;
                            View bottomView = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                            if (bottomView != null) {
                                // The include's root must be a ConstraintLayout for this cast, and
                                // all four toolbar children are non-null by now.
                                ToolbarFrameBinding toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarView, line, progressBar, toolbar, bottomView, 6);
                                // From here missingId tracks the content views, starting with the
                                // buy button.
                                missingId = R.id.premium_btn_buy;
                                MaterialButton buyButton = ViewBindings.findChildViewById(view, R.id.premium_btn_buy);
                                if (buyButton != null) {
                                    missingId = R.id.premium_lbl_benefitsDesc;
                                    TextView benefitsDesc = ViewBindings.findChildViewById(view, R.id.premium_lbl_benefitsDesc);
                                    if (benefitsDesc != null) {
                                        missingId = R.id.premium_lbl_benefitsTitle;
                                        TextView benefitsTitle = ViewBindings.findChildViewById(view, R.id.premium_lbl_benefitsTitle);
                                        if (benefitsTitle != null) {
                                            missingId = R.id.premium_lbl_benefitsTitleBottomLine;
                                            TextView benefitsTitleBottomLine = ViewBindings.findChildViewById(view, R.id.premium_lbl_benefitsTitleBottomLine);
                                            if (benefitsTitleBottomLine != null) {
                                                missingId = R.id.premium_lbl_buyTitle;
                                                TextView buyTitle = ViewBindings.findChildViewById(view, R.id.premium_lbl_buyTitle);
                                                if (buyTitle != null) {
                                                    missingId = R.id.premium_lbl_buyTitleBottomLine;
                                                    TextView buyTitleBottomLine = ViewBindings.findChildViewById(view, R.id.premium_lbl_buyTitleBottomLine);
                                                    if (buyTitleBottomLine != null) {
                                                        missingId = R.id.premium_lbl_priceDesc;
                                                        TextView priceDesc = ViewBindings.findChildViewById(view, R.id.premium_lbl_priceDesc);
                                                        if (priceDesc != null) {
                                                            missingId = R.id.premium_lbl_priceTitle;
                                                            TextView priceTitle = ViewBindings.findChildViewById(view, R.id.premium_lbl_priceTitle);
                                                            if (priceTitle != null) {
                                                                missingId = R.id.premium_lbl_priceTitleBottomLine;
                                                                TextView priceTitleBottomLine = ViewBindings.findChildViewById(view, R.id.premium_lbl_priceTitleBottomLine);
                                                                if (priceTitleBottomLine != null) {
                                                                    // The layout root is cast to LinearLayout. No
                                                                    // listeners are set here, because onViewCreated
                                                                    // wires them after this view is returned.
                                                                    binding = new FragmentPremiumBinding((LinearLayout) view, toolbarBinding, buyButton, benefitsDesc, benefitsTitle, benefitsTitleBottomLine, buyTitle, buyTitleBottomLine, priceDesc, priceTitle, priceTitleBottomLine);
                                                                    return binding.getRoot();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(missingToolbarId)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Reached only while binding is still set; a view recreated after onDestroyView takes the
        // inflation branch instead.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // disposables is null when onViewCreated never ran or failed before assigning it.
        if (disposables != null) {
            disposables.clear();
        }
        // Nulling binding after clearing the disposables makes the next onCreateView inflate and
        // check a new layout.
        binding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The outer catch only sees a failure while creating the CompositeDisposable, because the
        // inner try handles the wiring.
        try{
            // Replaces the previous CompositeDisposable, which onDestroyView has already cleared
            // before a new view arrives.
            disposables = new CompositeDisposable();
            try{
                // The listeners get this fragment, with code 0 for navigation and 1 for the buy
                // button. applyThemeColors then fills tints and texts, so the screen's content
                // depends on the user and config being available at this point.
                binding.toolbarBinding.toolbar.setNavigationOnClickListener(new PremiumClickListener(this,DEFAULT_INT));
                binding.buyButton.setOnClickListener(new PremiumClickListener(this,1));
                applyThemeColors();
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
