/*
 * Shows a news list. It inflates fragment_news, checks each required view inside the included
 * toolbar and then the RecyclerView, and builds a FragmentNewsBinding from them. Once that is
 * built, it tints the toolbar line and progress indicator with the user theme colors and shows the
 * indicator. It then starts one news request on the IO scheduler, whose result is delivered on the
 * main thread to a NewsObserver holding this fragment. The observer is kept in a
 * CompositeDisposable that onDestroyView disposes before dropping the binding, and a missing view
 * ends in a NullPointerException naming its resource id.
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
import binding.FragmentNewsBinding;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiHolder;

import binding.ToolbarFrameBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.news.New;

import androidx.core.content.ContextCompat;

import io.reactivex.disposables.CompositeDisposable;

import app.listeners.NewsObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import androidx.viewbinding.ViewBindings;

public class NewsFragment extends Fragment {
    //region -- Fields --

    public FragmentNewsBinding binding;
    /**
     * Holds the news request's observer; it is created for each view in onCreateView and disposed
     * in onDestroyView.
     */
    public CompositeDisposable subscriptions;


    //endregion


    /**
     * {@inheritDoc}
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_news, container, false);
        int missingId = R.id.inc_toolbar_news;
        View toolbarView = ViewBindings.findChildViewById(rootView, R.id.inc_toolbar_news);
        // A missing toolbar child is reported through missingToolbarId and the toolbar's
        // resources. A missing toolbar or RecyclerView leaves the block with missingId and is
        // reported by the throw after it.
        lookup: {
            if (toolbarView != null) {
                int missingToolbarId = R.id.toolbarNews_line;
                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarNews_line);
                if (line != null) {
                    missingToolbarId = R.id.toolbarNews_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView,
                            R.id.toolbarNews_progressBar);
                    if (progressBar != null) {
                        missingToolbarId = R.id.toolbarNews_toolBar;
                        Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarNews_toolBar);
                        if (toolbar != null) {
                            missingToolbarId = R.id.view2;
                            View divider = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                            if (divider != null) {
                                // Arguments are positional and must follow the ToolbarFrameBinding
                                // constructor; the toolbar root is cast to ConstraintLayout.
                                ToolbarFrameBinding toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarView, line,
                                        progressBar, toolbar, divider, 3);
                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.news_recyclerView);
                                if (recyclerView != null) {
                                    binding = new FragmentNewsBinding((LinearLayout) rootView, toolbarBinding, recyclerView);

                                    // The indicator is shown before the request starts, so it is
                                    // visible while the news loads.
                                    toolbarBinding.progressBar.setVisibility(View.VISIBLE);
                                    subscriptions = new CompositeDisposable();

                                    // The line uses ContextCompat.getColor, while the indicator
                                    // uses Resources.getColor with the context theme. Both resolve
                                    // the theme's main color resource; the track takes its own
                                    // track color.
                                    binding.toolbarFrame.line.setBackgroundColor(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor()));
                                    binding.toolbarFrame.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(),requireContext().getTheme()));
                                    binding.toolbarFrame.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(),requireContext().getTheme()));
                                    ApiHolder.getInstance();
                                    // subscribeOn moves the call to the IO pool, and observeOn
                                    // brings the result back to the main thread, where the
                                    // observer may touch views.
                                    Single<New> news = new ApiClient().api
                                            .getNews()
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread());
                                    NewsObserver observer = new NewsObserver(this);
                                    news.subscribe(observer);
                                    // Adding the observer to the CompositeDisposable means
                                    // onDestroyView's dispose call also disposes it.
                                    subscriptions.add(observer);

                                    return binding.getRoot();
                                }
                                // The toolbar was complete but the list is missing, so its id is
                                // recorded and the block is left; the outer throw then reports it
                                // with the root's resources.
                                missingId = R.id.news_recyclerView;
                                break lookup;
                            }
                        }
                    }
                }
                // Reached when a toolbar child is missing; its id is resolved through the toolbar
                // view.
                String resourceName = toolbarView.getResources().getResourceName(missingToolbarId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Reached when the included toolbar itself is missing (missingId is still
        // inc_toolbar_news) or when the RecyclerView is missing.
        String resourceName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // dispose runs before the binding is cleared. subscriptions is null when no view of this
        // fragment got as far as creating it.
        if(subscriptions!=null){
            subscriptions.dispose();
        }
        binding = null;
    }


}
