/*
 * Shows a refreshable list of coins fetched from the API, with a swipe spinner and a toolbar
 * progress bar that stay visible while a request runs. onCreateView builds a ChangePasswordBinding
 * from the inflated layout only when none exists yet, then creates the list, adapter, layout
 * manager and disposable container, and starts the first request through loadCoins. A pull to
 * refresh repeats the request. On success the list is replaced, and showCoins hands it to the
 * adapter, hides the indicators and may show a tooltip; on failure the error is reported and the
 * indicators are hidden. onDestroyView disposes pending requests and drops the binding.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.CoinAdapter;
import com.meldero.earndoge.model.CoinInformation;
import com.meldero.earndoge.model.Packages;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonSizeSpec;
import com.skydoves.balloon.ArrowPositionRules;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import binding.ChangePasswordBinding;
import binding.ToolbarProgressBinding;

import api.ApiClient;
import api.ApiHolder;

import io.reactivex.Single;

import feedback.ErrorHandler;
import prefs.VersionChecker;
import navigation.BackClickListener;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.overlay.BalloonOverlayAnimation;
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The fragment registers itself as the swipe layout's refresh listener, so onRefresh runs on each
 * pull.
 */
public class CurrentFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Refilled from each successful response; the adapter receives this same list instance.
     */
    public List<CoinInformation> coins;

    public CoinAdapter adapter;

    /**
     * Collects the request observers so they can all be disposed together in onDestroyView.
     */
    public CompositeDisposable disposables;

    /**
     * Null before the first onCreateView and after onDestroyView. When it is not null,
     * onCreateView reuses it instead of inflating again.
     */
    public ChangePasswordBinding binding;

    public LinearLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // When binding already exists, this whole block is skipped. After a complete lookup, break
        // inflate jumps past both throws below.
        inflate:
        if (binding == null) {
            View root = inflater.inflate(R.layout.fragment_current, container, false);
            // Id of the view that could not be found, reported when the lookup fails
            int missingId = R.id.coins_lbl_24h;
            // Each lookup records its id in missingId before checking the view. A break therefore
            // lands on the throw after this block, naming the first view that was not found.
            lookup:
            {
                TextView changeLabel = ViewBindings.findChildViewById(root, R.id.coins_lbl_24h);
                if (changeLabel == null) break lookup;
                missingId = R.id.coins_lbl_currentPrice;
                TextView currentPriceLabel = ViewBindings.findChildViewById(root, R.id.coins_lbl_currentPrice);
                if (currentPriceLabel == null) break lookup;
                missingId = R.id.coins_lbl_name;
                TextView nameLabel = ViewBindings.findChildViewById(root, R.id.coins_lbl_name);
                if (nameLabel == null) break lookup;
                missingId = R.id.coins_lbl_position;
                TextView positionLabel = ViewBindings.findChildViewById(root, R.id.coins_lbl_position);
                if (positionLabel == null) break lookup;
                missingId = R.id.current_recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.current_recyclerView);
                if (recyclerView == null) break lookup;
                missingId = R.id.current_swipeRefreshLayout;
                SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(root, R.id.current_swipeRefreshLayout);
                if (swipeRefreshLayout == null) break lookup;
                missingId = R.id.inc_toolbar_current;
                View toolbarView = ViewBindings.findChildViewById(root, R.id.inc_toolbar_current);
                if (toolbarView == null) break lookup;

                // Views of the included toolbar are looked up inside the toolbar itself
                int missingToolbarId = R.id.toolbarCurrent_line;
                // A break of this label reaches the throw that names the missing toolbar view. A
                // break of lookup from inside this block goes to the outer throw instead.
                toolbarLookup:
                {
                    View toolbarLine = ViewBindings.findChildViewById(toolbarView, R.id.toolbarCurrent_line);
                    if (toolbarLine == null) break toolbarLookup;
                    missingToolbarId = R.id.toolbarCurrent_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarCurrent_progressBar);
                    if (progressBar == null) break toolbarLookup;
                    missingToolbarId = R.id.toolbarCurrent_toolBar;
                    Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarCurrent_toolBar);
                    if (toolbar == null) break toolbarLookup;

                    ToolbarProgressBinding toolbarBinding = new ToolbarProgressBinding((ConstraintLayout) toolbarView,
                            toolbarLine, progressBar, toolbar, 2);
                    // This view is checked after the toolbar, inside the toolbar block. If it is
                    // missing, the code sets missingId itself and breaks the outer label directly.
                    LinearLayout linearLayout28 = ViewBindings.findChildViewById(root, R.id.linearLayout28);
                    if (linearLayout28 == null) {
                        missingId = R.id.linearLayout28;
                        break lookup;
                    }
                    // The views go to the constructor by position, so this order must match the
                    // binding class.
                    binding = new ChangePasswordBinding((LinearLayout) root, changeLabel, currentPriceLabel,
                            nameLabel, positionLabel, recyclerView, swipeRefreshLayout, toolbarBinding, linearLayout28);
                    break inflate;
                }
                throw new NullPointerException("Missing required view with ID: "
                        .concat(toolbarView.getResources().getResourceName(missingToolbarId)));
            }
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(missingId)));
        }

        // Exceptions here are printed and swallowed, so the root view is still returned even if
        // setup fails partway.
        try {
            // A new CompositeDisposable and a new list are created on each view creation.
            // onDestroyView calls clear() on the CompositeDisposable held at that time.
            disposables = new CompositeDisposable();

            coins = new ArrayList<>();

            binding.currentSwipeRefreshLayout.setOnRefreshListener(this);

            // Both indicators are shown before the first request. Only showCoins or the request's
            // onError hides them again.
            binding.currentSwipeRefreshLayout.setRefreshing(true);

            binding.inclToolbarCurrent.progressBar.setVisibility(View.VISIBLE);

            // The adapter starts with no data and receives the list in showCoins.
            adapter = new CoinAdapter(binding.getRoot().getContext());

            layoutManager = new LinearLayoutManager(binding.getRoot().getContext());

            binding.currentRecyclerView.setAdapter(adapter);

            binding.currentRecyclerView.setLayoutManager(layoutManager);

            // Toolbar, colors and the first request are guarded separately, so a failure among
            // them still leaves the list wired up.
            try {
                binding.inclToolbarCurrent.toolbar.setNavigationOnClickListener(new BackClickListener(this));
                applyThemeColors();
                loadCoins();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return binding.getRoot();
    }

    /**
     * Shows both loading indicators again and starts a fresh request. showCoins, or a failed
     * request, hides them.
     */
    @Override
    public void onRefresh() {
        binding.currentSwipeRefreshLayout.setRefreshing(true);
        binding.inclToolbarCurrent.progressBar.setVisibility(View.VISIBLE);
        loadCoins();
    }

    /**
     * The user theme gives color resource ids: the line and the indicator use the main color, and
     * the track uses the track color. Any exception is printed and ignored.
     */
    public final void applyThemeColors() {
        try {
            binding.inclToolbarCurrent.line.setBackgroundColor(this.getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.inclToolbarCurrent.progressBar.setIndicatorColor(this.getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.inclToolbarCurrent.progressBar.setTrackColor(this.getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The request runs on an io thread and its results are delivered on the main thread, where
     * views can be touched. The observer is added to disposables after subscribing, so clearing
     * that container in onDestroyView disposes a request that has not finished.
     */
    public final void loadCoins() {
        try {
            ApiHolder.getInstance();
            Single<List<CoinInformation>> request = new ApiClient().api.getCoinList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // The error is shown with the view's context, and both loading indicators are
                    // hidden as showCoins does.
                    ErrorHandler.handle(e, CurrentFragment.this.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
                    binding.currentSwipeRefreshLayout.setRefreshing(false);
                    binding.inclToolbarCurrent.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onSuccess(Object o) {
                    List list = (List) o;
                    CurrentFragment.this.coins.clear();
                    CurrentFragment.this.coins.addAll(list);
                    showCoins();
                }
            };
            request.subscribe(observer);
            disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCoins() {
        try {
            adapter.setCoinInformations(coins);

            binding.currentSwipeRefreshLayout.setRefreshing(false);

            binding.inclToolbarCurrent.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reads the number stored under the tooltip key. Only when it is below 26 is it set to
            // 26 and the tooltip shown. The write happens before the tooltip is built, so if
            // building or showing fails, the inner handler catches it and the new value stays
            // stored.
            if (VersionChecker.getVersion(requireContext(), requireActivity().getString(R.string.current_tooltip_version)) < 26) {
                VersionChecker.setVersion(requireContext(), requireActivity().getString(R.string.current_tooltip_version), 26);
                try {
                    // The balloon is placed above the recycler view with no offset.
                    this.createTooltip(requireContext().getString(R.string.current_tooltip_recyclerView)).showAlignTop(binding.currentRecyclerView, 0, 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a balloon with the given text. It is half the screen width, as tall as the text
     * needs, has a centered arrow aligned to the anchor and a background in the user theme's
     * color, and shows a rounded overlay that fades in around the anchor. The balloon is only
     * built here; showCoins is where it is shown.
     */
    public final Balloon createTooltip(String message) {
        Balloon.Builder builder = new Balloon.Builder(requireContext());
        builder.setWidthRatio(0.5f);
        builder.setHeight(BalloonSizeSpec.WRAP);
        builder.setText(message);
        builder.setTextColorResource(R.color.text_white);
        builder.setTextSize(14F);
        builder.setTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.medium));
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
        builder.setArrowSize(10);
        builder.setArrowPosition(0.5f);
        builder.setPadding(12);
        builder.setCornerRadius(8F);
        builder.setBackgroundColorResource(Packages.getUserTheme().getColor());
        builder.setBalloonAnimation(BalloonAnimation.ELASTIC);
        builder.setIsVisibleOverlay(true);
        builder.setOverlayShape(new BalloonOverlayRoundRect(12F, 12F));
        builder.setOverlayColorResource(R.color.overlay);
        builder.setOverlayPadding(3F);
        builder.setOverlayPaddingColorResource(R.color.text_white);
        builder.setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE);

        return builder.build();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The container is created in onCreateView, so the check covers the case where it was
        // never set. clear disposes every observer added so far.
        if (disposables != null) disposables.clear();
        binding = null;
    }
}
