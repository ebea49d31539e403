/*
 * Shows the signed-in user's profile screen: it inflates the layout, looks up every required view
 * by ID into a ProfileBinding, and then fills and themes those views. Once the view exists,
 * onViewCreated either sends a user whose register date is not positive to login, or runs a fixed
 * chain: bindClickListeners ends by calling populateUserInfo, which calls applyThemeColors, which
 * calls updateTicketBadge. All of these read the shared binding field and the static Users and
 * Packages state, so they only work between onCreateView and onDestroyView. Each step catches and
 * prints its own exceptions, so a failure leaves later views unfilled without crashing the screen.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import app.listeners.NavigationClickListener;
import app.listeners.DestinationClickListener;
import app.listeners.ProfileClickListener;

import binding.ProfileBinding;
import binding.ToolbarBinding;

import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.MainActivity;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.PremiumControl;

import androidx.viewbinding.ViewBindings;
import formatting.Formatter;

import java.util.Locale;

import androidx.core.widget.TextViewCompat;

public class ProfileFragment extends Fragment {
    /**
     * Set by onCreateView and cleared by onDestroyView; every other method dereferences it, so it
     * must be non-null when they run.
     */
    public ProfileBinding binding;

    /**
     * Every color here is a resource ID taken from Packages.getUserTheme(): getColor for the line,
     * indicator, button and cards, and getTrack_color only for the progress bar track. The
     * statements run in order inside one try, so an exception in any of them skips the rest,
     * including the badge refresh at the end.
     */
    public final void applyThemeColors() {
        try {
            binding.toolbar.line.setBackgroundColor(requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            binding.toolbar.progressBar.setIndicatorColor(requireContext().getResources().getColor(Packages.getUserTheme().getColor(), requireContext().getTheme()));
            binding.toolbar.progressBar.setTrackColor(requireContext().getResources().getColor(Packages.getUserTheme().getTrack_color(), requireContext().getTheme()));

            binding.toolbar.button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));
            binding.clTickets.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));
            binding.cvUserStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));
            binding.cvChangePassword.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));
            binding.cvHelp.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));
            binding.cvEditProfile.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));
            binding.cvLogout.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));
            binding.cvEditWallet.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));

            // main_fab is looked up in the hosting activity's layout, not this fragment's. If it
            // is absent, findViewById returns null, and the NullPointerException lands in the
            // catch below, so updateTicketBadge is not reached.
            requireActivity().findViewById(R.id.main_fab).setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme())));

            // The badge tint depends on the theme color, so it is refreshed here each time the
            // theme is applied.
            updateTicketBadge();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads everything from Users.getUser() and finishes by applying theme colors. Because of
     * this, a single call to bindClickListeners fills and themes the whole screen.
     */
    public final void populateUserInfo() {
        try {
            // The premium check decides both labels. Premium users see the same string on the
            // status label and the toolbar button. Free users get one string for the label and a
            // different one for the button.
            if(PremiumControl.isPremium(Users.getUser().getPremium_log())) {
                binding.lblUserStatus.setText(getString(R.string.profile_lbl_premium));
                binding.toolbar.button.setText(R.string.profile_lbl_premium);
            } else {
                binding.lblUserStatus.setText(getString(R.string.profile_lbl_user_free));
                binding.toolbar.button.setText(R.string.profile_lbl_notPremium);
            }
            // Locale.ROOT keeps the uppercasing independent of the device language. For example,
            // "ada" and "lovelace" become "ADA LOVELACE". A null name or surname throws here, and
            // the email and balance labels below are then left unset.
            String nameSurname = Users.getUser().getName().toUpperCase(Locale.ROOT) + " " + Users.getUser().getSurname().toUpperCase(Locale.ROOT);
            binding.lblNameSurname.setText(nameSurname);
            String username = Users.getUser().getUsername();
            binding.toolbar.toolbar.setTitle(username);
            String email = Users.getUser().getEmail();
            binding.lblEmail.setText(email);
            // The balance is first turned into text by Formatter.format, and "%1s" then inserts it
            // with a minimum width of one. If Formatter returns "12.5", for example, the label
            // reads "12.5 Doge".
            binding.lblCurrentDoge.setText(String.format(Locale.getDefault(), "%1s Doge", Formatter.format(Users.getUser().getBalance())));

            applyThemeColors();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers every tap handler on the profile screen and then populates the labels. All
     * listeners are set before any user data is shown, so a failure while populating still leaves
     * the buttons working.
     */
    public final void bindClickListeners() {
        try {

            // A premium member gets the membership details, anyone else the premium screen.
            binding.toolbar.button.setOnClickListener(new ProfileClickListener(this, 0));
            binding.lblBoughtDoge.setOnClickListener(v -> {});

            // The user status is compared with the user_confirmed integer resource. Confirmed
            // users have the confirm-email label hidden, so its listener below can only ever fire
            // for unconfirmed users.
            if(Users.getUser().getStatus() == getResources().getInteger(R.integer.user_confirmed)) {
                binding.lblConfirmEmail.setVisibility(View.GONE);
            }

            // Each of these navigations uses an action defined from the profile destination. The
            // NavController is found through the binding root, so the click must happen while this
            // view is attached.
            binding.lblConfirmEmail.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(R.id.action_navigation_profile_to_mailConfirmFragment));
            binding.clChangePassword.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(R.id.action_navigation_profile_to_changePasswordFragment));
            binding.clCurrentPackages.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(R.id.action_navigation_profile_to_packagesFragment));
            // Reference and ticket taps use shared static listener objects instead of per-fragment
            // lambdas.
            binding.clReference.setOnClickListener(NavigationClickListener.referenceListener);
            binding.clEditWallet.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(R.id.action_navigation_profile_to_editWalletFragment));
            binding.cvEditProfile.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(R.id.action_navigation_profile_to_editProfileFragment));
            binding.clTickets.setOnClickListener(DestinationClickListener.supportListener);
            binding.clHelp.setOnClickListener(v -> Navigation.findNavController(binding.getRoot()).navigate(R.id.action_navigation_profile_to_helpFragment));
            // The cast runs when the tap happens, outside this try block. The fragment must
            // therefore be hosted by MainActivity, or the click throws a ClassCastException.
            binding.clLogout.setOnClickListener(v -> ((MainActivity) requireActivity()).logOut());

            // Starts the fill, theme and badge chain once all listeners are in place.
            populateUserInfo();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the tickets whose status equals the ticket_replied integer resource. A count of zero
     * shows a white arrow, and any positive count shows a dot tinted with the theme color. The
     * isAdded guard stops requireContext from throwing when the fragment is detached.
     */
    public final void updateTicketBadge() {
        try {
            if(isAdded()) {
                int repliedCount = 0;
                for (Tickets ticket : Users.getUser().getTickets()) {
                    // The resource value is read again for every ticket through the binding root's
                    // context. A null ticket list throws in the loop header and is caught below.
                    if (ticket.getStatus() == binding.getRoot().getContext().getResources().getInteger(R.integer.ticket_replied)) {
                        repliedCount += 1;
                    }
                }
                // With three tickets of which one is replied, repliedCount is 1, so the dot branch
                // runs. An empty list leaves the count at 0 and shows the arrow.
                if (repliedCount <= 0) {
                    binding.lblTickets.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right, 0);
                    TextViewCompat.setCompoundDrawableTintList(binding.lblTickets, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.text_white)));
                } else {
                    binding.lblTickets.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_dot, 0);
                    TextViewCompat.setCompoundDrawableTintList(binding.lblTickets, ColorStateList.valueOf(ContextCompat.getColor(requireContext(), Packages.getUserTheme().getColor())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When a binding already exists, inflation and lookup are skipped and the existing root is
        // returned.
        if(binding == null) {
            View view = inflater.inflate(R.layout.fragment_profile, container, false);
            // Every required view is looked up; the first one missing is reported by its resource name
            int id = R.id.inc_toolbar_profile;
            // Any failed lookup breaks out of this labeled block with id still holding that view's
            // ID, which reaches the throw after the block. A successful run returns from inside
            // the block, so that throw is reached only through a break.
            missingId: {
                View incToolbar = ViewBindings.findChildViewById(view, id);
                if (incToolbar == null) {
                    break missingId;
                }
                // The included toolbar's children get a nested block of their own. toolbarId
                // records which child lookup failed, and toolbar stays null after any break, which
                // triggers the throw below.
                ToolbarBinding toolbar = null;
                int toolbarId;
                toolbarMissingId: {
                    toolbarId = R.id.toolbarEarn_btn_premium;
                    MaterialButton premiumButton = ViewBindings.findChildViewById(incToolbar, toolbarId);
                    if (premiumButton == null) {
                        break toolbarMissingId;
                    }
                    toolbarId = R.id.toolbarProfile_line;
                    View line = ViewBindings.findChildViewById(incToolbar, toolbarId);
                    if (line == null) {
                        break toolbarMissingId;
                    }
                    toolbarId = R.id.toolbarProfile_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(incToolbar, toolbarId);
                    if (progressBar == null) {
                        break toolbarMissingId;
                    }
                    toolbarId = R.id.toolbarProfile_toolBar;
                    Toolbar toolBar = ViewBindings.findChildViewById(incToolbar, toolbarId);
                    if (toolBar == null) {
                        break toolbarMissingId;
                    }
                    toolbarId = R.id.view2;
                    View divider = ViewBindings.findChildViewById(incToolbar, toolbarId);
                    if (divider == null) {
                        break toolbarMissingId;
                    }
                    // The include's root view must be a ConstraintLayout, or this cast throws a
                    // ClassCastException.
                    toolbar = new ToolbarBinding((ConstraintLayout) incToolbar, premiumButton, line, progressBar, toolBar, divider, 1);
                }
                if (toolbar == null) {
                    // The resource name is resolved through the included layout's resources, so
                    // the message names the missing toolbar child rather than the include.
                    throw new NullPointerException("Missing required view with ID: ".concat(incToolbar.getResources().getResourceName(toolbarId)));
                }

                // From here on, lookups search the whole fragment layout again, each one recording
                // its ID in id before it is checked.
                id = R.id.profile_cl_changePassword;
                ConstraintLayout clChangePassword = ViewBindings.findChildViewById(view, id);
                if (clChangePassword == null) {
                    break missingId;
                }
                id = R.id.profile_cl_currentPackages;
                ConstraintLayout clCurrentPackages = ViewBindings.findChildViewById(view, id);
                if (clCurrentPackages == null) {
                    break missingId;
                }
                id = R.id.profile_cl_editWallet;
                ConstraintLayout clEditWallet = ViewBindings.findChildViewById(view, id);
                if (clEditWallet == null) {
                    break missingId;
                }
                id = R.id.profile_cl_help;
                ConstraintLayout clHelp = ViewBindings.findChildViewById(view, id);
                if (clHelp == null) {
                    break missingId;
                }
                id = R.id.profile_cl_logout;
                ConstraintLayout clLogout = ViewBindings.findChildViewById(view, id);
                if (clLogout == null) {
                    break missingId;
                }
                id = R.id.profile_cl_reference;
                ConstraintLayout clReference = ViewBindings.findChildViewById(view, id);
                if (clReference == null) {
                    break missingId;
                }
                id = R.id.profile_cl_tickets;
                ConstraintLayout clTickets = ViewBindings.findChildViewById(view, id);
                if (clTickets == null) {
                    break missingId;
                }
                id = R.id.profile_cl_userStatus;
                // This lookup is typed CardView even though its ID and variable use the cl prefix,
                // and it is passed in that position to the binding below.
                CardView clUserStatus = ViewBindings.findChildViewById(view, id);
                if (clUserStatus == null) {
                    break missingId;
                }
                id = R.id.profile_cv_changePassword;
                CardView cvChangePassword = ViewBindings.findChildViewById(view, id);
                if (cvChangePassword == null) {
                    break missingId;
                }
                id = R.id.profile_cv_currentPackages;
                CardView cvCurrentPackages = ViewBindings.findChildViewById(view, id);
                if (cvCurrentPackages == null) {
                    break missingId;
                }
                id = R.id.profile_cv_editProfile;
                CardView cvEditProfile = ViewBindings.findChildViewById(view, id);
                if (cvEditProfile == null) {
                    break missingId;
                }
                id = R.id.profile_cv_editWallet;
                CardView cvEditWallet = ViewBindings.findChildViewById(view, id);
                if (cvEditWallet == null) {
                    break missingId;
                }
                id = R.id.profile_cv_help;
                CardView cvHelp = ViewBindings.findChildViewById(view, id);
                if (cvHelp == null) {
                    break missingId;
                }
                id = R.id.profile_cv_logout;
                CardView cvLogout = ViewBindings.findChildViewById(view, id);
                if (cvLogout == null) {
                    break missingId;
                }
                id = R.id.profile_cv_reference;
                CardView cvReference = ViewBindings.findChildViewById(view, id);
                if (cvReference == null) {
                    break missingId;
                }
                id = R.id.profile_cv_tickets;
                CardView cvTickets = ViewBindings.findChildViewById(view, id);
                if (cvTickets == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_boughtDoge;
                TextView lblBoughtDoge = ViewBindings.findChildViewById(view, id);
                if (lblBoughtDoge == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_boughtDogeTitle;
                TextView lblBoughtDogeTitle = ViewBindings.findChildViewById(view, id);
                if (lblBoughtDogeTitle == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_changePassword;
                TextView lblChangePassword = ViewBindings.findChildViewById(view, id);
                if (lblChangePassword == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_confirmEmail;
                TextView lblConfirmEmail = ViewBindings.findChildViewById(view, id);
                if (lblConfirmEmail == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_currentDoge;
                TextView lblCurrentDoge = ViewBindings.findChildViewById(view, id);
                if (lblCurrentDoge == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_currentDogeTitle;
                TextView lblCurrentDogeTitle = ViewBindings.findChildViewById(view, id);
                if (lblCurrentDogeTitle == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_editWallet;
                TextView lblEditWallet = ViewBindings.findChildViewById(view, id);
                if (lblEditWallet == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_email;
                TextView lblEmail = ViewBindings.findChildViewById(view, id);
                if (lblEmail == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_logout;
                TextView lblLogout = ViewBindings.findChildViewById(view, id);
                if (lblLogout == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_myPackages;
                TextView lblMyPackages = ViewBindings.findChildViewById(view, id);
                if (lblMyPackages == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_nameSurname;
                TextView lblNameSurname = ViewBindings.findChildViewById(view, id);
                if (lblNameSurname == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_tickets;
                TextView lblTickets = ViewBindings.findChildViewById(view, id);
                if (lblTickets == null) {
                    break missingId;
                }
                id = R.id.profile_lbl_userStatus;
                TextView lblUserStatus = ViewBindings.findChildViewById(view, id);
                if (lblUserStatus == null) {
                    break missingId;
                }
                // The inflated root must be a LinearLayout. The arguments are positional, so their
                // order has to match the ProfileBinding constructor exactly.
                binding = new ProfileBinding((LinearLayout) view, toolbar, clChangePassword,
                        clCurrentPackages, clEditWallet, clHelp, clLogout,
                        clReference, clTickets, clUserStatus, cvChangePassword, cvCurrentPackages,
                        cvEditProfile, cvEditWallet, cvHelp, cvLogout, cvReference,
                        cvTickets, lblBoughtDoge, lblBoughtDogeTitle, lblChangePassword, lblConfirmEmail,
                        lblCurrentDoge, lblCurrentDogeTitle, lblEditWallet, lblEmail, lblLogout,
                        lblMyPackages, lblNameSurname, lblTickets, lblUserStatus);
                // The new binding is kept in the field so the other methods can use it, and its
                // root becomes the fragment's view.
                return binding.getRoot();
            }
            // This throw carries the name of the first missing top-level view. A missing toolbar
            // child is reported earlier, by its own message.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        // Reached only when binding was already non-null. The previously inflated root is
        // returned, not a freshly inflated view.
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the field releases the destroyed view hierarchy and makes the next onCreateView
        // inflate and bind again.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A register date greater than zero counts as a usable user, and anything else is sent to
        // login. This runs outside any try, so a null user from Users.getUser() throws here.
        if (Users.getUser().getRegister_date() > 0) {
            try {
                // bindClickListeners already catches its own exceptions, so this outer catch only
                // sees what escapes that method.
                bindClickListeners();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Navigates with an empty Bundle and no navigation options, using the profile-to-login
            // action.
            Navigation.findNavController(binding.getRoot()).navigate(R.id.action_navigation_profile_to_navigation_login, new Bundle(), null);
        }
    }
}
