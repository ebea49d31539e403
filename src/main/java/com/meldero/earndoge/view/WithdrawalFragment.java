/*
 * Shows the list of withdrawals. onCreateView builds a holder for the toolbar, a container and a
 * RecyclerView. onViewCreated creates the list, the subscription container and the adapter, wires
 * the toolbar back button, then calls loadWithdrawals. loadWithdrawals themes the toolbar and
 * fetches the withdrawals, and the result goes to WithdrawalListObserver together with this
 * fragment. onDestroyView disposes the request and drops the holder, so the next view is inflated
 * afresh.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Withdrawal;

import androidx.viewbinding.ViewBindings;

import navigation.BackClickListener;

import api.ApiClient;
import api.ApiHolder;

import app.listeners.WithdrawalListObserver;

import binding.ToolbarFrameBinding;

import util.WithdrawalAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import layout.SingleSelectDialogBinding;

public class WithdrawalFragment extends Fragment {

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while a view
     * exists.
     */
    public SingleSelectDialogBinding binding;
    /**
     * Created anew in onViewCreated, like disposables and loadingView, before loadWithdrawals
     * runs.
     */
    public List<Withdrawal> withdrawals;
    public CompositeDisposable disposables;
    public WithdrawalAdapter loadingView;

    public final void loadWithdrawals() {
        // These three color calls sit outside the try, so an exception here propagates to
        // onViewCreated's inner catch, and the request is not made.
        binding.toolbarBinding.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
        binding.toolbarBinding.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
        binding.toolbarBinding.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));
        try {
            ApiHolder.getInstance();
            // Runs on Schedulers.io() and delivers on the main thread. The observer is registered
            // in disposables so that onDestroyView cancels it.
            Single<List<Withdrawal>> withdrawalsRequest = new ApiClient().api.getWithdrawals()
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // The observer receives this fragment, so it can reach binding, withdrawals and
            // loadingView through their public fields.
            WithdrawalListObserver withdrawalListObserver = new WithdrawalListObserver(this);
            withdrawalsRequest.subscribe(withdrawalListObserver);
            disposables.add(withdrawalListObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is reset in onDestroyView, so a layout is inflated for each new view rather than
        // reused.
        if (binding == null) {
            View root = inflater.inflate(R.layout.fragment_withdrawal, container, false);
            // missingId and missingToolbarId track the last ID looked up under root and under the toolbar include, so
            // the throws below name the missing view.
            int missingId = R.id.inc_toolbar_withdrawal;
            View toolbarView = ViewBindings.findChildViewById(root, R.id.inc_toolbar_withdrawal);
            // Each lookup runs only if the one before it succeeded. The first missing view falls
            // through to the throw that matches its level.
            if (toolbarView != null) {
                int missingToolbarId = R.id.toolbarWithdrawal_line;
                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarWithdrawal_line);
                if (line != null) {
                    missingToolbarId = R.id.toolbarWithdrawal_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarWithdrawal_progressBar);
                    if (progressBar != null) {
                        missingToolbarId = R.id.toolbarWithdrawal_toolBar;
                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarWithdrawal_toolBar);
                        if (toolbar != null) {
                            missingToolbarId = R.id.view2;
                            View divider = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                            if (divider != null) {
                                // The cast requires the include's root to be a ConstraintLayout.
                                // Otherwise a ClassCastException is thrown instead of the
                                // missing-view message.
                                ToolbarFrameBinding toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarView,
                                        line, progressBar, toolbar, divider, 10);
                                missingId = R.id.linearLayout7;
                                LinearLayout linearLayout = ViewBindings.findChildViewById(root, R.id.linearLayout7);
                                if (linearLayout != null) {
                                    missingId = R.id.withdrawal_recyclerView;
                                    // For example, if withdrawal_recyclerView is absent, missingId
                                    // already holds its ID, and the throw below names it.
                                    RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.withdrawal_recyclerView);
                                    if (recyclerView != null) {
                                        // The layout root must be a LinearLayout for this cast to
                                        // succeed.
                                        this.binding = new SingleSelectDialogBinding((LinearLayout) root, toolbarBinding, linearLayout, recyclerView);
                                        return binding.getRoot();
                                    }
                                }
                                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
                            }
                        }
                    }
                }
                // Reached when a child of the toolbar include is missing. missingToolbarId names it.
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(missingToolbarId)));
            }
            // Reached only when the toolbar include itself is missing, so missingId still holds
            // inc_toolbar_withdrawal.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposables != null) disposables.dispose();
        // Clearing it makes onCreateView inflate a fresh layout next time instead of returning the
        // detached root.
        this.binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            withdrawals = new ArrayList<>();
            disposables = new CompositeDisposable();
            // Built from the root's context, so it depends on onCreateView having set binding.
            loadingView = new WithdrawalAdapter(binding.getRoot().getContext());
            // The inner try confines a failure in the back listener or loadWithdrawals to itself.
            // The outer try covers creating the list, the container and the adapter, and a failure
            // there skips the inner block entirely.
            try {
                binding.toolbarBinding.toolbar.setNavigationOnClickListener(new BackClickListener(this));
                loadWithdrawals();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
