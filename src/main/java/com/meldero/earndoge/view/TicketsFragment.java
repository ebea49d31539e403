/*
 * Lists the signed-in user's tickets by asking the API for the user's info with the stored email
 * and password, and reloads on pull-to-refresh. onCreateView binds the views by hand once and
 * keeps that binding. Then, on each call, it makes a new subscription container and adapter, shows
 * loading and calls setupListeners, which calls applyTheme, which starts loadTickets. onRefresh
 * shows loading and loads again. Each reply either fills the adapter, shows the empty label or
 * shows the server's text, then hides the loading indicators, and onDestroyView clears pending
 * requests.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;

import binding.ExpandableBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.tickets.TicketsAdapter;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;

import api.ApiHolder;

import androidx.viewbinding.ViewBindings;

import navigation.BackClickListener;
import app.listeners.DestinationClickListener;

import feedback.ErrorHandler;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The fragment is itself the refresh listener and registers itself on the swipe layout in
 * onCreateView.
 */
public class TicketsFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built once and kept after onDestroyView, so a later onCreateView skips inflating and reuses
     * these views.
     */
    public ExpandableBinding binding;
    /**
     * Replaced on every onCreateView, even when the binding is reused, and set on the RecyclerView
     * each time.
     */
    public TicketsAdapter adapter;
    /**
     * Recreated on every onCreateView and cleared in onDestroyView. Each loadTickets adds its
     * observer here.
     */
    public CompositeDisposable subscriptions;

    // Apply theme
    public final void applyTheme() {
        // Colors come from the user's theme through the toolbar binding held in binding.incToolbarTickets.
        try {
            // The line and the indicator use the theme's main color and the track uses its track
            // color, each resolved against the root context's theme.
            binding.incToolbarTickets.line.setBackgroundColor(getResources().getColor(
                    Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.incToolbarTickets.progressBar.setIndicatorColor(getResources().getColor(
                    Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.incToolbarTickets.progressBar.setTrackColor(getResources().getColor(
                    Packages.getUserTheme().getTrack_color(), binding.root.getContext().getTheme()));

            // Loading starts at the end of the theme chain, so the first request is sent after the
            // listeners and colors are set.
            loadTickets();
        } catch (Exception e) {e.printStackTrace();}
    }

    // Load ticket list
    public final void loadTickets() {
        try {
            // Credentials are read from the current user at each call, so a refresh uses whatever
            // Users.getUser() holds at that moment.
            final String mail = Users.getUser().getEmail();
            final String password = Users.getUser().getPassword();

            ApiHolder.getInstance();
            // The request runs on the io scheduler and reports on the main thread, so the
            // callbacks can update views.
            Single<Users> request = new ApiHolder().api
                    .getUserInfo(mail, password)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DisposableSingleObserver observer = new DisposableSingleObserver() {

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // The error is handed to ErrorHandler with a short toast duration, and loading
                    // is hidden so the swipe spinner stops.
                    ErrorHandler.handle(e, binding.root.getContext(), Toast.LENGTH_SHORT);
                    hideLoading();
                }

                @Override
                public void onSuccess(Object o) {
                    // The reply is a Users object. Its control flag decides between showing the
                    // tickets and showing the server's text.
                    Users user = (Users) o;
                    if(user.getControl().isTf()) {
                        // A non-empty list replaces the adapter's contents. An empty one leaves
                        // the adapter as it was and shows the empty label.
                        if(user.getTickets().size() > 0) {
                            try {
                                adapter.setNewTicketsList(user.getTickets());
                                hideLoading();
                            } catch (Exception e) {e.printStackTrace();}
                            // Hidden after a non-empty result, so a label shown by an earlier
                            // empty load goes away on refresh.
                            binding.emptyLabel.setVisibility(View.GONE);
                        } else {
                            binding.emptyLabel.setVisibility(View.VISIBLE);
                            hideLoading();
                        }
                    } else {
                        // When the flag is false, the control's getText_tr value is shown as a
                        // short toast and the list is left unchanged.
                        Toast.makeText(binding.root.getContext(), user.getControl().getText_tr(), Toast.LENGTH_SHORT).show();
                        hideLoading();
                    }
                }

                // Loading is hidden in onError and onSuccess, so nothing is needed here.
            };
            // The observer is also handed to subscriptions, on which onDestroyView calls clear().
            request.subscribe(observer);
            // subscribe runs first, so the request is already under way when it is registered for
            // clearing.
            subscriptions.add(observer);

        } catch (Exception e) {e.printStackTrace();}
    }

    // Show loading
    public final void showLoading() {
        try {
            // Both loading indicators are turned on together, the toolbar bar and the swipe
            // spinner.
            binding.incToolbarTickets.progressBar.setVisibility(View.VISIBLE);
            binding.swipeRefreshLayout.setRefreshing(true);
        } catch (Exception e) {e.printStackTrace();}
    }

    // Hide loading
    public final void hideLoading() {
        try {
            // Both are turned off together, so a refresh started by the swipe also stops its
            // spinner here.
            binding.incToolbarTickets.progressBar.setVisibility(View.GONE);
            binding.swipeRefreshLayout.setRefreshing(false);
        } catch (Exception e) {e.printStackTrace();}
    }

    // Init listeners
    public final void setupListeners() {
        try {
            // BackClickListener receives this fragment for the toolbar's navigation icon.
            binding.incToolbarTickets.toolbar.setNavigationOnClickListener(new BackClickListener(this));
            // The add button uses the shared static newTicketListener rather than a new instance.
            binding.incToolbarTickets.button.setOnClickListener(DestinationClickListener.newTicketListener);

            applyTheme();   // Apply theme
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        bind:
        if(binding == null) {
            // attachToRoot is false because the fragment manager attaches the returned root.
            View view = inflater.inflate(R.layout.fragment_tickets, container, false);
            int id;
            // The id is stored before each lookup, so a break leaves it naming the first missing
            // view for the exception below.
            missingId: {
                id = R.id.inc_toolbar_tickets;
                View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_tickets);
                if (toolbarView == null) break missingId;

                // Bind included toolbar
                int toolbarId;
                missingToolbarId: {
                    toolbarId = R.id.tickets_btn_add;
                    ImageButton addButton = ViewBindings.findChildViewById(toolbarView, R.id.tickets_btn_add);
                    if (addButton == null) break missingToolbarId;
                    toolbarId = R.id.toolbarTickets_line;
                    View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarTickets_line);
                    if (line == null) break missingToolbarId;
                    toolbarId = R.id.toolbarTickets_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarTickets_progressBar);
                    if (progressBar == null) break missingToolbarId;
                    toolbarId = R.id.toolbarTickets_toolBar;
                    Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarTickets_toolBar);
                    if (toolbar == null) break missingToolbarId;
                    toolbarId = R.id.view2;
                    View toolbarDivider = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                    if (toolbarDivider == null) break missingToolbarId;
                    // The included toolbar's five children are wrapped with its root. The outer
                    // binding then exposes them as incToolbarTickets, which applyTheme and the
                    // loading methods use.
                    ExpandableBinding toolbarBinding = new ExpandableBinding((ConstraintLayout) toolbarView, addButton, line, progressBar, toolbar, toolbarDivider, 1);

                    id = R.id.linearLayout7;
                    LinearLayout linearLayout7 = ViewBindings.findChildViewById(view, R.id.linearLayout7);
                    if (linearLayout7 == null) break missingId;
                    id = R.id.tickets_lbl_emptyList;
                    TextView emptyLabel = ViewBindings.findChildViewById(view, R.id.tickets_lbl_emptyList);
                    if (emptyLabel == null) break missingId;
                    id = R.id.tickets_recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.tickets_recyclerView);
                    if (recyclerView == null) break missingId;
                    id = R.id.tickets_swipeRefreshLayout;
                    SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(view, R.id.tickets_swipeRefreshLayout);
                    if (swipeRefreshLayout == null) break missingId;

                    // The outer binding holds the toolbar binding, the empty label, the list and
                    // the swipe layout that the rest of the class reads.
                    binding = new ExpandableBinding((ConstraintLayout) view, toolbarBinding, linearLayout7, emptyLabel, recyclerView, swipeRefreshLayout);
                    // Breaking out of bind skips both throws and continues to the setup below with
                    // the new binding.
                    break bind;
                }
                // Reached only by a break out of the toolbar block, with toolbarId naming the
                // missing child.
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(toolbarId)));
            }
            // Reached only by a break out of the outer block, with id naming the missing view.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }

        // This setup runs for both a fresh and a reused binding, so each new view gets its own
        // subscriptions, adapter and listeners.
        try {
            // Create subscription
            subscriptions = new CompositeDisposable();

            // Init refresh layout
            binding.swipeRefreshLayout.setOnRefreshListener(this);

            // Init RecyclerView
            adapter = new TicketsAdapter(binding.root.getContext());
            // A default LinearLayoutManager shows the tickets as a vertical list.
            LinearLayoutManager manager = new LinearLayoutManager(binding.root.getContext());
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setAdapter(adapter);

            // Show loading
            showLoading();

            // Init Listeners
            setupListeners();

        } catch (Exception e) {e.printStackTrace();}

        // Return root view
        return binding.root;
    }

    /**
     * Calls clear() on subscriptions. The binding is kept for reuse.
     */
    @Override
    public void onDestroyView() {
        // Only the subscriptions are cleared. The adapter and binding remain until the next
        // onCreateView replaces the adapter.
        super.onDestroyView();

        //Clear subscriptions
        if (subscriptions != null)
            subscriptions.clear();
    }

    // On refresh layout action
    @Override
    public void onRefresh() {
        // Loading is shown before the request, and the reply or the error hides it again.
        showLoading();  // Show loading
        loadTickets();  // Reload tickets
    }
}
