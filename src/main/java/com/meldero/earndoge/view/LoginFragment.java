/*
 * Shows the login screen. It inflates fragment_login, checks that each required child view exists
 * and wraps them in a BannedBinding kept on the fragment. While the view lives, two layouts of the
 * host activity stay hidden. onDestroyView disposes the CompositeDisposable, drops the binding and
 * restores those layouts according to the user's control flag and bottomHidden. Clicks go to
 * separate listener classes that receive this fragment. Two static helpers take the fragment
 * explicitly: one requests the messaging token, the other hides the toolbar progress bar and
 * re-enables the login button.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import binding.BannedBinding;
import binding.ToolbarLineBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;

import common.RegisterLinkClickListener;

import io.reactivex.disposables.CompositeDisposable;

import app.listeners.FcmTokenListener;
import app.listeners.LoginClickListener;
import app.listeners.DestinationClickListener;

import androidx.viewbinding.ViewBindings;

public class LoginFragment extends Fragment {


    //region -- Feilds --
    public CompositeDisposable subscriptions;
    /**
     * Null until onCreateView builds it, and null again after onDestroyView. setupClickListeners
     * and resetLoginView both read it, so calling them without a live view ends in an exception
     * that is caught and printed.
     */
    public BannedBinding binding;


    /**
     * Read only in onDestroyView. The default false makes the activity's bottom layout visible
     * again when this view goes away; true keeps it gone.
     */
    public Boolean bottomHidden = false;
    //endregion

    //region -- Constants --
    public static final int STATE_IDLE = 0;
    //endregion

    //region -- Life Cycle --
    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // The labelled block lets the innermost success path skip the throw with break inflate.
        // When binding is already set, the whole lookup is skipped and the existing binding is
        // reused.
        inflate: {
            if (binding == null){
                View rootView = inflater.inflate(R.layout.fragment_login, container, false);
                // missingId is moved to each id just before that id is looked up, so a null result
                // makes the nested ifs fall through to the throw, which names that id. For
                // example, a layout without login_lbl_back leaves missingId at login_lbl_back, and
                // the message ends with its resource name.
                int missingId = R.id.inc_toolbar_login;
                View toolbarView = ViewBindings.findChildViewById(rootView, R.id.inc_toolbar_login);
                if (toolbarView != null) {
                    ToolbarLineBinding toolbar = ToolbarLineBinding.bind(toolbarView);
                    missingId = R.id.login_btn_login;
                    MaterialButton loginButton = ViewBindings.findChildViewById(rootView, R.id.login_btn_login);
                    if (loginButton != null) {
                        missingId = R.id.login_cb_rememberMe;
                        CheckBox rememberMeBox = ViewBindings.findChildViewById(rootView, R.id.login_cb_rememberMe);
                        if (rememberMeBox != null) {
                            missingId = R.id.login_lbl_back;
                            TextView backLabel = ViewBindings.findChildViewById(rootView, R.id.login_lbl_back);
                            if (backLabel != null) {
                                missingId = R.id.login_lbl_emailBottomColor;
                                TextView emailBottomColor = ViewBindings.findChildViewById(rootView, R.id.login_lbl_emailBottomColor);
                                if (emailBottomColor != null) {
                                    missingId = R.id.login_lbl_emailLeftColor;
                                    TextView emailLeftColor = ViewBindings.findChildViewById(rootView, R.id.login_lbl_emailLeftColor);
                                    if (emailLeftColor != null) {
                                        missingId = R.id.login_lbl_forgotPassword;
                                        TextView forgotPasswordLabel = ViewBindings.findChildViewById(rootView, R.id.login_lbl_forgotPassword);
                                        if (forgotPasswordLabel != null) {
                                            missingId = R.id.login_lbl_passwordBottomColor;
                                            TextView passwordBottomColor = ViewBindings.findChildViewById(rootView, R.id.login_lbl_passwordBottomColor);
                                            if (passwordBottomColor != null) {
                                                missingId = R.id.login_lbl_passwordLeftColor;
                                                TextView passwordLeftColor = ViewBindings.findChildViewById(rootView, R.id.login_lbl_passwordLeftColor);
                                                if (passwordLeftColor != null) {
                                                    missingId = R.id.login_lbl_register;
                                                    TextView registerLabel = ViewBindings.findChildViewById(rootView, R.id.login_lbl_register);
                                                    if (registerLabel != null) {
                                                        missingId = R.id.login_txt_mail;
                                                        TextInputEditText mailText = ViewBindings.findChildViewById(rootView, R.id.login_txt_mail);
                                                        if (mailText != null) {
                                                            missingId = R.id.login_txt_password;
                                                            TextInputEditText passwordText = ViewBindings.findChildViewById(rootView, R.id.login_txt_password);
                                                            if (passwordText != null) {
                                                                missingId = R.id.login_txt_passwordLayout;
                                                                TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, R.id.login_txt_passwordLayout);
                                                                if (passwordLayout != null) {
                                                                    // Arguments are positional, so their order has to
                                                                    // match the BannedBinding constructor. The root is
                                                                    // cast to ConstraintLayout, which requires
                                                                    // fragment_login's root to be one.
                                                                    binding = new BannedBinding((ConstraintLayout) rootView, toolbar, loginButton,
                                                                            rememberMeBox, backLabel, emailBottomColor, emailLeftColor, forgotPasswordLabel,
                                                                            passwordBottomColor, passwordLeftColor, registerLabel, mailText, passwordText,
                                                                            passwordLayout);
                                                                    break inflate;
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
                // Reached only when one lookup failed. getResourceName turns the id into its
                // package:type/name form for the message.
                String resourceName = rootView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }


        // Hides the activity's not-logged-in layout and bottom layout while login is shown;
        // onDestroyView decides whether to bring each one back.
        requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.GONE);
        requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);

        try{
            // Creates a fresh CompositeDisposable for each view, disposed in onDestroyView. An
            // exception here or in setupClickListeners is only printed, and the root is still
            // returned.
            subscriptions = new CompositeDisposable();
            setupClickListeners();



        }catch (Exception e){
            e.printStackTrace();



        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // subscriptions stays null if no view of this fragment ever reached the point of creating
        // it.
        if(subscriptions!=null){
            subscriptions.dispose();
        }
        // Clearing the binding lets the view tree go after destruction. A later resetLoginView
        // call then hits a NullPointerException, which it catches and prints.
        binding = null;


        // If the current user's control reports isTf() as true, the not-logged-in layout stays
        // hidden; otherwise it is shown again.
        if (Users.getUser().getControl().isTf()){
            requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.GONE);
        }
        else{
            requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.VISIBLE);

        }
        // bottomHidden decides whether the bottom layout hidden in onCreateView is restored.
        if(bottomHidden) {
            requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);
        }else{
            requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.VISIBLE);
        }

    }
    //endregion

    //region -- Click Listeners --
    public final void setupClickListeners() {
        try{

                // The back label and the login button share LoginClickListener and are told apart
                // by the state value: STATE_IDLE (0) for back, 1 for login. Register and
                // forgot-password use shared static listener instances instead.
                binding.backLabel.setOnClickListener(new LoginClickListener(this,STATE_IDLE));
                binding.loginButton.setOnClickListener(new LoginClickListener(this,1));
                binding.registerLabel.setOnClickListener(RegisterLinkClickListener.INSTANCE);
                binding.forgotPasswordLabel.setOnClickListener(DestinationClickListener.forgotPasswordListener);


        }catch (Exception e){
            e.printStackTrace();

        }
    }
    /**
     * Static helper that takes the fragment explicitly and hands it to FcmTokenListener with
     * the given user id. Exceptions are printed, not rethrown.
     */
    public static void sendFcmToken(LoginFragment fragment,int userId) {
        try{
            // getToken() completes asynchronously. FcmTokenListener gets the finished task
            // together with the fragment and user id, so the token arrives later through that
            // callback, not as a result of this call.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(fragment,userId));
        }catch (Exception e){
            e.printStackTrace();




        }
    }
    /**
     * Undoes the busy state by hiding the login toolbar's progress bar and re-enabling the login
     * button. If the fragment's view is already destroyed, binding is null and the resulting
     * exception is only printed.
     */
    public static void resetLoginView(LoginFragment fragment){
        try{
            fragment.binding.toolbarLogin.progressBar.setVisibility(View.GONE);
            fragment.binding.loginButton.setEnabled(true);
        }catch (Exception e){
            e.printStackTrace();

        }
    }



    //endregion








}
