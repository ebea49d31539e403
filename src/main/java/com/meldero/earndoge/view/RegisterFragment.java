/*
 * Builds the registration form's view by hand, looking up each child view by id in layout order
 * and wrapping them in a FormBinding, and throws with the resource name of the first view it could
 * not find. While the form is shown, it hides the host activity's bottom layout and not-logged-in
 * layout. On teardown it clears pending subscriptions, drops the binding and restores those two
 * layouts from the current user's control flag and bottomHidden. Clicks on the back label and the
 * register button both go to RegisterClickListener. hideProgress is the static hook that ends the
 * busy state.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import binding.FormBinding;
import binding.ToolbarLineBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;

import app.listeners.RegisterClickListener;

public class RegisterFragment extends Fragment {

    /**
     * Holds the form's views between onCreateView and onDestroyView; it is null before the first
     * creation and again after teardown.
     */
    public FormBinding binding;
    /**
     * Recreated in each onCreateView; clear() in onDestroyView disposes whatever was added to it
     * while that view lived.
     */
    public CompositeDisposable disposables;
    /**
     * Read only in onDestroyView, where true keeps both activity layouts hidden after the form
     * closes; nothing in this class sets it, so it stays false unless another class writes this
     * public field.
     */
    public Boolean bottomHidden=false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Because onDestroyView resets binding to null, this branch runs for every new view, so
        // the form is inflated fresh each time rather than reusing an old view tree.
        if (binding == null) {
            View view = inflater.inflate(R.layout.fragment_register, container, false);
            // Views are looked up in layout order; the id of the first missing one ends up in the exception.
            int missingId = R.id.inc_toolbar_register;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_register);
            if (toolbarView != null) {
                ToolbarLineBinding toolbar = ToolbarLineBinding.bind(toolbarView);
                missingId = R.id.register_btn_register;
                MaterialButton registerButton = ViewBindings.findChildViewById(view, R.id.register_btn_register);
                if (registerButton != null) {
                    missingId = R.id.register_lbl_back;
                    TextView backLabel = ViewBindings.findChildViewById(view, R.id.register_lbl_back);
                    if (backLabel != null) {
                        missingId = R.id.register_lbl_confirmPasswordBottomColor;
                        TextView confirmPasswordBottomColor = ViewBindings.findChildViewById(view, R.id.register_lbl_confirmPasswordBottomColor);
                        if (confirmPasswordBottomColor != null) {
                            missingId = R.id.register_lbl_confirmPasswordLeftColor;
                            TextView confirmPasswordLeftColor = ViewBindings.findChildViewById(view, R.id.register_lbl_confirmPasswordLeftColor);
                            if (confirmPasswordLeftColor != null) {
                                missingId = R.id.register_lbl_emailBottomColor;
                                TextView emailBottomColor = ViewBindings.findChildViewById(view, R.id.register_lbl_emailBottomColor);
                                if (emailBottomColor != null) {
                                    missingId = R.id.register_lbl_emailLeftColor;
                                    TextView emailLeftColor = ViewBindings.findChildViewById(view, R.id.register_lbl_emailLeftColor);
                                    if (emailLeftColor != null) {
                                        missingId = R.id.register_lbl_passwordBottomColor;
                                        TextView passwordBottomColor = ViewBindings.findChildViewById(view, R.id.register_lbl_passwordBottomColor);
                                        if (passwordBottomColor != null) {
                                            missingId = R.id.register_lbl_passwordLeftColor;
                                            TextView passwordLeftColor = ViewBindings.findChildViewById(view, R.id.register_lbl_passwordLeftColor);
                                            if (passwordLeftColor != null) {
                                                missingId = R.id.register_lbl_referenceCodeBottomColor;
                                                TextView referenceCodeBottomColor = ViewBindings.findChildViewById(view, R.id.register_lbl_referenceCodeBottomColor);
                                                if (referenceCodeBottomColor != null) {
                                                    missingId = R.id.register_lbl_referenceCodeLeftColor;
                                                    TextView referenceCodeLeftColor = ViewBindings.findChildViewById(view, R.id.register_lbl_referenceCodeLeftColor);
                                                    if (referenceCodeLeftColor != null) {
                                                        missingId = R.id.register_txt_confirmPassword;
                                                        TextInputEditText confirmPassword = ViewBindings.findChildViewById(view, R.id.register_txt_confirmPassword);
                                                        if (confirmPassword != null) {
                                                            missingId = R.id.register_txt_confirmPasswordLayout;
                                                            TextInputLayout confirmPasswordLayout = ViewBindings.findChildViewById(view, R.id.register_txt_confirmPasswordLayout);
                                                            if (confirmPasswordLayout != null) {
                                                                missingId = R.id.register_txt_mail;
                                                                TextInputEditText mail = ViewBindings.findChildViewById(view, R.id.register_txt_mail);
                                                                if (mail != null) {
                                                                    missingId = R.id.register_txt_password;
                                                                    TextInputEditText password = ViewBindings.findChildViewById(view, R.id.register_txt_password);
                                                                    if (password != null) {
                                                                        missingId = R.id.register_txt_passwordLayout;
                                                                        TextInputLayout passwordLayout = ViewBindings.findChildViewById(view, R.id.register_txt_passwordLayout);
                                                                        if (passwordLayout != null) {
                                                                            missingId = R.id.register_txt_referenceCode;
                                                                            TextInputEditText referenceCode = ViewBindings.findChildViewById(view, R.id.register_txt_referenceCode);
                                                                            if (referenceCode != null) {
                                                                                missingId = R.id.register_txt_referenceCodeLayout;
                                                                                TextInputLayout referenceCodeLayout = ViewBindings.findChildViewById(view, R.id.register_txt_referenceCodeLayout);
                                                                                if (referenceCodeLayout != null) {
                                                                                    // Only reached when all eighteen lookups succeeded;
                                                                                    // the cast requires the layout's root to be a
                                                                                    // ConstraintLayout, otherwise a ClassCastException
                                                                                    // is thrown instead of the missing-view error.
                                                                                    binding = new FormBinding((ConstraintLayout) view, toolbar, registerButton,
                                                                                            backLabel, confirmPasswordBottomColor, confirmPasswordLeftColor,
                                                                                            emailBottomColor, emailLeftColor, passwordBottomColor,
                                                                                            passwordLeftColor, referenceCodeBottomColor, referenceCodeLeftColor,
                                                                                            confirmPassword, confirmPasswordLayout, mail, password,
                                                                                            passwordLayout, referenceCode, referenceCodeLayout);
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
                            }
                        }
                    }
                }
            }
            // A null binding here means some lookup failed, and missingId still holds that
            // lookup's id; for example, if register_lbl_back is absent the chain stops right after
            // missingId is set to it, so the message names that view. No partial binding is ever
            // kept.
            if (binding == null) {
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Runs on every creation, so both activity layouts stay hidden for as long as the form is
        // on screen; onDestroyView decides what to show again.
        requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);
        requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.GONE);
        // A new container for each view; the previous one was only cleared, not disposed, in
        // onDestroyView.
        disposables = new CompositeDisposable();
        // Both clicks use RegisterClickListener with this fragment; the integer, 0 here and 1 for
        // the register button, is all that tells the two apart.
        binding.backLabel.setOnClickListener(new RegisterClickListener(this, 0));

        binding.registerButton.setOnClickListener(new RegisterClickListener(this, 1));

        return binding.root;
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // clear() disposes every subscription added during this view's life, so no pending request
        // outlives the view whose binding is nulled next.
        if (disposables != null) {
            disposables.clear();
        }
        binding = null;
        // Restores the not-logged-in layout from the current user's control flag: hidden when
        // isTf() is true, shown otherwise. Users.getUser() must return a user with a control
        // object here, or the resulting NullPointerException escapes this method.
        if (Users.getUser().getControl().isTf()) {
            requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.GONE);
        } else {
            requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.VISIBLE);

        }
        // Checked after the flag so it can override it: with bottomHidden true both layouts end
        // hidden whatever isTf() returned; with it false and isTf() false, both the bottom layout
        // and the not-logged-in layout end visible.
        if(bottomHidden){
            requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);
            requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.GONE);
        }else{
            requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.VISIBLE);
        }


    }

    /**
     * Static, so other classes can end the busy state with only a fragment reference: it hides the
     * toolbar's progress bar and re-enables the register button. Any exception, such as a null
     * binding once the view is gone, is printed and ignored.
     */
    public static void hideProgress(RegisterFragment fragment) {
        try {
            fragment.binding.toolbarLine.progressBar.setVisibility(View.GONE);
            fragment.binding.registerButton.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
