package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for a form with a toolbar line, a submit button, a title and four text inputs: name,
 * email, phone and password.
 */
public final class FormBinding {
    public final ConstraintLayout root;
    public final MaterialButton submitButton;
    public final TextView titleLabel;
    public final TextInputEditText emailInput;
    public final TextInputEditText passwordInput;
    public final TextInputEditText phoneInput;
    public final ToolbarLineBinding toolbarLine;
    public final TextInputEditText nameInput;
    /** The register button, under the names the register screen uses. */
    public final MaterialButton registerButton;
    public final MaterialButton registerBtnRegister;
    /** The back label, the same view as titleLabel. */
    public final TextView registerLblBack;
    /** The same toolbar as toolbarLine. */
    public final ToolbarLineBinding progressLayout;
    /** The same input as nameInput. */
    public final TextInputEditText confirmPasswordInput;
    public final TextInputEditText referenceCodeInput;

    public FormBinding(ConstraintLayout rootView, ToolbarLineBinding toolbarLine, MaterialButton submitButton, TextView confirmBtn, TextView registerButton, TextView orRegisterText, TextView registerBtn, TextView twitterBtn, TextView orRegisterText2, TextView goBackBtn, TextView loginBtn, TextView btnUpdate, TextInputEditText nameInput, TextInputLayout guidLayout, TextInputEditText emailInput, TextInputEditText phoneInput, TextInputLayout totalInvestmentInput, TextInputEditText passwordInput, TextInputLayout ipInput) {
        this.root = rootView;
        this.toolbarLine = toolbarLine;
        this.submitButton = submitButton;
        // titleLabel is filled from the fourth argument, named confirmBtn, not from a parameter
        // called titleLabel.
        this.titleLabel = confirmBtn;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.phoneInput = phoneInput;
        // The register screen passes confirm password, mail, password and reference code as the
        // 13th, 15th, 16th and 18th arguments, so the password is phoneInput.
        this.passwordInput = phoneInput;
        this.registerButton = submitButton;
        this.registerBtnRegister = submitButton;
        this.registerLblBack = confirmBtn;
        this.progressLayout = toolbarLine;
        this.confirmPasswordInput = nameInput;
        this.referenceCodeInput = passwordInput;
    }
}
