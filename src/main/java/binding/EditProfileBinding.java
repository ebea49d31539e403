/*
 * Holds the views of the profile-edit screen: seven text inputs, the save button and the nested
 * toolbar binding. The constructor stores the inputs and drops the seven TextInputLayouts that
 * wrap them, so errors or hints on those wrappers cannot be set through this binding.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_edit_profile: the save button, seven inputs (gender and country are picked
 * from a dialog) and the toolbar.
 */
public final class EditProfileBinding {
    public final ConstraintLayout root;
    public final MaterialButton saveButton;
    public final TextInputEditText usernameText;
    public final TextInputEditText emailText;
    public final TextInputEditText nameText;
    public final TextInputEditText surnameText;
    public final TextInputEditText phoneText;
    public final TextInputEditText genderText;
    public final TextInputEditText countryText;
    public final ToolbarProgressBinding toolbarBinding;

    /**
     * Parameters are grouped by type and listed alphabetically within each group (country, email,
     * gender and so on), unlike the field order; a call site must follow the parameter order.
     */
    public EditProfileBinding(ConstraintLayout root, MaterialButton saveButton, TextInputLayout countryLayout,
            TextInputLayout emailLayout, TextInputLayout genderLayout, TextInputLayout nameLayout, TextInputLayout phoneLayout,
            TextInputLayout surnameLayout, TextInputLayout usernameLayout, TextInputEditText countryText,
            TextInputEditText emailText, TextInputEditText genderText, TextInputEditText nameText, TextInputEditText phoneText,
            TextInputEditText surnameText, TextInputEditText usernameText, ToolbarProgressBinding toolbarBinding) {
        this.root = root;
        this.saveButton = saveButton;
        // Each input is assigned by name, so the two differing orders never mix fields up.
        this.usernameText = usernameText;
        this.emailText = emailText;
        this.nameText = nameText;
        this.surnameText = surnameText;
        this.phoneText = phoneText;
        this.genderText = genderText;
        this.countryText = countryText;
        this.toolbarBinding = toolbarBinding;
    }
}
