/*
 * Keeps the profile screen's views in public final fields so the screen's code can fill in the
 * user's figures and attach handlers to the rows and cards. The constructor only copies the views
 * it is given, by position. It performs no lookup and no null check, so a caller that passes views
 * in the wrong order ends up with fields pointing at the wrong widgets. getRoot returns the outer
 * LinearLayout.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of fragment_profile: the toolbar, the user's status, name, e-mail and balance, and the
 * cards and rows that lead to the other profile screens.
 */
public final class ProfileBinding {
    /**
     * The outer layout. It is named rootView here, where other bindings use root.
     */
    public final LinearLayout rootView;
    /**
     * The shared toolbar binding type, which also serves the home and tools toolbars.
     */
    public final ToolbarBinding toolbar;

    /**
     * ConstraintLayout rows, one per profile action. They are kept apart from the CardView fields
     * that wrap some of them.
     */
    public final ConstraintLayout clChangePassword;
    public final ConstraintLayout clCurrentPackages;
    public final ConstraintLayout clEditWallet;
    public final ConstraintLayout clHelp;
    public final ConstraintLayout clLogout;
    public final ConstraintLayout clReference;
    public final ConstraintLayout clTickets;

    /** The user status card (profile_cl_userStatus). */
    public final CardView cvUserStatus;
    public final CardView cvChangePassword;
    public final CardView cvEditProfile;
    public final CardView cvEditWallet;
    public final CardView cvHelp;
    public final CardView cvLogout;
    /**
     * Label for the bought amount. Its title label is handed to the constructor but is not stored
     * in a field.
     */
    public final TextView lblBoughtDoge;

    /**
     * Label used to ask the user to confirm the e-mail address.
     */
    public final TextView lblConfirmEmail;
    public final TextView lblCurrentDoge;
    public final TextView lblEmail;
    public final TextView lblNameSurname;
    public final TextView lblTickets;
    public final TextView lblUserStatus;

    /**
     * Many parameters share a type (ConstraintLayout, CardView, TextView), so a swapped argument
     * compiles and binds the wrong view without any error.
     */
    public ProfileBinding(LinearLayout root, ToolbarBinding toolbar, ConstraintLayout clChangePassword,
            ConstraintLayout clCurrentPackages, ConstraintLayout clEditWallet, ConstraintLayout clHelp,
            ConstraintLayout clLogout, ConstraintLayout clReference, ConstraintLayout clTickets, CardView clUserStatus,
            CardView cvChangePassword, CardView cvCurrentPackages, CardView cvEditProfile, CardView cvEditWallet,
            CardView cvHelp, CardView cvLogout, CardView cvReference, CardView cvTickets, TextView lblBoughtDoge,
            TextView lblBoughtDogeTitle, TextView lblChangePassword, TextView lblConfirmEmail, TextView lblCurrentDoge,
            TextView lblCurrentDogeTitle, TextView lblEditWallet, TextView lblEmail, TextView lblLogout,
            TextView lblMyPackages, TextView lblNameSurname, TextView lblTickets, TextView lblUserStatus) {
        this.rootView = root;
        this.toolbar = toolbar;
        this.clChangePassword = clChangePassword;
        this.clCurrentPackages = clCurrentPackages;
        this.clEditWallet = clEditWallet;
        this.clHelp = clHelp;
        this.clLogout = clLogout;
        this.clReference = clReference;
        this.clTickets = clTickets;
        // The card argument named clUserStatus is stored in cvUserStatus. The ids and the field
        // names follow different prefixes.
        this.cvUserStatus = clUserStatus;
        this.cvChangePassword = cvChangePassword;
        this.cvEditProfile = cvEditProfile;
        this.cvEditWallet = cvEditWallet;
        this.cvHelp = cvHelp;
        this.cvLogout = cvLogout;
        this.lblBoughtDoge = lblBoughtDoge;
        this.lblConfirmEmail = lblConfirmEmail;
        this.lblCurrentDoge = lblCurrentDoge;
        this.lblEmail = lblEmail;
        this.lblNameSurname = lblNameSurname;
        this.lblTickets = lblTickets;
        this.lblUserStatus = lblUserStatus;
    }

    /**
     * Returns the outer LinearLayout as a View.
     */
    public View getRoot() {
        return rootView;
    }
}
