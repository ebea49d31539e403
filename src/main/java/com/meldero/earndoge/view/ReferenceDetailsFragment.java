/*
 * Shows a five-level reference ladder. The fragment inflates its layout once, checks that every
 * toolbar and level view exists, and wraps them in binding objects kept in a field. When the view
 * is ready, it reads the current level from the fragment arguments and installs a back button. It
 * then colors the toolbar, the current-level label and five timeline rows from the user theme,
 * marking rows up to the current level as active. Last, each row's text is filled from the
 * configuration of Users.getUser(), and this step runs only if styling did not throw first.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;

import navigation.BackClickListener;

import androidx.appcompat.content.res.AppCompatResources;

import binding.FragmentReferenceDetailsBinding;
import binding.ToolbarProgressBinding;

import androidx.core.widget.TextViewCompat;

/**
 * The lifecycle order matters. onCreateView builds or reuses the binding, then onViewCreated reads
 * the level and calls applyLevelStyles, which in turn calls showLevelDescriptions. Both later
 * steps dereference binding, so they rely on onCreateView having run.
 */
public class ReferenceDetailsFragment extends Fragment {

    /**
     * Set once in onCreateView and never reset in this class, so the same view tree and its child
     * references are reused if the fragment's view is created again.
     */
    public FragmentReferenceDetailsBinding binding;
    /**
     * The level, from 1 to 5, decides how many timeline rows look active. It stays 0 when no
     * arguments are given, and 0 or any other value outside 1–5 leaves only the default markers.
     */
    public int referenceLevel;

    /**
     * Later calls skip inflation and return the cached root, so the view hierarchy is built only
     * once per fragment instance.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A non-null binding means every lookup below already succeeded on an earlier call.
        if (binding == null) {
            // Inflates with attachToRoot false, because the fragment framework adds the returned
            // view to the container itself.
            View view = inflater.inflate(R.layout.fragment_reference_details, container, false);

            // Look up every view of the layout, failing on the first one that is missing
            View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_referenceDetails);
            if (toolbarView == null) {
                throw missingView(view, R.id.inc_toolbar_referenceDetails);
            }
            // The toolbar's children are searched inside the included toolbar view, not the whole
            // fragment root, so their IDs only need to be unique within that include.
            View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarReferenceDetails_line);
            if (line == null) {
                throw missingView(toolbarView, R.id.toolbarReferenceDetails_line);
            }
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarReferenceDetails_progressBar);
            if (progressBar == null) {
                throw missingView(toolbarView, R.id.toolbarReferenceDetails_progressBar);
            }
            Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarReferenceDetails_toolBar);
            if (toolbar == null) {
                throw missingView(toolbarView, R.id.toolbarReferenceDetails_toolBar);
            }
            // The cast requires the included toolbar layout's root to be a ConstraintLayout. Any
            // other root type fails here with ClassCastException rather than with the missing-view
            // error.
            ToolbarProgressBinding toolbarLayout = new ToolbarProgressBinding((ConstraintLayout) toolbarView, line, progressBar, toolbar, 6);

            // The remaining labels and timelines are looked up under the fragment root. Each check
            // throws before binding is assigned, so a failed lookup leaves binding null and the
            // next call retries from scratch.
            TextView currentLevelLabel = ViewBindings.findChildViewById(view, R.id.referenceDetails_lbl_currentLevel);
            if (currentLevelLabel == null) {
                throw missingView(view, R.id.referenceDetails_lbl_currentLevel);
            }
            TextView levelFiveLabel = ViewBindings.findChildViewById(view, R.id.referenceDetails_lbl_levelFive);
            if (levelFiveLabel == null) {
                throw missingView(view, R.id.referenceDetails_lbl_levelFive);
            }
            TextView levelFourLabel = ViewBindings.findChildViewById(view, R.id.referenceDetails_lbl_levelFour);
            if (levelFourLabel == null) {
                throw missingView(view, R.id.referenceDetails_lbl_levelFour);
            }
            TextView levelOneLabel = ViewBindings.findChildViewById(view, R.id.referenceDetails_lbl_levelOne);
            if (levelOneLabel == null) {
                throw missingView(view, R.id.referenceDetails_lbl_levelOne);
            }
            TextView levelThreeLabel = ViewBindings.findChildViewById(view, R.id.referenceDetails_lbl_levelThree);
            if (levelThreeLabel == null) {
                throw missingView(view, R.id.referenceDetails_lbl_levelThree);
            }
            TextView levelTwoLabel = ViewBindings.findChildViewById(view, R.id.referenceDetails_lbl_levelTwo);
            if (levelTwoLabel == null) {
                throw missingView(view, R.id.referenceDetails_lbl_levelTwo);
            }
            TimelineView levelFiveTimeline = ViewBindings.findChildViewById(view, R.id.referenceDetails_timeLineView_levelFive);
            if (levelFiveTimeline == null) {
                throw missingView(view, R.id.referenceDetails_timeLineView_levelFive);
            }
            TimelineView levelFourTimeline = ViewBindings.findChildViewById(view, R.id.referenceDetails_timeLineView_levelFour);
            if (levelFourTimeline == null) {
                throw missingView(view, R.id.referenceDetails_timeLineView_levelFour);
            }
            TimelineView levelOneTimeline = ViewBindings.findChildViewById(view, R.id.referenceDetails_timeLineView_levelOne);
            if (levelOneTimeline == null) {
                throw missingView(view, R.id.referenceDetails_timeLineView_levelOne);
            }
            TimelineView levelThreeTimeline = ViewBindings.findChildViewById(view, R.id.referenceDetails_timeLineView_levelThree);
            if (levelThreeTimeline == null) {
                throw missingView(view, R.id.referenceDetails_timeLineView_levelThree);
            }
            TimelineView levelTwoTimeline = ViewBindings.findChildViewById(view, R.id.referenceDetails_timeLineView_levelTwo);
            if (levelTwoTimeline == null) {
                throw missingView(view, R.id.referenceDetails_timeLineView_levelTwo);
            }

            // The fragment root must be a LinearLayout for this cast to succeed. The argument
            // order must match the binding constructor: the toolbar binding, the current-level
            // label, then the labels and the timelines, each in the order five, four, one, three,
            // two.
            binding = new FragmentReferenceDetailsBinding((LinearLayout) view, toolbarLayout, currentLevelLabel,
                    levelFiveLabel, levelFourLabel, levelOneLabel, levelThreeLabel, levelTwoLabel,
                    levelFiveTimeline, levelFourTimeline, levelOneTimeline, levelThreeTimeline, levelTwoTimeline);
        }
        return binding.getRoot();
    }

    /**
     * Builds the error for a missing view but does not throw it; callers write throw
     * missingView(...) so each branch visibly ends. The message carries the full name from
     * getResourceName, which has the form package:type/entry and itself throws
     * Resources.NotFoundException for an unknown ID.
     */
    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Runs after onCreateView, so binding is non-null here.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, referenceLevel keeps its prior value, which is 0 on a fresh instance.
        if (getArguments() != null) {
            // The argument key is the text of a string resource rather than a literal, so the
            // sender must store the level under that same resource's text. getInt returns 0 when
            // the key is absent.
            referenceLevel = getArguments().getInt(binding.getRoot().getResources().getString(R.string.reference_to_referenceDetails_level));
            getArguments().getInt(binding.getRoot().getResources().getString(R.string.reference_to_referenceDetails_maximumReference));
        }

        // Any failure in toolbar setup or styling is printed and swallowed, so the screen stays up
        // with partial styling. One example is requireContext throwing IllegalStateException when
        // the fragment is detached.
        try {
            // The navigation icon and back listener are set again on every view creation.
            // BackClickListener receives this fragment.
            binding.toolbarLayout.toolbar.setNavigationIcon(R.drawable.ic_back);
            binding.toolbarLayout.toolbar.setNavigationOnClickListener(new BackClickListener(this));
            applyLevelStyles();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    /**
     * Theme color IDs come from Packages.getUserTheme() on each call and are resolved against the
     * context theme. All five markers are first reset, with level one active and the rest
     * inactive, and then the branch for referenceLevel overwrites the rows up to that level. Line
     * colors are not reset here; only the branches set them.
     */
    public final void applyLevelStyles() {
        try {
            // The toolbar line and the progress indicator take the theme's main color, and the
            // progress track takes its track color.
            binding.toolbarLayout.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.toolbarLayout.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.toolbarLayout.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));
            // The current-level label's text and its compound-drawable tint both use the theme
            // color. Each is wrapped in a single-color ColorStateList, so every view state shows
            // the same color.
            binding.currentLevelLabel.setTextColor(ColorStateList.valueOf(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));
            TextViewCompat.setCompoundDrawableTintList(binding.currentLevelLabel, ColorStateList.valueOf(binding.getRoot().getContext().getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));

            // This is the baseline before the level branches: only level one is active, and a
            // referenceLevel outside 1–5 stops here.
            binding.levelOneTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            binding.levelTwoTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_inactive), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            binding.levelThreeTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_inactive), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            binding.levelFourTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_inactive), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            binding.levelFiveTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_inactive), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));

            // Each branch activates the markers for rows one through referenceLevel and colors the
            // lines joining them. For example, level 3 colors both lines of rows one and two and
            // the start line of row three, leaving rows four and five inactive. The integer after
            // each color is passed as the second argument of the timeline's line-color setter, and
            // its value varies with the row's position.
            if (referenceLevel == 1) {
                binding.levelOneTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelOneTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            } else if (referenceLevel == 2) {
                binding.levelOneTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelOneTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelTwoTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelOneTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelTwoTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            } else if (referenceLevel == 3) {
                binding.levelOneTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelOneTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelTwoTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelTwoTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelThreeTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelOneTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelTwoTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelThreeTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            } else if (referenceLevel == 4) {
                binding.levelOneTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelOneTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelTwoTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelTwoTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelThreeTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelThreeTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelFourTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 2);
                binding.levelOneTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelTwoTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelThreeTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelFourTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            } else if (referenceLevel == 5) {
                // The top level colors the lines of every row, including the start line of row
                // five, and activates all five markers.
                binding.levelOneTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelOneTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);

                binding.levelTwoTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelTwoTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 0);

                binding.levelThreeTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelThreeTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 0);

                binding.levelFourTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 1);
                binding.levelFourTimeline.setEndLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 0);

                binding.levelFiveTimeline.setStartLineColor(requireContext().getColor(Packages.getUserTheme().getColor()), 0);
                binding.levelOneTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelTwoTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelThreeTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelFourTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
                binding.levelFiveTimeline.setMarker(AppCompatResources.getDrawable(requireContext(), R.drawable.ic_marker_reference_active), requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            }

            // This is the only call site for the texts. Because it sits inside the try, a failure
            // in the styling above also skips them.
            showLevelDescriptions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads every threshold and reward from Users.getUser().getConfig() before writing any label,
     * so a failure while reading leaves all labels unchanged. A failure during formatting can
     * leave earlier labels updated and later ones not.
     */
    public final void showLevelDescriptions() {
        try {
            // Counts are ints and rewards are doubles. Their order and types must match the
            // placeholders in each string resource, or formatting throws and is caught below.
            int levelTwoCount = Users.getUser().getConfig().getReference_level_two();
            int levelThreeCount = Users.getUser().getConfig().getReference_level_three();
            int levelFourCount = Users.getUser().getConfig().getReference_level_four();
            int levelFiveCount = Users.getUser().getConfig().getReference_level_five();
            int maxReferenceCount = Users.getUser().getConfig().getReference_maximum_referred();
            double levelOneEarn = Users.getUser().getConfig().getReference_level_one_earn();
            double levelTwoEarn = Users.getUser().getConfig().getReference_level_two_earn();
            double levelThreeEarn = Users.getUser().getConfig().getReference_level_three_earn();
            double levelFourEarn = Users.getUser().getConfig().getReference_level_four_earn();
            double levelFiveEarn = Users.getUser().getConfig().getReference_level_five_earn();

            // The current-level text shows referenceLevel as it is, so 0 appears when no level
            // argument was given.
            binding.currentLevelLabel.setText(binding.getRoot().getContext().getResources().getString(R.string.reference_lbl_currentLevel, referenceLevel));
            binding.levelOneLabel.setText(requireContext().getResources().getString(R.string.reference_details_lbl_level_one_description, levelOneEarn));
            binding.levelTwoLabel.setText(requireContext().getResources().getString(R.string.reference_details_lbl_level_two_description, levelTwoCount, levelTwoEarn));
            binding.levelThreeLabel.setText(requireContext().getResources().getString(R.string.reference_details_lbl_level_three_description, levelThreeCount, levelThreeEarn));
            binding.levelFourLabel.setText(requireContext().getResources().getString(R.string.reference_details_lbl_level_four_description, levelFourCount, levelFourEarn));
            // Level five's text takes a third value, the maximum referred count, after its count
            // and reward.
            binding.levelFiveLabel.setText(requireContext().getResources().getString(R.string.reference_details_lbl_level_five_description, levelFiveCount, levelFiveEarn, maxReferenceCount));
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
