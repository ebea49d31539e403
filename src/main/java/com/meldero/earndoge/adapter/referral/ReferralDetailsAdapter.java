/*
 * Draws a referral timeline with one row per level the user has reached, the count being fixed
 * when the adapter is built. Bound rows get the same marker and line color from the current user
 * theme via Packages.getUserTheme(), and the row position is never consulted. Row views are
 * inflated and their children looked up one by one, then the four found views are bundled into a
 * DialogInformationBinding held by the view holder.
 */
package com.meldero.earndoge.adapter.referral;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vipulasri.timelineview.TimelineView;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;

import androidx.viewbinding.ViewBindings;

import binding.DialogInformationBinding;
import androidx.appcompat.content.res.AppCompatResources;

@Keep
public class ReferralDetailsAdapter extends RecyclerView.Adapter<ReferralDetailsAdapter.ReferralDetailsViewHolder> {

    /**
     * Number of reached levels; it is both the row count and the value the styling branches test.
     */
    private final int current_level;
    public Context context;

    public ReferralDetailsAdapter(Context context, int current_level) {
        this.context = context;
        this.current_level = current_level;
    }

    /**
     * A level of 0 gives an empty timeline; a level of 3 gives three rows.
     */
    @Override
    public int getItemCount() { return current_level; }

    @Override
    public void onBindViewHolder(@NonNull ReferralDetailsAdapter.ReferralDetailsViewHolder holder, int position) {
        // Every row is a level the user has reached, so each one gets the active styling; level 5
        // takes its own branch.
        if(current_level < 5) {
            // The theme color is read again on each bind, so a theme change shows on rows bound
            // after it.
            holder.binding.timeLineView.setEndLineColor(context.getColor(Packages.getUserTheme().getColor()), 1);
            holder.binding.timeLineView.setMarker(AppCompatResources.getDrawable(context, R.drawable.ic_marker_reference_active), context.getResources().getColor(Packages.getUserTheme().getColor(), context.getTheme()));
        } else if(current_level == 5) {
            holder.binding.timeLineView.setEndLineColor(context.getColor(Packages.getUserTheme().getColor()), 1);
            holder.binding.timeLineView.setEndLineColor(context.getColor(Packages.getUserTheme().getColor()), 1);
            holder.binding.timeLineView.setMarker(AppCompatResources.getDrawable(context, R.drawable.ic_marker_reference_active), context.getResources().getColor(Packages.getUserTheme().getColor(), context.getTheme()));
        }
    }

    @NonNull
    @Override
    public ReferralDetailsAdapter.ReferralDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with no parent, so layout parameters declared on the row's root are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_reference_details,null,false);
        // id holds the view being looked up next, so when a lookup returns null the exception
        // names that view; checks run in order and stop at the first missing one.
        int id = R.id.singleReferenceDetails_lbl_level;
        AppCompatTextView singleReferenceDetailsLblLevel = ViewBindings.findChildViewById(view, R.id.singleReferenceDetails_lbl_level);
        if (singleReferenceDetailsLblLevel != null) {
            id = R.id.singleReferenceDetails_lbl_level_description;
            TextView singleReferenceDetailsLblLevelDescription = ViewBindings.findChildViewById(view, R.id.singleReferenceDetails_lbl_level_description);
            if (singleReferenceDetailsLblLevelDescription != null) {
                id = R.id.singleReferenceDetails_linearLayout_root;
                LinearLayout singleReferenceDetailsLinearLayoutRoot = ViewBindings.findChildViewById(view, R.id.singleReferenceDetails_linearLayout_root);
                if (singleReferenceDetailsLinearLayoutRoot != null) {
                    id = R.id.singleReferenceDetails_timeLineView;
                    TimelineView singleReferenceDetailsTimeLineView = ViewBindings.findChildViewById(view, R.id.singleReferenceDetails_timeLineView);
                    if (singleReferenceDetailsTimeLineView != null) {
                        // The binding is built only when all four children exist, with the
                        // inflated root cast to ConstraintLayout.
                        DialogInformationBinding binding = new DialogInformationBinding((ConstraintLayout)view,singleReferenceDetailsLblLevel,singleReferenceDetailsLblLevelDescription,singleReferenceDetailsLinearLayoutRoot,singleReferenceDetailsTimeLineView);
                        return new ReferralDetailsAdapter.ReferralDetailsViewHolder(binding);
                    }
                }
            }
        }
        // For example, if the first three views are found but the timeline is not, id is the
        // timeline's id and the message ends with its resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public static class ReferralDetailsViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set once in the constructor and read by onBindViewHolder to reach the timeline view.
         */
        public DialogInformationBinding binding;

        public ReferralDetailsViewHolder(@NonNull DialogInformationBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
