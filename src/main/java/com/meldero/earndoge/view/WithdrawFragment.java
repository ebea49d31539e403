/*
 * Shows the withdraw screen. It builds a view holder by looking up each required child view, then
 * themes the screen, fills in the withdraw rules text and loads the coin list and then the user's
 * withdraw status from the API. Setup runs as a chain that starts in onViewCreated.
 * setClickListeners ends by calling applyThemeColors, which calls showWarningText, which calls
 * loadCoins. Each step makes that call last inside its own try, so an exception in any step skips
 * every later one. A successful coin response triggers the withdraw status request, whose result
 * goes to WithdrawResultObserver along with this fragment. Both subscriptions are held in
 * disposables, which onDestroyView disposes.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.gms.ads.AdRequest;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.CoinInformation;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

import androidx.viewbinding.ViewBindings;

import api.ApiClient;
import api.ApiHolder;

import app.listeners.WithdrawClickListener;
import app.listeners.WithdrawResultObserver;

import binding.MultiLayoutHolder;
import binding.ToolbarFrameBinding;

import feedback.ErrorHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Holds the view holder, the coin list and the request subscriptions for the withdraw screen as
 * public fields, so helper classes given this fragment, such as the click listeners and
 * WithdrawResultObserver, can reach them directly.
 */
public class WithdrawFragment extends Fragment {

    /**
     * Built once in onCreateView and then kept. onDestroyView here does not clear it, so a later
     * onCreateView returns the same root view instead of inflating again.
     */
    public MultiLayoutHolder binding;
    /**
     * Created in onViewCreated before setClickListeners starts the load chain. loadCoins adds both
     * request observers to it, so it must exist before that chain runs.
     */
    public CompositeDisposable disposables;

    /**
     * The same list instance lasts for the whole view. The coin list onSuccess clears and refills
     * it in place, so anything holding this fragment reads the latest response through this field.
     */
    public List<CoinInformation> coins;
    /**
     * Reset to 0, together with rate, each time onViewCreated runs.
     */
    public double amount;
    public double rate;

    //Unity Ads
    public final IUnityAdsShowListener unityAdsListener = new IUnityAdsShowListener() {
        // Only logs the placement, the error and the message. Nothing here retries the ad or tells
        // the user.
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

            // Only the COMPLETED state logs the first message. Any other completion state, such as
            // a skipped ad, logs the second.
            if (state.equals(UnityAds.UnityAdsShowCompletionState.COMPLETED)) {
                Log.v("UnityAdsExample", "Reklam gösterimi başarıyla yapıldı.");
            } else {
                Log.v("UnityAdsExample", "Else geldi.");
            }
        }
    };
    //Unity Ads

    public final void applyThemeColors() {
        // Each color comes from a resource ID held by the user's theme and is resolved against the
        // view context's theme. The line and the indicator share the main color, the track uses
        // the separate track color, and the premium button is tinted with the main color.
        try {
            binding.incToolbarWithdraw.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.incToolbarWithdraw.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.incToolbarWithdraw.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));
            binding.withdrawBtnPremium.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
            // Called last, so the warning text and the coin load run only after theming succeeded.
            // If Packages.getUserTheme() or a color lookup throws, the catch swallows the
            // exception and neither of them runs.
            showWarningText();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showWarningText() {
        try {
            // All three values come from the current user's config. If Users.getUser() or its
            // config throws, the text keeps its old value and loadCoins is skipped.
            int minimumUserRegisteredDay = Users.getUser().getConfig().getMinimum_user_registered_day();
            double withdrawUsdt = Users.getUser().getConfig().getWithdraw_usdt();
            int monthPullMaxFree = Users.getUser().getConfig().getMonth_pull_max_free();

            // The format arguments go in this order: days, USDT amount, monthly count. The
            // placeholders in the string resource must accept them by position with matching types
            // (int, double, int).
            String warningFreeDesc = getString(R.string.withdraw_lbl_warningFreeDesc,
                    minimumUserRegisteredDay,
                    withdrawUsdt,
                    monthPullMaxFree);

            // TextView'e warningFreeDesc değerini set ediyoruz
            binding.withdrawLblWarningFreeDesc.setText(warningFreeDesc);
            // Reached only after the warning text has been set, so the coin load never starts if
            // the config could not be read.
            loadCoins();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCoins() {
        try {
            ApiHolder.getInstance();
            // The work runs on Schedulers.io() and the callbacks arrive on the main thread, so
            // onSuccess can touch the fragment and its list directly.
            Single<List<CoinInformation>> coinListRequest = new ApiClient().api.getCoinList()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Raw observer type, so onSuccess receives Object and casts it back to a List itself.
            DisposableSingleObserver coinListObserver = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // requireContext throws IllegalStateException if the fragment is no longer
                    // attached when the error arrives.
                    ErrorHandler.handle(e, WithdrawFragment.this.requireContext(), Toast.LENGTH_SHORT);
                }

                @Override
                public void onSuccess(Object o) {
                    List data = (List) o;
                    // Clearing first means the list holds only this response. An empty response
                    // leaves coins empty but still sends the status request below.
                    coins.clear();
                    coins.addAll(data);
                    // once the coins are loaded, ask for the user's withdraw status
                    try {
                        // The status request starts only inside onSuccess. By the time
                        // WithdrawResultObserver gets a result, coins is already filled. The
                        // request is sent again on every coin list emission.
                        ApiHolder.getInstance();
                        // If Users.getUser() throws here, the catch below skips the status
                        // request, but coins stays filled with the new data.
                        int userId = Users.getUser().getId();
                        disposables.add(new ApiClient().api.getWithdrawControl(userId)
                                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(new WithdrawResultObserver(WithdrawFragment.this)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The subscription starts here. A synchronous failure in building or subscribing is
            // caught below, and the observer is then never added to disposables.
            coinListRequest.subscribe(coinListObserver);
            // Adding it lets onDestroyView dispose it. Once it is disposed, neither onSuccess nor
            // onError is delivered, so neither the list update nor the status request happens
            // after the view is gone.
            disposables.add(coinListObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setClickListeners() {
        // Each listener gets this fragment and an index: 0 for toolbar navigation, 1 for
        // withdrawBtnControl, 2 for withdrawBtnAddTicket, 3 for withdrawBtnPremium. Theming runs
        // only after all four are set.
        try {
            binding.incToolbarWithdraw.toolbar.setNavigationOnClickListener(new WithdrawClickListener(this, 0));

            binding.withdrawBtnControl.setOnClickListener(new WithdrawClickListener(this, 1));

            binding.withdrawBtnAddTicket.setOnClickListener(new WithdrawClickListener(this, 2));

            binding.withdrawBtnPremium.setOnClickListener(new WithdrawClickListener(this, 3));

            // Starts the theming, warning text and coin load chain. It is reached only if all four
            // listeners were set without an exception.
            applyThemeColors();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Skips inflation when a holder already exists. The nested lookups below run only on the
        // first call.
        if (binding == null) {
            // missingId tracks the last ID looked up under root, and missingToolbarId the last one under the toolbar
            // include, so each throw below names the view that was not found.
            View root = inflater.inflate(R.layout.fragment_withdraw, container, false);
            int missingId = R.id.inc_toolbar_withdraw;
            // The lookups are nested, so each later ID is looked up only after the earlier one was
            // found, and the first missing view ends the chain and falls through to a throw.
            View toolbarView = ViewBindings.findChildViewById(root, R.id.inc_toolbar_withdraw);
            if (toolbarView != null) {
                int missingToolbarId = R.id.toolbarRequestDoge_line;
                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarRequestDoge_line);
                if (line != null) {
                    missingToolbarId = R.id.toolbarRequestDoge_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarRequestDoge_progressBar);
                    if (progressBar != null) {
                        missingToolbarId = R.id.toolbarRequestDoge_toolBar;
                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarRequestDoge_toolBar);
                        if (toolbar != null) {
                            missingToolbarId = R.id.view2;
                            View divider = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                            if (divider != null) {
                                // The cast requires the include's root to be a ConstraintLayout.
                                // Otherwise a ClassCastException is thrown instead of the
                                // missing-view exception.
                                ToolbarFrameBinding toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarView,
                                        line, progressBar, toolbar, divider, 7);
                                missingId = R.id.withdraw_btn_addTicket;
                                MaterialButton withdraw_btn_addTicket = ViewBindings.findChildViewById(root, R.id.withdraw_btn_addTicket);
                                if (withdraw_btn_addTicket != null) {
                                    missingId = R.id.withdraw_btn_control;
                                    // For example, if withdraw_btn_control is absent, missingId
                                    // was set to its ID just before this lookup. The if fails,
                                    // control falls to the throw after the nested block, and the
                                    // message names withdraw_btn_control.
                                    MaterialButton withdraw_btn_control = ViewBindings.findChildViewById(root, R.id.withdraw_btn_control);
                                    if (withdraw_btn_control != null) {
                                        missingId = R.id.withdraw_btn_premium;
                                        MaterialButton withdraw_btn_premium = ViewBindings.findChildViewById(root, R.id.withdraw_btn_premium);
                                        if (withdraw_btn_premium != null) {
                                            missingId = R.id.withdraw_ex_addTicket;
                                            ExpandableLayout withdraw_ex_addTicket = ViewBindings.findChildViewById(root, R.id.withdraw_ex_addTicket);
                                            if (withdraw_ex_addTicket != null) {
                                                missingId = R.id.withdraw_lbl_controlBottomLine;
                                                TextView withdraw_lbl_controlBottomLine = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_controlBottomLine);
                                                if (withdraw_lbl_controlBottomLine != null) {
                                                    missingId = R.id.withdraw_lbl_controlResultBottomLine;
                                                    TextView withdraw_lbl_controlResultBottomLine = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_controlResultBottomLine);
                                                    if (withdraw_lbl_controlResultBottomLine != null) {
                                                        missingId = R.id.withdraw_lbl_controlResultDesc;
                                                        TextView withdraw_lbl_controlResultDesc = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_controlResultDesc);
                                                        if (withdraw_lbl_controlResultDesc != null) {
                                                            missingId = R.id.withdraw_lbl_controlResultTitle;
                                                            TextView withdraw_lbl_controlResultTitle = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_controlResultTitle);
                                                            if (withdraw_lbl_controlResultTitle != null) {
                                                                missingId = R.id.withdraw_lbl_controlTitle;
                                                                TextView withdraw_lbl_controlTitle = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_controlTitle);
                                                                if (withdraw_lbl_controlTitle != null) {
                                                                    missingId = R.id.withdraw_lbl_howBottomLine;
                                                                    TextView withdraw_lbl_howBottomLine = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_howBottomLine);
                                                                    if (withdraw_lbl_howBottomLine != null) {
                                                                        missingId = R.id.withdraw_lbl_howDesc;
                                                                        TextView withdraw_lbl_howDesc = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_howDesc);
                                                                        if (withdraw_lbl_howDesc != null) {
                                                                            missingId = R.id.withdraw_lbl_howTitle;
                                                                            TextView withdraw_lbl_howTitle = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_howTitle);
                                                                            if (withdraw_lbl_howTitle != null) {
                                                                                missingId = R.id.withdraw_lbl_warningBottomLine;
                                                                                TextView withdraw_lbl_warningBottomLine = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_warningBottomLine);
                                                                                if (withdraw_lbl_warningBottomLine != null) {
                                                                                    missingId = R.id.withdraw_lbl_warningFreeDesc;
                                                                                    TextView withdraw_lbl_warningFreeDesc = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_warningFreeDesc);
                                                                                    if (withdraw_lbl_warningFreeDesc != null) {
                                                                                        missingId = R.id.withdraw_lbl_warningTitle;
                                                                                        TextView withdraw_lbl_warningTitle = ViewBindings.findChildViewById(root, R.id.withdraw_lbl_warningTitle);
                                                                                        if (withdraw_lbl_warningTitle != null) {
                                                                                            missingId = R.id.withdraw_sv;
                                                                                            ScrollView withdraw_sv = ViewBindings.findChildViewById(root, R.id.withdraw_sv);
                                                                                            if (withdraw_sv != null) {
                                                                                                // The layout root must be a LinearLayout for this
                                                                                                // cast. The holder then exposes each found view by
                                                                                                // field, as applyThemeColors and showWarningText use
                                                                                                // it.
                                                                                                this.binding = new MultiLayoutHolder((LinearLayout) root, toolbarBinding, withdraw_btn_addTicket, withdraw_btn_control, withdraw_btn_premium,
                                                                                                        withdraw_ex_addTicket, withdraw_lbl_controlBottomLine, withdraw_lbl_controlResultBottomLine, withdraw_lbl_controlResultDesc,
                                                                                                        withdraw_lbl_controlResultTitle, withdraw_lbl_controlTitle, withdraw_lbl_howBottomLine, withdraw_lbl_howDesc, withdraw_lbl_howTitle,
                                                                                                        withdraw_lbl_warningBottomLine, withdraw_lbl_warningFreeDesc, withdraw_lbl_warningTitle, withdraw_sv);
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
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                // Reached when the toolbar include is complete but a later child
                                // of root is missing. missingId holds that child's ID.
                                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                            }
                        }
                    }
                }
                // Reached when a child of the toolbar include is missing. missingToolbarId names it, resolved
                // through the include's resources.
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(missingToolbarId)));
            }
            // Reached only when the toolbar include itself is missing, so missingId still holds
            // inc_toolbar_withdraw.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        // Returns the root kept from the first call, which is already attached to the views that
        // the click listeners and colors were set on.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view destroyed before onViewCreated created disposables. A
        // disposed composite disposes anything added to it later, so onViewCreated makes a new one
        // each time the view is created.
        if (disposables != null) disposables.dispose();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // Gives a fresh list and zeroed amount and rate on each view creation, before any
            // request starts.
            coins = new ArrayList<>();
            amount = 0;
            rate = 0;

            new AdRequest.Builder().build();
            // Must be created before setClickListeners, because that call reaches loadCoins, which
            // adds to it. If an earlier line in this try throws, setClickListeners never runs.
            disposables = new CompositeDisposable();
            setClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
