/*
 * Shows the change-password screen: three input fields, a change button and a toolbar with a
 * progress bar. onCreateView binds the layout only once and stores the binding. Each call then
 * creates a new CompositeDisposable and runs setListeners, which gives ChangePasswordClickListener
 * to the button with 0 and to the toolbar navigation with 1, then applies the user's theme
 * colours. The static hideProgress takes the fragment, hides the progress bar and re-enables the
 * button. onDestroyView clears the disposables.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;

import androidx.viewbinding.ViewBindings;

import binding.ChangePasswordBinding;
import binding.ToolbarProgressBinding;

import app.listeners.ChangePasswordClickListener;

public class ChangePasswordFragment extends Fragment {
    /**
     * Set on the first onCreateView and never reset here, so the same views are reused when the
     * fragment's view is recreated.
     */
    public ChangePasswordBinding binding;
    /**
     * Replaced in each onCreateView and cleared in onDestroyView; the null check there covers a
     * view that was never created.
     */
    public CompositeDisposable disposables;
    /**
     * Static and given the fragment explicitly, so holders of the fragment can end the busy state.
     * A null binding or missing view throws inside the try and is only printed.
     */
    public static void hideProgress(ChangePasswordFragment fragment) {
        try {
            fragment.binding.toolbar.progressBar.setVisibility(View.GONE);
            fragment.binding.changePasswordButton.setEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * All colours are resolved against the root context's theme. The change button is tinted with
     * the same main colour as the line and indicator, while the indicator track uses the separate
     * track colour.
     */
    public final void applyTheme() {
        try {
            binding.toolbar.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), ((ConstraintLayout) binding.root).getContext().getTheme()));
            binding.toolbar.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), ((ConstraintLayout) binding.root).getContext().getTheme()));
            binding.toolbar.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), ((ConstraintLayout) binding.root).getContext().getTheme()));
            binding.changePasswordButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), ((ConstraintLayout) binding.root).getContext().getTheme())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Needs the binding to exist, so it is only called after binding in onCreateView. Theming runs
     * last, so a failure while setting a listener also skips applyTheme.
     */
    public final void setListeners() {
        try {
            // The same listener class handles both targets and is given this fragment and an int:
            // 0 for the button, 1 for the navigation icon.
            binding.changePasswordButton.setOnClickListener(new ChangePasswordClickListener(this, 0));
            binding.toolbar.toolbar.setNavigationOnClickListener(new ChangePasswordClickListener(this, 1));
            applyTheme();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The labelled block lets a complete bind leave with break, while a missing view falls
        // through to one of the two exceptions.
        bindViews: {
            if (binding==null){
                // Bind each child view; a missing one fails with its resource name
                View view = inflater.inflate(R.layout.fragment_change_password, container, false);
                // id moves to each outer view before its lookup, so after a failure it names the
                // first missing one among the button, three inputs, three text fields and the
                // toolbar include.
                int id = R.id.changePassword_btn_changePassword;
                MaterialButton changePasswordButton = ViewBindings.findChildViewById(view, R.id.changePassword_btn_changePassword);
                if (changePasswordButton != null) {
                    id = R.id.changePassword_input1;
                    TextInputLayout input1 = ViewBindings.findChildViewById(view, R.id.changePassword_input1);
                    if (input1 != null) {
                        id = R.id.changePassword_input2;
                        TextInputLayout input2 = ViewBindings.findChildViewById(view, R.id.changePassword_input2);
                        if (input2 != null) {
                            id = R.id.changePassword_input3;
                            TextInputLayout input3 = ViewBindings.findChildViewById(view, R.id.changePassword_input3);
                            if (input3 != null) {
                                id = R.id.changePassword_txt_changePasswordNew;
                                TextInputEditText newPasswordText = ViewBindings.findChildViewById(view,
                                        R.id.changePassword_txt_changePasswordNew);
                                if (newPasswordText != null) {
                                    id = R.id.changePassword_txt_changePasswordNewAgain;
                                    TextInputEditText newPasswordAgainText = ViewBindings.findChildViewById(view,
                                            R.id.changePassword_txt_changePasswordNewAgain);
                                    if (newPasswordAgainText != null) {
                                        id = R.id.changePassword_txt_changePasswordOld;
                                        TextInputEditText oldPasswordText = ViewBindings.findChildViewById(view,
                                                R.id.changePassword_txt_changePasswordOld);
                                        if (oldPasswordText != null) {
                                            id = R.id.inc_toolbar_changePassword;
                                            View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_changePassword);
                                            if (toolbarView != null) {
                                                // Toolbar children are tracked separately because
                                                // their name is resolved through the toolbar view's
                                                // resources.
                                                int toolbarChildId = R.id.toolbarChangePassword_line;
                                                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarChangePassword_line);
                                                if (line != null) {
                                                    toolbarChildId = R.id.toolbarChangePassword_progressBar;
                                                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView,
                                                            R.id.toolbarChangePassword_progressBar);
                                                    if (progressBar != null) {
                                                        toolbarChildId = R.id.toolbarChangePassword_toolBar;
                                                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView,
                                                                R.id.toolbarChangePassword_toolBar);
                                                        if (toolbar != null) {
                                                            ToolbarProgressBinding toolbarBinding = new ToolbarProgressBinding((ConstraintLayout) toolbarView, line, progressBar,
                                                                    toolbar, 0);
                                                            binding = new ChangePasswordBinding((ConstraintLayout) view, changePasswordButton, input1,
                                                                    input2, input3, newPasswordText, newPasswordAgainText, oldPasswordText, toolbarBinding);
                                                            break bindViews;
                                                        }
                                                    }
                                                }
                                                // Reached only when the toolbar include exists but
                                                // its line, progress bar or toolbar is missing.
                                                String resourceName = toolbarView.getResources().getResourceName(toolbarChildId);
                                                throw new NullPointerException("Missing required view with ID: "
                                                        .concat(resourceName));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when one of the outer lookups returned null; the unchecked exception
                // stops view creation with that view's resource name.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Runs on every onCreateView, including with a kept binding, so the views get fresh
        // listener objects and a fresh container each time.
        try {
            // Created before setListeners, so it already exists when the listeners are attached.
            disposables = new CompositeDisposable();
            setListeners();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns the kept root, the same instance on every call after the first bind.
        return (ConstraintLayout) binding.root;
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables!=null) disposables.clear();
    }
}
