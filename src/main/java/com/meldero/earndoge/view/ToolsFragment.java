/*
 * Builds the tools screen: onCreateView inflates the layout, looks up each listed child view and
 * fails fast if one is missing, then wraps them in a ToolbarBinding nested inside a
 * FragmentBinding kept in binding. The toolbar button's text and click listener depend on the
 * current user's control flag, and the toolbar and the announcements icon are tinted from the
 * user's theme colours. A knowledge list is requested on an IO thread and delivered on the main
 * thread to a ToolsListObserver, which disposables tracks so onDestroyView can dispose it before
 * binding is cleared.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import actions.CostCalculationClickListener;
import adapters.KnowledgeAdapter;
import api.ApiClient;
import api.ApiHolder;
import io.reactivex.disposables.CompositeDisposable;
import binding.FragmentBinding;
import binding.ToolbarBinding;

import com.arindicatorview.ARIndicatorView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Knowledge;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;

import app.listeners.NavActionClickListener;
import app.listeners.NavigationClickListener;
import app.listeners.DestinationClickListener;
import app.listeners.ToolsClickListener;
import app.listeners.ToolsListObserver;

import java.util.List;

import io.reactivex.Single;
import androidx.core.content.ContextCompat;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ToolsFragment extends Fragment {

    // Sabitler
    public static final int DEFAULT_ZERO = 0;

    /**
     * Created anew in each onCreateView and cleared in onDestroyView, so a knowledge request still
     * pending when the view goes away is disposed with it.
     */
    public CompositeDisposable disposables;
    public KnowledgeAdapter knowledgeAdapter;
    /**
     * Non-null only from the end of onCreateView until onDestroyView; setDotIcon and anything else
     * that reads views must run inside that window or it throws a NullPointerException.
     */
    public FragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; attaching here as well would give the view a parent twice.
        View root = inflater.inflate(R.layout.fragment_tools, container, false);

        // Görünümler bağlanıyor; eksik görünümde kaynak adıyla hata fırlatılır
        View toolbarRoot = ViewBindings.findChildViewById(root, R.id.inc_toolbar_tools);
        if (toolbarRoot == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.inc_toolbar_tools));
        }
        // Toolbar children are searched under toolbarRoot rather than root, so their IDs are
        // resolved inside the included toolbar layout only.
        MaterialButton earnButton = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarTools_btn_earn);
        if (earnButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + toolbarRoot.getResources().getResourceName(R.id.toolbarTools_btn_earn));
        }
        View toolbarLine = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarTools_line);
        if (toolbarLine == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + toolbarRoot.getResources().getResourceName(R.id.toolbarTools_line));
        }
        LinearProgressIndicator toolbarProgress = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarTools_progressBar);
        if (toolbarProgress == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + toolbarRoot.getResources().getResourceName(R.id.toolbarTools_progressBar));
        }
        Toolbar toolbar = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarTools_toolBar);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + toolbarRoot.getResources().getResourceName(R.id.toolbarTools_toolBar));
        }
        View toolbarBottomView = ViewBindings.findChildViewById(toolbarRoot, R.id.view2);
        if (toolbarBottomView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + toolbarRoot.getResources().getResourceName(R.id.view2));
        }
        // Arguments must follow the ToolbarBinding constructor's order; toolbarLine and
        // toolbarBottomView are both plain View, so swapping them would compile but bind the wrong
        // views.
        ToolbarBinding toolbarBinding = new ToolbarBinding((ConstraintLayout) toolbarRoot, earnButton, toolbarLine,
                toolbarProgress, toolbar, toolbarBottomView, 2);

        ARIndicatorView arIndicator = ViewBindings.findChildViewById(root, R.id.tools_arIndicator);
        if (arIndicator == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.tools_arIndicator));
        }
        MaterialButton announcementsButton = ViewBindings.findChildViewById(root, R.id.tools_btn_announcements);
        if (announcementsButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.tools_btn_announcements));
        }
        MaterialButton costCalculationButton = ViewBindings.findChildViewById(root, R.id.tools_btn_costCalculation);
        if (costCalculationButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.tools_btn_costCalculation));
        }
        MaterialButton currentButton = ViewBindings.findChildViewById(root, R.id.tools_btn_current);
        if (currentButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.tools_btn_current));
        }
        MaterialButton withdrawalButton = ViewBindings.findChildViewById(root, R.id.tools_btn_withdrawal);
        if (withdrawalButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.tools_btn_withdrawal));
        }
        TextView infoTitle = ViewBindings.findChildViewById(root, R.id.tools_lbl_infoTitle);
        if (infoTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.tools_lbl_infoTitle));
        }
        TextView otherToolsTitle = ViewBindings.findChildViewById(root, R.id.tools_lbl_otherToolsTitle);
        if (otherToolsTitle == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.tools_lbl_otherToolsTitle));
        }
        RecyclerView knowledgeRecycler = ViewBindings.findChildViewById(root, R.id.tools_recyclerView_knowledge);
        if (knowledgeRecycler == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + root.getResources().getResourceName(R.id.tools_recyclerView_knowledge));
        }
        // The cast requires the root of fragment_tools to be a LinearLayout, otherwise this throws
        // ClassCastException; several of the following arguments share a type, so an ordering
        // mistake would still compile.
        binding = new FragmentBinding((LinearLayout) root, toolbarBinding, arIndicator, announcementsButton,
                costCalculationButton, currentButton, withdrawalButton, infoTitle, otherToolsTitle, knowledgeRecycler);

        // With the flag set, the button shows the balance formatted into home_btn_earn and its
        // listener is built with 0; otherwise it shows the no-member text and the listener is
        // built with 1. Both listeners receive this fragment.
        if (Users.getUser().getControl().isTf()) {
            ((ToolbarBinding) binding.toolbar).button.setText(getString(R.string.home_btn_earn, Users.getUser().getBalance()));
            ((ToolbarBinding) binding.toolbar).button.setOnClickListener(new ToolsClickListener(this, DEFAULT_ZERO));
        } else {
            ((ToolbarBinding) binding.toolbar).button.setText(requireContext().getString(R.string.home_btn_earn_no_member));
            ((ToolbarBinding) binding.toolbar).button.setOnClickListener(new ToolsClickListener(this, DEFAULT_ZERO + 1));
        }

        // Başlangıç değerleri atanıyor
        disposables = new CompositeDisposable();
        knowledgeAdapter = new KnowledgeAdapter();

        // Horizontal, not reversed; with PagerSnapHelper attached, each fling settles on a single
        // item, so the list pages one entry at a time.
        LinearLayoutManager knowledgeLayoutManager = new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false);
        SnapHelper snapHelper = new PagerSnapHelper();
        binding.knowledgeList.setLayoutManager(knowledgeLayoutManager);
        // attachToRecyclerView throws IllegalStateException if the RecyclerView already has an
        // OnFlingListener, so any existing one is removed before the snap helper installs its own.
        binding.knowledgeList.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(binding.knowledgeList);

        binding.knowledgeList.setAdapter(knowledgeAdapter);

        // These four listeners are shared static instances, unlike the toolbar's
        // ToolsClickListener, which is created per view and holds this fragment.
        binding.announcementsButton.setOnClickListener(NavActionClickListener.toolsToAnnouncements);
        binding.withdrawalButton.setOnClickListener(NavigationClickListener.withdrawalListener);
        binding.costCalculationButton.setOnClickListener(CostCalculationClickListener.listener);
        binding.currentButton.setOnClickListener(DestinationClickListener.currentListener);

        ((ToolbarBinding) binding.toolbar).button.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
        ((ToolbarBinding) binding.toolbar).line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
        ((ToolbarBinding) binding.toolbar).progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
        ((ToolbarBinding) binding.toolbar).progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));

        // Bilgi listesi arka planda istenir, sonuç ana iş parçacığında işlenir
        ApiHolder.getInstance();
        // subscribeOn runs getKnowledge on the IO scheduler and observeOn moves the result to the
        // main thread, so the observer can touch views; a new ApiClient is built on every view
        // creation.
        Single<List<Knowledge>> knowledgeRequest = new ApiClient().api.getKnowledge()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ToolsListObserver knowledgeObserver = new ToolsListObserver(this);
        // The same observer is subscribed to the request and also handed to disposables. That
        // group is created here and released in onDestroyView.
        knowledgeRequest.subscribe(knowledgeObserver);
        disposables.add(knowledgeObserver);
        // Any exception in this block, such as a null user or announcement list, is printed and
        // swallowed, and the announcements icon keeps whatever the layout defines.
        try {
            // An empty list skips the call entirely. Only the first entry is checked: with date
            // 1,000,000,000 and current_date 1,200,000,000 the sum is 1,000,000,000 + 259,200,000
            // − 1,200,000,000 = 59,200,000, which is >= 0, so the dot is shown; once current_date
            // exceeds date by more than 259,200,000 the arrow is shown instead.
            if (!Users.getUser().getAnnouncements().isEmpty()) {
                // Son duyuru üç günden yeniyse nokta simgesi gösterilir
                setDotIcon(Users.getUser().getAnnouncements().get(DEFAULT_ZERO).getDate() + 259200000L - Users.getUser().getCurrent_date() >= DEFAULT_ZERO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /**
     * true shows ic_dot tinted with the theme colour, false shows ic_arrow_right tinted
     * text_white. It needs a live binding and an attached context, since requireContext throws
     * when the fragment is detached.
     */
    public final void setDotIcon(boolean isNoticeable) {
        if (isNoticeable) {
            binding.announcementsButton.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_dot));
            binding.announcementsButton.setIconTint(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
        } else {
            binding.announcementsButton.setIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_arrow_right));
            binding.announcementsButton.setIconTint(ColorStateList.valueOf(getResources().getColor(R.color.text_white, binding.getRoot().getContext().getTheme())));
        }
    }

    @Override
    public void onDestroyView() {
        // clear disposes the observer, ending a request still in flight, while leaving the
        // container usable; it runs before binding is dropped so nothing pending can outlive the
        // views.
        super.onDestroyView();
        if (disposables != null) {
            // Dropping binding releases the destroyed view tree so it can be garbage-collected
            // while the fragment itself lives on.
            disposables.clear();
        }
        binding = null;
    }

}
