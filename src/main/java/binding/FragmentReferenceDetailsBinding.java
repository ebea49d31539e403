/*
 * Holds the referral-details screen's views: the toolbar binding, the current-level label, and one
 * label and one timeline marker for each level from one to five. Fields are ordered from level one
 * to five, while the constructor's parameters run alphabetically (five, four, one, three, two)
 * within the label and timeline groups. Every assignment pairs by name, so the two orders never
 * mix, but a call site must follow the parameter order.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.vipulasri.timelineview.TimelineView;

/**
 * Binding of fragment_reference_details: the toolbar, the current level and, for each of the five
 * referral levels, its description and timeline marker.
 */
public final class FragmentReferenceDetailsBinding {
    public final LinearLayout root;
    public final ToolbarProgressBinding toolbarLayout;
    public final TextView currentLevelLabel;
    public final TextView levelOneLabel;
    public final TextView levelTwoLabel;
    public final TextView levelThreeLabel;
    public final TextView levelFourLabel;
    public final TextView levelFiveLabel;
    public final TimelineView levelOneTimeline;
    public final TimelineView levelTwoTimeline;
    public final TimelineView levelThreeTimeline;
    public final TimelineView levelFourTimeline;
    public final TimelineView levelFiveTimeline;

    public FragmentReferenceDetailsBinding(LinearLayout root, ToolbarProgressBinding toolbarLayout, TextView currentLevelLabel,
            TextView levelFiveLabel, TextView levelFourLabel, TextView levelOneLabel, TextView levelThreeLabel,
            TextView levelTwoLabel, TimelineView levelFiveTimeline, TimelineView levelFourTimeline,
            TimelineView levelOneTimeline, TimelineView levelThreeTimeline, TimelineView levelTwoTimeline) {
        // Nothing is dropped: all thirteen arguments become fields.
        this.root = root;
        this.toolbarLayout = toolbarLayout;
        this.currentLevelLabel = currentLevelLabel;
        this.levelOneLabel = levelOneLabel;
        this.levelTwoLabel = levelTwoLabel;
        this.levelThreeLabel = levelThreeLabel;
        this.levelFourLabel = levelFourLabel;
        this.levelFiveLabel = levelFiveLabel;
        this.levelOneTimeline = levelOneTimeline;
        this.levelTwoTimeline = levelTwoTimeline;
        this.levelThreeTimeline = levelThreeTimeline;
        this.levelFourTimeline = levelFourTimeline;
        this.levelFiveTimeline = levelFiveTimeline;
    }

    /**
     * Returns root widened to View.
     */
    public View getRoot() {
        return root;
    }
}
