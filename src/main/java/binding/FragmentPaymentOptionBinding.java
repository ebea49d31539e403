/*
 * Holds the payment-option screen's root, its toolbar binding and the doge payment button, stored
 * as passed with no lookup or check. There is no getRoot, so callers read root directly.
 */
package binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_payment_option: the toolbar and the doge payment button.
 */
public final class FragmentPaymentOptionBinding {
    public final ConstraintLayout root;
    public final ToolbarFrameBinding toolbarBinding;
    public final MaterialButton dogeButton;

    public FragmentPaymentOptionBinding(ConstraintLayout root, ToolbarFrameBinding toolbarBinding, MaterialButton dogeButton) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.dogeButton = dogeButton;
    }
}
