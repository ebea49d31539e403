/*
 * Shows the current user's packages in two horizontal lists, one for active and one for expired
 * entries, under a toolbar with a back action. onCreateView binds views only while binding is
 * still null, so later calls reuse the first view tree, while layout managers and adapters are
 * rebuilt on every call. Refreshing runs as a chain: applyThemeColors tints the toolbar and calls
 * refreshActivePackages, which fills the active adapter and calls refreshExpiredPackages. Each
 * step catches and prints its own exceptions, so a failure skips only the steps after it, and each
 * label shows its adapter's item count.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import binding.FragmentBinding;
import binding.ToolbarProgressBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.UserPackagesAdapter;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;

import navigation.BackClickListener;

public class UserPackagesFragment extends Fragment {

    /**
     * Both start from getPackages() and are then given getUser_packages() through setUserPackages,
     * with true for the active adapter and false for the expired one.
     */
    public UserPackagesAdapter activeAdapter, expiredAdapter;
    /**
     * Assigned only when null and never reset in this class, so once built the same view tree is
     * returned by every later onCreateView.
     */
    public FragmentBinding binding;
    /**
     * Replaced on every onCreateView; a LinearLayoutManager serves one RecyclerView at a time, so
     * each list gets its own instance.
     */
    public LinearLayoutManager activeLayoutManager;
    public LinearLayoutManager expiredLayoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the first call inflates and binds; later calls go straight to the setup below. The
        // reused root must have been removed from its old parent before the fragment manager adds
        // it again.
        if (binding == null) {
            View root = inflater.inflate(R.layout.fragment_user_packages, container, false);

            // Görünümler bağlanıyor; eksik görünümde kaynak adıyla hata fırlatılır
            View toolbarRoot = ViewBindings.findChildViewById(root, R.id.inc_toolbar_userPackages);
            if (toolbarRoot == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.inc_toolbar_userPackages));
            }
            // These lookups are scoped to toolbarRoot, so the IDs are resolved inside the included
            // toolbar layout.
            View toolbarLine = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarUserPackages_line);
            if (toolbarLine == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + toolbarRoot.getResources().getResourceName(R.id.toolbarUserPackages_line));
            }
            LinearProgressIndicator toolbarProgress = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarUserPackages_progressBar);
            if (toolbarProgress == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + toolbarRoot.getResources().getResourceName(R.id.toolbarUserPackages_progressBar));
            }
            Toolbar toolbar = ViewBindings.findChildViewById(toolbarRoot, R.id.toolbarUserPackages_toolBar);
            if (toolbar == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + toolbarRoot.getResources().getResourceName(R.id.toolbarUserPackages_toolBar));
            }
            // Arguments must follow the ToolbarProgressBinding constructor's order; the trailing 7
            // is passed through as given.
            ToolbarProgressBinding toolbarBinding = new ToolbarProgressBinding((ConstraintLayout) toolbarRoot, toolbarLine,
                    toolbarProgress, toolbar, 7);

            ConstraintLayout activeLayout = ViewBindings.findChildViewById(root, R.id.userPackages_constraint_active);
            if (activeLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.userPackages_constraint_active));
            }
            ConstraintLayout expiredLayout = ViewBindings.findChildViewById(root, R.id.userPackages_constraint_expired);
            if (expiredLayout == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.userPackages_constraint_expired));
            }
            TextView activeLabel = ViewBindings.findChildViewById(root, R.id.userPackages_lbl_active);
            if (activeLabel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.userPackages_lbl_active));
            }
            TextView activeBottomLine = ViewBindings.findChildViewById(root, R.id.userPackages_lbl_activeBottomLine);
            if (activeBottomLine == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.userPackages_lbl_activeBottomLine));
            }
            TextView expiredLabel = ViewBindings.findChildViewById(root, R.id.userPackages_lbl_expired);
            if (expiredLabel == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.userPackages_lbl_expired));
            }
            TextView expiredBottomLine = ViewBindings.findChildViewById(root, R.id.userPackages_lbl_expiredBottomLine);
            if (expiredBottomLine == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.userPackages_lbl_expiredBottomLine));
            }
            RecyclerView activeRecycler = ViewBindings.findChildViewById(root, R.id.userPackages_recyclerView_active);
            if (activeRecycler == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.userPackages_recyclerView_active));
            }
            RecyclerView expiredRecycler = ViewBindings.findChildViewById(root, R.id.userPackages_recyclerView_expired);
            if (expiredRecycler == null) {
                throw new NullPointerException("Missing required view with ID: "
                        + root.getResources().getResourceName(R.id.userPackages_recyclerView_expired));
            }
            // The root is cast to ConstraintLayout here and wherever binding.root is read below,
            // so the root of fragment_user_packages must stay a ConstraintLayout or every one of
            // those casts fails.
            binding = new FragmentBinding((ConstraintLayout) root, toolbarBinding, activeLayout, expiredLayout,
                    activeLabel, activeBottomLine, expiredLabel, expiredBottomLine, activeRecycler, expiredRecycler);
        }
        // Both try blocks print and swallow their exceptions, so onCreateView still returns the
        // root even when setup fails partway through.
        try {
            //Başlangıç ayarları
            activeLayoutManager = new LinearLayoutManager(((ConstraintLayout) binding.root).getContext());
            expiredLayoutManager = new LinearLayoutManager(((ConstraintLayout) binding.root).getContext());

            activeLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            expiredLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

            // The adapters get the root's context and the same initial list; what each one finally
            // holds is set later by the refresh chain started from applyThemeColors.
            activeAdapter = new UserPackagesAdapter(((ConstraintLayout) binding.root).getContext(), Users.getUser().getPackages());
            expiredAdapter = new UserPackagesAdapter(((ConstraintLayout) binding.root).getContext(), Users.getUser().getPackages());

            // Layout managers are set before adapters, so each list can lay out its items as soon
            // as it has data.
            binding.activeList.setLayoutManager(activeLayoutManager);
            binding.expiredList.setLayoutManager(expiredLayoutManager);

            binding.activeList.setAdapter(activeAdapter);
            binding.expiredList.setAdapter(expiredAdapter);
            try {
                //Olaylar ve dataları tanımlama
                ((ToolbarProgressBinding) binding.toolbar).toolbar.setNavigationOnClickListener(new BackClickListener(UserPackagesFragment.this));
                applyThemeColors();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return (ConstraintLayout) binding.root;
    }

    /**
     * Colours are resource IDs from the user's theme, resolved against the root context's theme;
     * the track uses track_color while the line and indicator share color. If any tint throws, the
     * list refresh at the end is skipped.
     */
    public final void applyThemeColors() {
        try {
            ((ToolbarProgressBinding) binding.toolbar).line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), ((ConstraintLayout) binding.root).getContext().getTheme()));
            ((ToolbarProgressBinding) binding.toolbar).progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), ((ConstraintLayout) binding.root).getContext().getTheme()));
            ((ToolbarProgressBinding) binding.toolbar).progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), ((ConstraintLayout) binding.root).getContext().getTheme()));
            // Calling applyThemeColors alone is enough to refresh both lists, because the chain
            // continues from here through refreshExpiredPackages.
            refreshActivePackages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshActivePackages() {
        try {
            // The label uses getItemCount after the update, so if the adapter then holds 3 items,
            // userPackages_lbl_activePackages is formatted with 3. A failure here also skips the
            // expired refresh.
            activeAdapter.setUserPackages(Users.getUser().getUser_packages(), true);
            binding.activeLabel.setText(getString(R.string.userPackages_lbl_activePackages, activeAdapter.getItemCount()));
            refreshExpiredPackages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Last link of the chain; it can also be called on its own to update only the expired list and
     * its label.
     */
    public final void refreshExpiredPackages() {
        try {
            // Same user package list as the active refresh but with false; the expired label is
            // formatted with this adapter's count after the update.
            expiredAdapter.setUserPackages(Users.getUser().getUser_packages(), false);
            binding.expiredLabel.setText(getString(R.string.userPackages_lbl_expiredPackages, expiredAdapter.getItemCount()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
