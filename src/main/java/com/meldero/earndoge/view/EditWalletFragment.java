/*
 * Lets the user edit a wallet value on a themed screen with a toolbar, progress bar and save
 * button, and holds Unity Ads listeners that show a loaded ad and log its progress. onCreateView
 * builds the binding on first use and then, on every call, creates a fresh disposables set, fills
 * the wallet field from Users.getUser() and runs setupViews, which attaches the
 * EditWalletClickListener instances and applies theme colours. hideProgress ends the busy state by
 * hiding the progress bar and re-enabling the save button, and onDestroyView clears the
 * disposables.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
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
import com.meldero.earndoge.model.Users;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

import androidx.viewbinding.ViewBindings;

import java.util.Objects;

import binding.DialogInformationBinding;
import binding.ToolbarProgressBinding;

import app.listeners.EditWalletClickListener;

public class EditWalletFragment extends Fragment {
    /**
     * Built once in onCreateView and reused, so a recreated view keeps the same widgets while the
     * wallet text is set again on each call.
     */
    public DialogInformationBinding editWalletBinding;
    public CompositeDisposable disposables;

    /**
     * Shows the ad on load while the fragment is still attached; a fragment that has left shows
     * none.
     */
    public final IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            if (isAdded()) {
                // show() needs an Activity, so requireActivity() is reached only behind isAdded();
                // the outcome is reported to showListener.
                UnityAds.show(requireActivity(), placementId, new UnityAdsShowOptions(), showListener);
            }
        }
        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
        }
    };

    /**
     * Only logs: click, start, completion and failure each write one line under the same tag.
     */
    public final IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowClick(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowClick: " + placementId);
        }
        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            Log.v("UnityAdsExample", "onUnityAdsShowComplete: " + placementId);
            // COMPLETED and every other completion state log different messages; neither branch
            // changes any state.
            if(state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)){
                Log.v("UnityAdsExample","Reklam gösterimi başarıyla yapıldı.");
            }else{
                Log.v("UnityAdsExample","Else geldi.");
            }
        }
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            Log.e("UnityAdsExample", "Unity Ads failed to show ad for " + placementId + " with error: [" + error + "] " + message);
        }
        @Override
        public void onUnityAdsShowStart(String placementId) {
            Log.v("UnityAdsExample", "onUnityAdsShowStart: " + placementId);
        }
    };

    /**
     * getColor() from Packages.getUserTheme() tints the toolbar line, progress indicator and save
     * button, and getTrack_color() the indicator track, all resolved against the root view's
     * theme; an exception stops the remaining steps and is only printed.
     */
    public final void applyThemeColors() {
        try {
            this.editWalletBinding.toolbarBinding.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), this.editWalletBinding.getRoot().getContext().getTheme()));

            this.editWalletBinding.toolbarBinding.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), this.editWalletBinding.getRoot().getContext().getTheme()));
            this.editWalletBinding.toolbarBinding.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), this.editWalletBinding.getRoot().getContext().getTheme()));

            this.editWalletBinding.saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), this.editWalletBinding.getRoot().getContext().getTheme())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void setupViews() {
        try {
            // Listener number 0 handles toolbar navigation and 1 the save button.
            this.editWalletBinding.toolbarBinding.toolbar.setNavigationOnClickListener(new EditWalletClickListener(this, 0));

            this.editWalletBinding.saveButton.setOnClickListener(new EditWalletClickListener(this, 1));

            applyThemeColors();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requireNonNull sits outside the try, so a null fragment throws NullPointerException to the
     * caller instead of being printed; a missing binding inside the try is only printed.
     */
    public static void hideProgress(EditWalletFragment fragment) {
        Objects.requireNonNull(fragment);
        try {
            fragment.editWalletBinding.toolbarBinding.progressBar.setVisibility(View.GONE);
            fragment.editWalletBinding.saveButton.setEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each child view is looked up in turn; a missing one is reported by its resource name
        bindViews:
        if (this.editWalletBinding == null) {
            View view = inflater.inflate(R.layout.fragment_edit_wallet, container, false);

            int missingId = R.id.editWallet_btn_save;
            MaterialButton saveButton = ViewBindings.findChildViewById(view, R.id.editWallet_btn_save);
            if (saveButton != null) {
                missingId = R.id.editWallet_input_wallet;
                TextInputLayout walletLayout = ViewBindings.findChildViewById(view, R.id.editWallet_input_wallet);
                if (walletLayout != null) {
                    missingId = R.id.editWallet_txt_wallet;
                    TextInputEditText walletText = ViewBindings.findChildViewById(view, R.id.editWallet_txt_wallet);
                    if (walletText != null) {
                        missingId = R.id.inc_toolbar_editWallet;
                        View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_editWallet);
                        if (toolbarView != null) {
                            int missingToolbarId = R.id.toolbarEditWallet_line;
                            View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarEditWallet_line);
                            if (line != null) {
                                missingToolbarId = R.id.toolbarEditWallet_progressBar;
                                LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarEditWallet_progressBar);
                                if (progressBar != null) {
                                    missingToolbarId = R.id.toolbarEditWallet_toolBar;
                                    Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarEditWallet_toolBar);
                                    if (toolbar != null) {
                                        ToolbarProgressBinding toolbarBinding = new ToolbarProgressBinding((ConstraintLayout) toolbarView, line, progressBar, toolbar, 4);
                                        this.editWalletBinding = new DialogInformationBinding((ConstraintLayout) view, saveButton, walletLayout, walletText, toolbarBinding);
                                        // break bindViews leaves the labelled if block and skips
                                        // the throws below, continuing with the setup that follows
                                        // it.
                                        break bindViews;
                                    }
                                }
                            }
                            // Reached when one of the three toolbar children is missing;
                            // missingToolbarId names the first one not found, checked in the order
                            // line, progress bar, toolbar.
                            String resourceName = toolbarView.getResources().getResourceName(missingToolbarId);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Runs on every onCreateView, including when the cached binding was reused, so the
        // listeners and the disposables set are replaced each time.
        try {
            this.disposables = new CompositeDisposable();

            try {
                // A null wallet leaves whatever text the field already holds, which on a reused
                // binding is the text from its earlier use.
                if (Users.getUser().getWallet() != null) {
                    this.editWalletBinding.walletText.setText(Users.getUser().getWallet());
                }

                setupViews();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return this.editWalletBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // clear() is called only when onCreateView reached the point of creating the list.
        super.onDestroyView();

        if (this.disposables != null) {
            this.disposables.clear();
        }
    }
}
