/*
 * Keeps the register screen's views in final fields that the constructor sets once. The
 * constructor takes nineteen views and stores eight of them. It looks nothing up, so whoever
 * builds it must pass existing views in the exact parameter order.
 */
package binding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding of fragment_register: the toolbar, the register button, the back label and four inputs:
 * e-mail, reference code, password and password again. The colour bars and the input layouts are
 * not kept.
 */
public final class FormBinding {
    public final ConstraintLayout root;
    public final MaterialButton registerButton;
    public final TextView backLabel;
    public final TextInputEditText emailInput;
    public final TextInputEditText referenceCodeInput;
    public final TextInputEditText passwordInput;
    /**
     * A ToolbarLineBinding, which keeps the included toolbar's progress bar, title, toolbar and
     * divider.
     */
    public final ToolbarLineBinding toolbarLine;
    public final TextInputEditText confirmPasswordInput;

    /**
     * The four inputs arrive in the order confirm password, e-mail, password, reference code, each
     * beside its layout, and the fields list them differently; all four share one type, so a
     * swapped argument still compiles.
     */
    public FormBinding(ConstraintLayout rootView, ToolbarLineBinding toolbarLine, MaterialButton registerButton, TextView backLabel, TextView confirmPasswordBottomColor, TextView confirmPasswordLeftColor, TextView emailBottomColor, TextView emailLeftColor, TextView passwordBottomColor, TextView passwordLeftColor, TextView referenceCodeBottomColor, TextView referenceCodeLeftColor, TextInputEditText confirmPasswordInput, TextInputLayout confirmPasswordLayout, TextInputEditText emailInput, TextInputEditText passwordInput, TextInputLayout passwordLayout, TextInputEditText referenceCodeInput, TextInputLayout referenceCodeLayout) {
        this.root = rootView;
        this.toolbarLine = toolbarLine;
        this.registerButton = registerButton;
        this.backLabel = backLabel;
        this.confirmPasswordInput = confirmPasswordInput;
        this.emailInput = emailInput;
        this.passwordInput = passwordInput;
        this.referenceCodeInput = referenceCodeInput;
    }
}
