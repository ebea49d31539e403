/*
 * Runs the e-mail confirmation screen: a notice naming the address, a code field, send-code and
 * confirm buttons, and a toolbar with a progress bar. onCreateView binds the layout once and keeps
 * it. On each call it creates a CompositeDisposable, appends the address on the first bind only,
 * and runs setListeners, which gives ConfirmEmailClickListener to the navigation icon, send-code
 * and confirm with 0, 1 and 2 before applying the theme colours. hideProgress re-enables both
 * buttons and hides the progress bar. Two Unity Ads listeners are kept as fields: the load
 * listener shows an ad as soon as one loads, and the show listener only logs.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
import com.meldero.earndoge.model.Users;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import androidx.viewbinding.ViewBindings;

import binding.ConfirmEmailBinding;
import binding.ToolbarProgressBinding;

import app.listeners.ConfirmEmailClickListener;

public class ConfirmEmailFragment extends Fragment {
    /**
     * When a placement finishes loading, it is shown at once on the host activity with default
     * options and adShowListener. requireActivity throws if the fragment is no longer attached by
     * then.
     */
    public final IUnityAdsLoadListener adLoadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            UnityAds.show(requireActivity(), placementId, new UnityAdsShowOptions(), adShowListener);
        }
        
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        
        }
    };
    
    /**
     * Only writes log lines at each stage and changes no state on the screen.
     */
    public final IUnityAdsShowListener adShowListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }
        
        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }
        
        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }
        
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            // Any completion state other than COMPLETED, such as a skipped ad, takes the else
            // branch and logs the other message.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                Log.v("UnityAdsExample", "Reklam gösterimi başarıyla yapıldı.");
            } else {
                Log.v("UnityAdsExample", "Else geldi.");
            }
        }
    };
    
    
    /**
     * Set on the first onCreateView and never reset here; whether it existed on entry decides
     * whether the e-mail line is appended.
     */
    public ConfirmEmailBinding binding;
    public CompositeDisposable disposables;
    /**
     * Static and given the fragment, so a holder can end the busy state. It re-enables both
     * buttons because either one can start a request, and a null binding is printed and ignored.
     */
    public static void hideProgress(ConfirmEmailFragment fragment) {
        try {
            fragment.binding.toolbar.progressBar.setVisibility(View.GONE);
            fragment.binding.sendCodeButton.setEnabled(true);
            fragment.binding.confirmButton.setEnabled(true);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Resolves colours against the root context's theme. Only the confirm button is tinted with
     * the main colour; the send-code button keeps its layout style.
     */
    public final void applyTheme() {
        try {
            binding.toolbar.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.toolbar.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.toolbar.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));
            binding.confirmButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    /**
     * Needs the binding to exist. Theming runs last, so a failure while attaching a listener also
     * skips applyTheme.
     */
    public final void setListeners() {
        try {
            // One listener class serves all three targets, given this fragment and 0, 1 or 2 to
            // tell them apart.
            binding.toolbar.toolbar.setNavigationOnClickListener(new ConfirmEmailClickListener(this, 0));
            binding.sendCodeButton.setOnClickListener(new ConfirmEmailClickListener(this, 1));
            binding.confirmButton.setOnClickListener(new ConfirmEmailClickListener(this, 2));
            applyTheme();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // A view kept from an earlier visit already holds the e-mail line.
        boolean retained = binding != null;
        // The labelled block lets a complete bind leave with break, while a missing view falls
        // through to one of the two exceptions.
        bindViews: {
            if (binding==null){
                // Bind each child view; a missing one fails with its resource name
                View view = inflater.inflate(R.layout.fragment_confirm_email, container, false);
                // id moves to each outer view before its lookup, so after a failure it names the
                // first one not found.
                int id = R.id.confirmEmail_btn_confirm;
                MaterialButton confirmButton = ViewBindings.findChildViewById(view, R.id.confirmEmail_btn_confirm);
                if (confirmButton != null) {
                    id = R.id.confirmEmail_btn_sendCode;
                    MaterialButton sendCodeButton = ViewBindings.findChildViewById(view, R.id.confirmEmail_btn_sendCode);
                    if (sendCodeButton != null) {
                        id = R.id.confirmEmail_input_code;
                        TextInputLayout codeInput = ViewBindings.findChildViewById(view, R.id.confirmEmail_input_code);
                        if (codeInput != null) {
                            id = R.id.confirmEmail_lbl_notice;
                            TextView noticeLabel = ViewBindings.findChildViewById(view, R.id.confirmEmail_lbl_notice);
                            if (noticeLabel != null) {
                                id = R.id.confirmEmail_txt_code;
                                TextInputEditText codeText = ViewBindings.findChildViewById(view, R.id.confirmEmail_txt_code);
                                if (codeText != null) {
                                    id = R.id.inc_toolbar_confirmEmail;
                                    View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_confirmEmail);
                                    if (toolbarView != null) {
                                        // Toolbar children are tracked separately because their
                                        // name is resolved through the toolbar view's resources.
                                        int toolbarChildId = R.id.toolbarConfirmEmail_line;
                                        View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarConfirmEmail_line);
                                        if (line != null) {
                                            toolbarChildId = R.id.toolbarConfirmEmail_progressBar;
                                            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView,
                                                    R.id.toolbarConfirmEmail_progressBar);
                                            if (progressBar != null) {
                                                toolbarChildId = R.id.toolbarConfirmEmail_toolBar;
                                                Toolbar toolbar = ViewBindings.findChildViewById(toolbarView,
                                                        R.id.toolbarConfirmEmail_toolBar);
                                                if (toolbar != null) {
                                                    ToolbarProgressBinding toolbarBinding = new ToolbarProgressBinding((ConstraintLayout) toolbarView, line, progressBar,
                                                            toolbar, 1);
                                                    binding = new ConfirmEmailBinding((ConstraintLayout) view, confirmButton, sendCodeButton, codeInput, noticeLabel,
                                                            codeText, toolbarBinding);
                                                    break bindViews;
                                                }
                                            }
                                        }
                                        // Reached only when the toolbar include exists but its
                                        // line, progress bar or toolbar is missing.
                                        String resourceName = toolbarView.getResources().getResourceName(toolbarChildId);
                                        throw new NullPointerException("Missing required view with ID: "
                                                .concat(resourceName));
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
        try {
            // A fresh container on every call, created before the listeners that may use it.
            disposables = new CompositeDisposable();
            // A blank line and the formatted email text are appended once after the layout's
            // notice. If the current user is null, the exception also skips setListeners, so the
            // buttons get no listeners.
            String emailLine = "\n\n"+getString(R.string.confirmEmail_java_userMail,Users.getUser().getEmail());
            // For example, on the first visit retained is false and the line is appended. After
            // the view is recreated retained is true, so the notice keeps one copy rather than
            // two.
            if (!retained) binding.noticeText.append(emailLine);
            setListeners();
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns the kept root, the same instance on every call after the first bind.
        return binding.getRoot();
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers onDestroyView running before onCreateView reached the container's
        // creation.
        if(disposables!=null) disposables.clear();
    }
}
