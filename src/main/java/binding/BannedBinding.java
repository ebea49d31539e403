/*
 * Holds the views of three screens in one binding class: the fragment_banned layout, the login
 * form and the ticket-details page. Each constructor takes the views of one layout, stores the
 * ones it keeps, and explicitly nulls every field of the other two, as Java requires because all
 * fields are final. Callers must know which constructor built an instance before reading a field.
 * getRoot exposes whichever root was passed.
 */
package binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding shared by three layouts: fragment_banned, fragment_login and fragment_ticket_details.
 * The constructor used tells which one; the fields of the other layouts stay null.
 */
public final class BannedBinding {
    /**
     * Holds a LinearLayout for fragment_banned and a ConstraintLayout for the other two layouts.
     */
    public final View root;

    // fragment_banned
    public final MaterialButton logoutButton;
    /**
     * Reading any of these on a login or ticket-details instance yields null.
     */
    public final TextView descriptionText;
    public final TextView endText;
    public final TextView reasonText;
    public final TextView startText;

    // fragment_login
    public final ToolbarLineBinding toolbarLogin;
    /**
     * Login-form views; null unless the fragment_login constructor was used.
     */
    public final MaterialButton loginButton;
    public final CheckBox rememberCheckBox;
    public final TextView backLabel;
    public final TextView registerLabel;
    public final TextView forgotPasswordLabel;
    /**
     * Text inputs for mail and password; the password's TextInputLayout is passed in but not kept.
     */
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;

    // fragment_ticket_details
    public final ToolbarFrameBinding toolbarFrame;
    /**
     * Ticket-details views; null for the other two constructors.
     */
    public final ImageButton sendButton;
    public final TextView title;
    public final TextView userMail;
    public final TextView created;
    public final TextView status;
    public final RecyclerView recyclerView;
    /**
     * A plain EditText for the new comment, unlike the TextInputEditText inputs of the login form.
     */
    public final EditText commentInput;

    /**
     * fragment_banned: the logout button and the four labels with their colour bars. Only the
     * labels themselves are kept.
     */
    public BannedBinding(LinearLayout root, MaterialButton logoutButton, TextView descriptionLabel, TextView descriptionBottomColor,
            TextView descriptionLeftColor, TextView endLabel, TextView endBottomColor, TextView endLeftColor,
            TextView reasonLabel, TextView reasonBottomColor, TextView reasonLeftColor, TextView startLabel,
            TextView startBottomColor, TextView startLeftColor) {
        // Only this constructor takes a LinearLayout root, which is how Java tells it apart from
        // the two ConstraintLayout overloads.
        this.root = root;
        this.logoutButton = logoutButton;
        this.descriptionText = descriptionLabel;
        this.endText = endLabel;
        this.reasonText = reasonLabel;
        this.startText = startLabel;
        // Every final field must be assigned exactly once in each constructor, so the fields of
        // the other two layouts are set to null here rather than left out.
        this.toolbarLogin = null;
        this.loginButton = null;
        this.rememberCheckBox = null;
        this.backLabel = null;
        this.registerLabel = null;
        this.forgotPasswordLabel = null;
        this.emailInput = null;
        this.passwordInput = null;
        this.toolbarFrame = null;
        this.sendButton = null;
        this.title = null;
        this.userMail = null;
        this.created = null;
        this.status = null;
        this.recyclerView = null;
        this.commentInput = null;
    }

    /**
     * fragment_login: toolbar, login button, remember-me box, the back, forgot-password and
     * register labels, and the two inputs.
     */
    public BannedBinding(ConstraintLayout root, ToolbarLineBinding toolbar, MaterialButton loginButton, CheckBox rememberMeBox,
            TextView backLabel, TextView emailBottomColor, TextView emailLeftColor, TextView forgotPasswordLabel,
            TextView passwordBottomColor, TextView passwordLeftColor, TextView registerLabel, TextInputEditText mailText,
            TextInputEditText passwordText, TextInputLayout passwordLayout) {
        // The mail and password colour bars and the TextInputLayout are accepted but not stored;
        // only the inputs and labels assigned below stay reachable.
        this.root = root;
        this.toolbarLogin = toolbar;
        this.loginButton = loginButton;
        this.rememberCheckBox = rememberMeBox;
        this.backLabel = backLabel;
        this.registerLabel = registerLabel;
        this.forgotPasswordLabel = forgotPasswordLabel;
        this.emailInput = mailText;
        this.passwordInput = passwordText;
        this.logoutButton = null;
        this.descriptionText = null;
        this.endText = null;
        this.reasonText = null;
        this.startText = null;
        this.toolbarFrame = null;
        this.sendButton = null;
        this.title = null;
        this.userMail = null;
        this.created = null;
        this.status = null;
        this.recyclerView = null;
        this.commentInput = null;
    }

    /**
     * fragment_ticket_details: toolbar, send button, the ticket's labels, the comment list and
     * the comment input.
     */
    public BannedBinding(ConstraintLayout root, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout4,
            ToolbarFrameBinding toolbarFrame, LinearLayout linearLayout10, ImageButton sendButton, TextView created,
            TextView status, TextView title, TextView userMail, RecyclerView recyclerView, EditText commentInput,
            View view5, View view8) {
        // The two nested ConstraintLayouts, linearLayout10, view5 and view8 are accepted but not
        // stored, so they cannot be reached through this binding.
        this.root = root;
        this.toolbarFrame = toolbarFrame;
        this.sendButton = sendButton;
        this.title = title;
        this.userMail = userMail;
        this.created = created;
        this.status = status;
        this.recyclerView = recyclerView;
        this.commentInput = commentInput;
        this.logoutButton = null;
        this.descriptionText = null;
        this.endText = null;
        this.reasonText = null;
        this.startText = null;
        this.toolbarLogin = null;
        this.loginButton = null;
        this.rememberCheckBox = null;
        this.backLabel = null;
        this.registerLabel = null;
        this.forgotPasswordLabel = null;
        this.emailInput = null;
        this.passwordInput = null;
    }

    /**
     * Returns the root as a plain View; its concrete type depends on the constructor, as noted on
     * the field.
     */
    public View getRoot() {
        return root;
    }
}
