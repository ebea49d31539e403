/*
 * Builds the current user's referral screen: it inflates the layout into a view holder, shows zero
 * placeholders, wires click handlers, tints views with the user's theme colors, then fetches the
 * user's referrals off the main thread and lists them. The setup steps run as a fixed chain:
 * onViewCreated calls setupListeners, which calls applyThemeColors, which calls loadReferrals, so
 * the fetch starts only after listeners and colors are in place. On success the list is stored in
 * the shared referrals field, and onComplete then sums the earnings of completed referrals and
 * places the count within cumulative level thresholds from the user's config. The pending request
 * is held in a CompositeDisposable that onDestroyView disposes.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import api.ApiClient;
import api.ApiHolder;

import binding.ExpandableBinding;
import binding.MultiLayoutHolder;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.referral.ReferralsAdapter;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Referrals;
import com.meldero.earndoge.model.Users;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import app.listeners.ReferenceClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.observers.DisposableSingleObserver;

import io.reactivex.Single;

import io.reactivex.schedulers.Schedulers;

import androidx.core.widget.TextViewCompat;

public class ReferenceFragment extends Fragment {

    /**
     * Placeholder count used in the level labels before data arrives and again after a failed
     * fetch.
     */
    public static final int ZERO_VALUE = 0;
    /**
     * Filled once by onCreateView and never cleared, so later calls to onCreateView return the
     * same root view instead of inflating a new one.
     */
    public MultiLayoutHolder binding;
    /**
     * Holds the last fetched referrals; onComplete iterates this field rather than the callback
     * argument, so onSuccess must fill it before calling onComplete.
     */
    public List<Referrals> referrals;
    /**
     * Created anew in each onViewCreated and disposed in onDestroyView; loadReferrals adds its
     * observer here, so it must exist before the fetch starts.
     */
    public CompositeDisposable subscriptions;
    public ReferralsAdapter referralsAdapter;
    /**
     * Reset to 1 in onViewCreated and set to a value from 1 to 5 by onComplete; if the completed
     * count reaches the fifth threshold, no branch assigns it and the earlier value stays.
     */
    public int level;

    /**
     * Inflates the layout and looks up each required view inside the labeled block; before every
     * lookup it records the view to search and the id, so a break reaches the throw with the name
     * of the first missing view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (binding == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            View root = inflater.inflate(R.layout.fragment_reference, container, false);

            // The view whose resources resolve the name of a missing id, and that id
            View parent = root;
            // Starts out describing the toolbar include, which is the first lookup below.
            int missingId = R.id.inc_toolbar_reference;

            findViews:
            {
                // The toolbar is an included layout, so its children are searched inside
                // toolbarRoot and parent switches to it, making a missing child's name resolve
                // against that view.
                View toolbarRoot = ViewBindings.findChildViewById(root, R.id.inc_toolbar_reference);
                if (toolbarRoot == null) break findViews;

                parent = toolbarRoot;
                missingId = R.id.toolbarEarn_btn_share;
                ImageButton shareButton = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarEarn_btn_share);
                if (shareButton == null) break findViews;
                missingId = R.id.toolbarReference_line;
                View line = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarReference_line);
                if (line == null) break findViews;
                missingId = R.id.toolbarReference_progressBar;
                LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarReference_progressBar);
                if (progressBar == null) break findViews;
                missingId = R.id.toolbarReference_toolBar;
                Toolbar toolbar = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarReference_toolBar);
                if (toolbar == null) break findViews;
                missingId = R.id.view2;
                View divider = ViewBindings.findChildViewById(toolbarRoot, R.id.view2);
                if (divider == null) break findViews;
                // toolbarRoot is cast to ConstraintLayout, so the included layout's root must be
                // that type or a ClassCastException is thrown here.
                ExpandableBinding toolbarBinding = new ExpandableBinding((ConstraintLayout) toolbarRoot, shareButton, line, progressBar, toolbar, divider, 0);

                // The remaining views live directly under root, so error names resolve against it
                // again.
                parent = root;
                missingId = R.id.reference_cv_reference;
                CardView cvReference = ViewBindings.findChildViewById(root, R.id.reference_cv_reference);
                if (cvReference == null) break findViews;
                missingId = R.id.reference_lbl_currentLevel;
                TextView lblCurrentLevel = ViewBindings.findChildViewById(root, R.id.reference_lbl_currentLevel);
                if (lblCurrentLevel == null) break findViews;
                missingId = R.id.reference_lbl_earnings;
                TextView lblEarnings = ViewBindings.findChildViewById(root, R.id.reference_lbl_earnings);
                if (lblEarnings == null) break findViews;
                missingId = R.id.reference_lbl_level;
                TextView lblLevel = ViewBindings.findChildViewById(root, R.id.reference_lbl_level);
                if (lblLevel == null) break findViews;
                missingId = R.id.reference_lbl_noReferenceMessage;
                TextView lblNoReferenceMessage = ViewBindings.findChildViewById(root, R.id.reference_lbl_noReferenceMessage);
                if (lblNoReferenceMessage == null) break findViews;
                missingId = R.id.reference_lbl_referenceCodeTitle;
                TextView lblReferenceCodeTitle = ViewBindings.findChildViewById(root, R.id.reference_lbl_referenceCodeTitle);
                if (lblReferenceCodeTitle == null) break findViews;
                missingId = R.id.reference_lbl_registeredUsers;
                TextView lblRegisteredUsers = ViewBindings.findChildViewById(root, R.id.reference_lbl_registeredUsers);
                if (lblRegisteredUsers == null) break findViews;
                missingId = R.id.reference_lbl_showDetails;
                TextView lblShowDetails = ViewBindings.findChildViewById(root, R.id.reference_lbl_showDetails);
                if (lblShowDetails == null) break findViews;
                missingId = R.id.reference_lbl_title;
                TextView lblTitle = ViewBindings.findChildViewById(root, R.id.reference_lbl_title);
                if (lblTitle == null) break findViews;
                missingId = R.id.reference_lbl_totalEarned;
                TextView lblTotalEarned = ViewBindings.findChildViewById(root, R.id.reference_lbl_totalEarned);
                if (lblTotalEarned == null) break findViews;
                missingId = R.id.reference_lbl_userReferenceCode;
                TextView lblUserReferenceCode = ViewBindings.findChildViewById(root, R.id.reference_lbl_userReferenceCode);
                if (lblUserReferenceCode == null) break findViews;
                missingId = R.id.reference_linearLayout_columns;
                LinearLayout layoutColumns = ViewBindings.findChildViewById(root, R.id.reference_linearLayout_columns);
                if (layoutColumns == null) break findViews;
                missingId = R.id.reference_linearLayout_details;
                LinearLayout layoutDetails = ViewBindings.findChildViewById(root, R.id.reference_linearLayout_details);
                if (layoutDetails == null) break findViews;
                missingId = R.id.reference_linearLayout_main;
                LinearLayout layoutMain = ViewBindings.findChildViewById(root, R.id.reference_linearLayout_main);
                if (layoutMain == null) break findViews;
                missingId = R.id.reference_progressBar_level;
                LinearProgressIndicator progressBarLevel = ViewBindings.findChildViewById(root, R.id.reference_progressBar_level);
                if (progressBarLevel == null) break findViews;
                missingId = R.id.reference_recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.reference_recyclerView);
                if (recyclerView == null) break findViews;

                // Every lookup succeeded; root must be a ConstraintLayout for this cast to pass.
                binding = new MultiLayoutHolder((ConstraintLayout) root, toolbarBinding, cvReference,
                        lblCurrentLevel, lblEarnings, lblLevel, lblNoReferenceMessage, lblReferenceCodeTitle,
                        lblRegisteredUsers, lblShowDetails, lblTitle, lblTotalEarned, lblUserReferenceCode,
                        layoutColumns, layoutDetails, layoutMain, progressBarLevel,
                        recyclerView);
                // Returning here means the code after the block runs only when a break left a view
                // missing.
                return binding.getRoot();
            }

            // getResourceName turns the numeric id into its package:type/name form so the
            // exception message names the view.
            String resourceName = parent.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached when binding already exists, handing back the root built by the first call.
        return binding.getRoot();
    }

    /**
     * Disposing the composite cancels any request still in flight and drops its observer, so its
     * callbacks do not touch views after they are destroyed; binding itself is kept.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriptions != null) {
            subscriptions.dispose();
        }
    }

    /**
     * Resets the referral list and level, shows the username as the reference code, attaches the
     * adapter, puts the level bar into a busy state and writes placeholders before starting the
     * setup chain; any exception is printed and swallowed, leaving the remaining steps undone.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {

            referrals = new ArrayList<>();
            level = 1;

            // If Users.getUser() returns null, the outer catch fires here and the composite,
            // adapter and fetch are never set up.
            binding.referenceLblUserReferenceCode.setText(Users.getUser().getUsername());

            subscriptions = new CompositeDisposable();

            // The adapter starts with no data; onSuccess hands it the fetched list later.
            referralsAdapter = new ReferralsAdapter(binding.getRoot().getContext(), requireActivity());
            binding.referenceRecyclerView.setLayoutManager(new LinearLayoutManager(binding.getRoot().getContext()));
            binding.referenceRecyclerView.setAdapter(referralsAdapter);

            try {
                // Hiding the bar while switching it to indeterminate and then showing it again
                // makes it display the busy animation until a callback turns indeterminate off;
                // the inner catch keeps a failure here from skipping the labels and listeners.
                binding.referenceProgressBarLevel.setVisibility(View.GONE);
                binding.referenceProgressBarLevel.setIndeterminate(true);
                binding.referenceProgressBarLevel.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Placeholders read level 0, 0 of 0 and 0.0 earned; onError writes the same three
            // values back.
            binding.referenceLblCurrentLevel.setText(requireContext().getResources().getString(R.string.reference_lbl_currentLevel, ZERO_VALUE));
            binding.referenceLblLevel.setText(requireContext().getResources().getString(R.string.reference_lbl_levelUp, ZERO_VALUE, ZERO_VALUE));
            binding.referenceLblTotalEarned.setText(requireContext().getResources().getString(R.string.reference_lbl_totalEarned, 0.0));

            // Starts the chain that ends in loadReferrals.
            setupListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The numbers 0 to 4 pair with the toolbar navigation icon, the show-details label, the
     * details layout, the reference code label and the toolbar button; renumbering one changes
     * which action that view triggers.
     */
    public final void setupListeners() {
        try {
            // The second argument selects the action the listener performs
            binding.incToolbarReference.toolbar.setNavigationOnClickListener(new ReferenceClickListener(this, 0));
            binding.referenceLblShowDetails.setOnClickListener(new ReferenceClickListener(this, 1));
            binding.referenceLinearLayoutDetails.setOnClickListener(new ReferenceClickListener(this, 2));
            binding.referenceLblUserReferenceCode.setOnClickListener(new ReferenceClickListener(this, 3));
            binding.incToolbarReference.button.setOnClickListener(new ReferenceClickListener(this, 4));

            // Colors and the fetch follow only if every listener was attached, because an
            // exception above skips this call.
            applyThemeColors();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the theme's color resource ids against the context's theme; every tinted view gets
     * the main color except the toolbar progress track, which takes getTrack_color.
     */
    public final void applyThemeColors() {
        try {
            binding.incToolbarReference.line.setBackgroundColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.incToolbarReference.progressBar.setIndicatorColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.incToolbarReference.progressBar.setTrackColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));
            binding.referenceLblUserReferenceCode.setTextColor(ColorStateList.valueOf(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
            binding.referenceProgressBarLevel.setIndicatorColor(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.referenceLblCurrentLevel.setTextColor(ColorStateList.valueOf(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
            // Tints the compound drawables of the current-level label, keeping its icon the same
            // color as its text.
            TextViewCompat.setCompoundDrawableTintList(binding.referenceLblCurrentLevel, ColorStateList.valueOf(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
            // The fetch is started from here, so it runs only when every theme lookup above
            // succeeded.
            loadReferrals();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests the user's referrals on the io scheduler and delivers the result on the main
     * thread, where the callbacks can change views safely.
     */
    public final void loadReferrals() {
        try {

            final int userId = Users.getUser().getId();

            ApiHolder.getInstance();
            // A new ApiClient is built on each call to this method.
            Single<List<Referrals>> referralsStream = (new ApiClient()).api.getReferrals(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());

            // The observer is a raw type, so onSuccess receives Object and casts it to the
            // referral list.
            DisposableSingleObserver observer = new DisposableSingleObserver() {

                @Override
                public void onError(Throwable throwable) {
                    throwable.printStackTrace();
                    Toast.makeText(binding.getRoot().getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
                    try {
                        binding.referenceProgressBarLevel.setIndeterminate(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    binding.referenceLblCurrentLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_currentLevel, ZERO_VALUE));
                    binding.referenceLblLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_levelUp, ZERO_VALUE, ZERO_VALUE));
                    binding.referenceLblTotalEarned.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_totalEarned, 0.0));
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(Object result) {
                    // This local list shadows the field, which is why the field is reached through
                    // ReferenceFragment.this.
                    List<Referrals> referrals = (List<Referrals>) result;
                    // Clearing before addAll keeps the field an exact copy of the latest response.
                    ReferenceFragment.this.referrals.clear();
                    ReferenceFragment.this.referrals.addAll(referrals);
                    // The adapter gets the callback's list, while the fragment keeps its own copy
                    // in the field.
                    referralsAdapter.setReferralsList(referrals);
                    try {
                        binding.referenceProgressBarLevel.setIndeterminate(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // An empty response shows the no-reference message; any entries hide it.
                    if (!referrals.isEmpty()) {
                        binding.referenceLblNoReferenceMessage.setVisibility(View.GONE);
                    } else {
                        binding.referenceLblNoReferenceMessage.setVisibility(View.VISIBLE);
                    }
                    // A Single observer has no completion callback, so onComplete is a plain
                    // method of this class and runs only through this call.
                    onComplete();
                }

                // Counts completed referrals, shows their total earnings, then finds the level
                // whose cumulative threshold the count has not yet reached and sets the bar to the
                // count within that level.
                public void onComplete() {
                    try {
                        double totalEarned = 0.0;
                        int usersCompleted = 0;
                        // The loop reads the fragment's list that onSuccess filled.
                        for (Referrals referral : referrals) {
                            // Only referrals whose status equals the referred_completed integer
                            // resource count; for example, three referrals with two completed ones
                            // earning 1.5 and 2.0 give totalEarned 3.5 and usersCompleted 2.
                            if (referral.getStatus() == binding.getRoot().getContext().getResources().getInteger(R.integer.referred_completed)) {
                                totalEarned += referral.getEarn();
                                usersCompleted += 1;
                            }
                        }
                        binding.referenceLblTotalEarned.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_totalEarned, totalEarned));

                        // Thresholds one to four add up the per-level config values; for example
                        // 5, 10, 15 and 20 give levelOne 5, levelTwo 15, levelThree 30 and
                        // levelFour 50.
                        final int levelOne = Users.getUser().getConfig().getReference_level_one();
                        final int levelTwo = levelOne + Users.getUser().getConfig().getReference_level_two();
                        final int levelThree = levelTwo + Users.getUser().getConfig().getReference_level_three();
                        final int levelFour = levelThree + Users.getUser().getConfig().getReference_level_four();
                        final int maximumRefers = Users.getUser().getConfig().getReference_maximum_referred();
                        // The fifth threshold is built from maximumRefers plus the level-five
                        // value rather than from levelFour.
                        final int levelFive = maximumRefers + Users.getUser().getConfig().getReference_level_five();

                        // With the example config, 3 completed gives level 1 with bar max 5,
                        // progress 3 and a label of 3 and 5.
                        if (usersCompleted < levelOne) {
                            level = 1;
                            binding.referenceProgressBarLevel.setMax(Users.getUser().getConfig().getReference_level_one());
                            binding.referenceLblCurrentLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_currentLevel, level));
                            binding.referenceLblLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_levelUp, usersCompleted, Users.getUser().getConfig().getReference_level_one()));
                        } else if (usersCompleted < levelTwo) {
                            level = 2;
                            usersCompleted -= levelOne;
                            binding.referenceProgressBarLevel.setMax(Users.getUser().getConfig().getReference_level_two());
                            binding.referenceLblCurrentLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_currentLevel, level));
                            binding.referenceLblLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_levelUp, usersCompleted + levelOne, Users.getUser().getConfig().getReference_level_three()));
                        } else if (usersCompleted < levelThree) {
                            level = 3;
                            usersCompleted -= levelTwo;
                            binding.referenceProgressBarLevel.setMax(Users.getUser().getConfig().getReference_level_three());
                            binding.referenceLblCurrentLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_currentLevel, level));
                            binding.referenceLblLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_levelUp, usersCompleted + levelTwo, Users.getUser().getConfig().getReference_level_four()));
                        } else if (usersCompleted < levelFour) {
                            level = 4;
                            usersCompleted -= levelThree;
                            binding.referenceProgressBarLevel.setMax(Users.getUser().getConfig().getReference_level_four());
                            binding.referenceLblCurrentLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_currentLevel, level));
                            binding.referenceLblLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_levelUp, usersCompleted + levelThree, Users.getUser().getConfig().getReference_level_five()));
                        } else if (usersCompleted < levelFive) {
                            level = 5;
                            usersCompleted -= levelFour;
                            binding.referenceProgressBarLevel.setMax(maximumRefers - Users.getUser().getConfig().getReference_level_five());
                            binding.referenceLblCurrentLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_currentLevel, level));
                            binding.referenceLblLevel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_levelUp, usersCompleted + levelFour, maximumRefers));
                        }

                        // The animated setProgress(int, boolean) exists only from API 24, so older
                        // devices get the plain call; in either case the value is the count after
                        // any per-level subtraction.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.referenceProgressBarLevel.setProgress(usersCompleted, true);
                        } else {
                            binding.referenceProgressBarLevel.setProgress(usersCompleted);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // Subscribing starts the request; adding the observer to the composite lets
            // onDestroyView cancel it, and if the composite was never created this add throws into
            // the catch below.
            referralsStream.subscribe(observer);
            subscriptions.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
