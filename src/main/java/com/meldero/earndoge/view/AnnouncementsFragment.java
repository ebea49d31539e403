/*
 * Shows announcements fetched from the server in a scrolling list, under a toolbar that has a
 * progress bar. onCreateView inflates and binds the layout only once and stores the binding, so
 * later calls return the same root view. onViewCreated then sets up the adapter, the back
 * navigation and the user's theme colours. It starts the request on an IO thread, with results
 * handed on the main thread to an AnnouncementsCallback built with this fragment. That callback is
 * held in a CompositeDisposable, which onDestroyView clears.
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
import binding.FragmentAnnouncementsBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Announcements;
import com.meldero.earndoge.model.Packages;

import androidx.viewbinding.ViewBindings;

import adapters.AnnouncementsAdapter;

import java.util.List;

import binding.ToolbarFrameBinding;

import api.ApiClient;
import api.ApiHolder;

import io.reactivex.Single;

import app.listeners.AnnouncementsCallback;

import navigation.BackClickListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class AnnouncementsFragment extends Fragment {
    /**
     * Set on the first onCreateView and never reset in this class, so the same view tree is reused
     * each time the view is recreated.
     */
    public FragmentAnnouncementsBinding binding;
    public AnnouncementsAdapter adapter;
    /**
     * Replaced with a new container in each onViewCreated. onDestroyView clears it, which disposes
     * the held subscriptions but leaves the container usable.
     */
    public CompositeDisposable disposables;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a binding already exists, inflation and lookups are skipped and the kept root is
        // returned at the end.
        if (binding == null) {
            // Bind each child view; a missing one fails with its resource name
            View view = inflater.inflate(R.layout.fragment_announcements, container, false);
            // id is moved to each outer view before its lookup, so the exception after the chain
            // names the first outer view that was not found.
            int id = R.id.announcements_recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.announcements_recyclerView);
            if (recyclerView != null) {
                id = R.id.inc_toolbar_announcements;
                View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_announcements);
                if (toolbarView != null) {
                    // The toolbar's children are tracked in their own variable because their name
                    // is resolved through the toolbar view's resources.
                    int toolbarChildId = R.id.toolbarTools_line;
                    View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarTools_line);
                    if (line != null) {
                        toolbarChildId = R.id.toolbarTools_progressBar;
                        LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView,
                                R.id.toolbarTools_progressBar);
                        if (progressBar != null) {
                            toolbarChildId = R.id.toolbarTools_toolBar;
                            Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarTools_toolBar);
                            if (toolbar != null) {
                                toolbarChildId = R.id.view2;
                                View divider = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                                if (divider != null) {
                                    ToolbarFrameBinding toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarView, line, progressBar, toolbar, divider, 0);
                                    binding = new FragmentAnnouncementsBinding((LinearLayout) view, recyclerView, toolbarBinding);
                                    return binding.getRoot();
                                }
                            }
                        }
                    }
                    // Reached only when the toolbar include exists but its line, progress bar,
                    // toolbar or divider is missing.
                    String resourceName = toolbarView.getResources().getResourceName(toolbarChildId);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }
            }
            // Reached when the recycler view or the toolbar include is missing; id then holds
            // whichever of the two failed first.
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return binding.getRoot();
    
    }
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers onDestroyView running before onViewCreated ever created the
        // container.
        if(disposables!=null) disposables.clear();
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        disposables = new CompositeDisposable();

        // Made visible before the request starts, so the indicator runs while the list loads.
        binding.toolbar.progressBar.setVisibility(View.VISIBLE);
        adapter=new AnnouncementsAdapter(binding.getRoot().getContext());
        binding.recyclerView.setAdapter(adapter);
        // A vertical linear layout manager built from the root view's context, the same context
        // the adapter was given.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
        // The toolbar's navigation icon is handled by BackClickListener, which is given this
        // fragment.
        binding.toolbar.toolbar.setNavigationOnClickListener(new BackClickListener(this));

        // The line and indicator use the theme's main colour and the track uses its separate track
        // colour; each is resolved against the root context's theme.
        binding.toolbar.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(),binding.getRoot().getContext().getTheme()));
        binding.toolbar.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(),binding.getRoot().getContext().getTheme()));
        binding.toolbar.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(),binding.getRoot().getContext().getTheme()));
        // Called only for its side effect; the returned instance is not kept.
        ApiHolder.getInstance();
        // The callback is kept in the disposables so it is released in onDestroyView
        Single<List<Announcements>> request = new ApiClient().api.getAnnouncements()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        AnnouncementsCallback callback = new AnnouncementsCallback(this);
        // Subscribing starts the request on the IO scheduler; the callback then receives the list
        // or the error on the main thread.
        request.subscribe(callback);
        disposables.add(callback);
    }
    
    
}
