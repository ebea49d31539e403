/*
 * Holds the profile-completion screen's views: the toolbar, the ok button and six text inputs,
 * with no email input, unlike the profile-edit binding. The constructor takes twelve colour-bar
 * TextViews and three input layouts but keeps none of them, so those views are not reachable
 * through this binding's fields.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_profile_complete: the toolbar, the ok button and six inputs (gender and
 * country are picked from a dialog). The colour bars and the input layouts are not kept.
 */
public final class FragmentProfileCompleteBinding {
    public final ConstraintLayout root;
    public final ToolbarLineBinding toolbar;
    public final MaterialButton okButton;
    public final TextInputEditText username;
    public final TextInputEditText name;
    public final TextInputEditText surname;
    public final TextInputEditText phone;
    public final TextInputEditText gender;
    public final TextInputEditText country;

    /**
     * Only the country, gender and phone inputs come with a layout parameter, while name, surname
     * and username are passed bare; within each group the parameters run alphabetically.
     */
    public FragmentProfileCompleteBinding(ConstraintLayout root, ToolbarLineBinding toolbar, MaterialButton okButton,
            TextView countryBottomColor, TextView countryLeftColor, TextView genderBottomColor, TextView genderLeftColor,
            TextView nameBottomColor, TextView nameLeftColor, TextView phoneBottomColor, TextView phoneLeftColor,
            TextView surnameBottomColor, TextView surnameLeftColor, TextView usernameBottomColor,
            TextView usernameLeftColor, TextInputEditText country, TextInputLayout countryLayout, TextInputEditText gender,
            TextInputLayout genderLayout, TextInputEditText name, TextInputEditText phone, TextInputLayout phoneLayout,
            TextInputEditText surname, TextInputEditText username) {
        this.root = root;
        this.toolbar = toolbar;
        this.okButton = okButton;
        this.username = username;
        this.name = name;
        this.surname = surname;
        this.phone = phone;
        this.gender = gender;
        this.country = country;
    }

    /**
     * Returns root widened to View.
     */
    public View getRoot() {
        return root;
    }
}
