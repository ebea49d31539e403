/*
 * Shows why the current user is banned and for how long, with a logout button. onCreateView binds
 * the layout once and keeps it. On every call it also hides the host activity's bottom area,
 * points the button at BackClickListener and fills four text fields through populateBanDetails.
 * populateBanDetails reads the ban record from Users.getUser() and formats its start and end times
 * with a date pattern from string resources, using the default locale. Every failure in these
 * steps is printed and swallowed, so the screen still appears with whatever was set before the
 * error.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;

import navigation.BackClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import binding.BannedBinding;

public class BannedFragment extends Fragment {
    /**
     * Built in the first onCreateView and kept, so later calls reuse the same root and child
     * views.
     */
    public BannedBinding binding;
    
    /**
     * Reads the ban log from the current user for each field. A null user or ban log throws inside
     * the try, which leaves that field and the ones after it with their layout text. Start and end
     * are passed to Date as epoch milliseconds, so a value of 0 would show as the start of 1970
     * UTC, shifted to the device's time zone by the formatter.
     */
    public final void populateBanDetails(){
        try {
            // The pattern comes from resources and the locale from the device, so month and day
            // names follow the device language.
            SimpleDateFormat dateFormat = new SimpleDateFormat(((LinearLayout) binding.root).getContext().getString(R.string.userPackages_java_dateFormat), Locale.getDefault());
            binding.reasonText.setText(Users.getUser().getBan_log().getBan_reason());
            binding.descriptionText.setText(Users.getUser().getBan_log().getBan_description());
            Date date = new Date(Users.getUser().getBan_log().getBan_start_date());
            binding.startText.setText(dateFormat.format(date));
            date = new Date(Users.getUser().getBan_log().getBan_end_date());
            binding.endText.setText(dateFormat.format(date));
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        // The labelled block lets a complete bind leave with break, while any missing view falls
        // through to the exception below.
        bindViews: {
            if (binding == null){
                // Bind each child view; a missing one fails with its resource name
                View view = inflater.inflate(R.layout.fragment_banned, container, false);
                // id is moved to each next view before its lookup, so after a failure it names the
                // first view that was not found.
                int id = R.id.banned_btn_logout;
                MaterialButton logoutButton = ViewBindings.findChildViewById(view, R.id.banned_btn_logout);
                if (logoutButton != null) {
                    id = R.id.banned_lbl_description;
                    TextView descriptionLabel = ViewBindings.findChildViewById(view, R.id.banned_lbl_description);
                    if (descriptionLabel != null) {
                        id = R.id.banned_lbl_descriptionBottomColor;
                        TextView descriptionBottomColor = ViewBindings.findChildViewById(view, R.id.banned_lbl_descriptionBottomColor);
                        if (descriptionBottomColor != null) {
                            id = R.id.banned_lbl_descriptionLeftColor;
                            TextView descriptionLeftColor = ViewBindings.findChildViewById(view, R.id.banned_lbl_descriptionLeftColor);
                            if (descriptionLeftColor != null) {
                                id = R.id.banned_lbl_end;
                                TextView endLabel = ViewBindings.findChildViewById(view, R.id.banned_lbl_end);
                                if (endLabel != null) {
                                    id = R.id.banned_lbl_endBottomColor;
                                    TextView endBottomColor = ViewBindings.findChildViewById(view, R.id.banned_lbl_endBottomColor);
                                    if (endBottomColor != null) {
                                        id = R.id.banned_lbl_endLeftColor;
                                        TextView endLeftColor = ViewBindings.findChildViewById(view, R.id.banned_lbl_endLeftColor);
                                        if (endLeftColor != null) {
                                            id = R.id.banned_lbl_reason;
                                            TextView reasonLabel = ViewBindings.findChildViewById(view, R.id.banned_lbl_reason);
                                            if (reasonLabel != null) {
                                                id = R.id.banned_lbl_reasonBottomColor;
                                                TextView reasonBottomColor = ViewBindings.findChildViewById(view,
                                                        R.id.banned_lbl_reasonBottomColor);
                                                if (reasonBottomColor != null) {
                                                    id = R.id.banned_lbl_reasonLeftColor;
                                                    TextView reasonLeftColor = ViewBindings.findChildViewById(view,
                                                            R.id.banned_lbl_reasonLeftColor);
                                                    if (reasonLeftColor != null) {
                                                        id = R.id.banned_lbl_start;
                                                        TextView startLabel = ViewBindings.findChildViewById(view,
                                                                R.id.banned_lbl_start);
                                                        if (startLabel != null) {
                                                            id = R.id.banned_lbl_startBottomColor;
                                                            TextView startBottomColor = ViewBindings.findChildViewById(view,
                                                                    R.id.banned_lbl_startBottomColor);
                                                            if (startBottomColor != null) {
                                                                id = R.id.banned_lbl_startLeftColor;
                                                                TextView startLeftColor = ViewBindings.findChildViewById(view,
                                                                        R.id.banned_lbl_startLeftColor);
                                                                if (startLeftColor != null) {
                                                                    // Binds the root plus the thirteen children found
                                                                    // above, in the order the binding's constructor
                                                                    // takes them.
                                                                    binding = new BannedBinding((LinearLayout) view, logoutButton,
                                                                            descriptionLabel, descriptionBottomColor,
                                                                            descriptionLeftColor, endLabel, endBottomColor,
                                                                            endLeftColor, reasonLabel, reasonBottomColor,
                                                                            reasonLeftColor, startLabel, startBottomColor,
                                                                            startLeftColor);
                                                                    break bindViews;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the lookups returned null. The unchecked exception
                // stops view creation with the missing view's resource name.
                String resourceName = view.getResources().getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
        // Runs on every onCreateView, including when the kept binding is reused, so the bottom
        // area is hidden and the listener and texts are set again each time.
        try {
            // requireActivity throws when the fragment is not attached; the outer catch then also
            // skips the listener and the ban details.
            this.requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);
            try {
                // The logout button is handled by BackClickListener with this fragment. A failure
                // here also skips populateBanDetails but not the return.
                binding.logoutButton.setOnClickListener(new BackClickListener(this));
                populateBanDetails();
            }catch (Exception e){
                e.printStackTrace();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returns the same root on every call once the view has been bound.
        return (LinearLayout) binding.root;
    }
}
