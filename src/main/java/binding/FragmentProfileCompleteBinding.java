package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_profile_complete: the toolbar, the ok button and six inputs (gender and
 * country are picked from a dialog), each under the names its callers use. The colour bars and the
 * input layouts are not kept.
 */
public final class FragmentProfileCompleteBinding {
    public final ConstraintLayout root;
    public final ToolbarLineBinding toolbar;
    public final ToolbarLineBinding toolbarLine;
    public final MaterialButton okButton;
    public final MaterialButton saveButton;
    public final MaterialButton submitButton;
    public final TextInputEditText username;
    public final TextInputEditText usernameInput;
    public final TextInputEditText name;
    public final TextInputEditText nameInput;
    public final TextInputEditText surname;
    public final TextInputEditText surnameInput;
    public final TextInputEditText phone;
    public final TextInputEditText phoneInput;
    public final TextInputEditText phoneText;
    public final TextInputEditText gender;
    public final TextInputEditText genderInput;
    public final TextInputEditText genderText;
    public final TextInputEditText country;
    public final TextInputEditText countryInput;
    public final TextInputEditText countryText;

    public FragmentProfileCompleteBinding(ConstraintLayout root, ToolbarLineBinding toolbar, MaterialButton okButton,
            TextView countryBottomColor, TextView countryLeftColor, TextView genderBottomColor, TextView genderLeftColor,
            TextView nameBottomColor, TextView nameLeftColor, TextView phoneBottomColor, TextView phoneLeftColor,
            TextView surnameBottomColor, TextView surnameLeftColor, TextView usernameBottomColor,
            TextView usernameLeftColor, TextInputEditText country, TextInputLayout countryLayout, TextInputEditText gender,
            TextInputLayout genderLayout, TextInputEditText name, TextInputEditText phone, TextInputLayout phoneLayout,
            TextInputEditText surname, TextInputEditText username) {
        this.root = root;
        this.toolbar = toolbar;
        this.toolbarLine = toolbar;
        this.okButton = okButton;
        this.saveButton = okButton;
        this.submitButton = okButton;
        this.username = username;
        this.usernameInput = username;
        this.name = name;
        this.nameInput = name;
        this.surname = surname;
        this.surnameInput = surname;
        this.phone = phone;
        this.phoneInput = phone;
        this.phoneText = phone;
        this.gender = gender;
        this.genderInput = gender;
        this.genderText = gender;
        this.country = country;
        this.countryInput = country;
        this.countryText = country;
    }

    public View getRoot() {
        return root;
    }
}
