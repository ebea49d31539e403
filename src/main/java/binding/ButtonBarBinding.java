package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Groups a LinearLayout container, its ToolbarFrameBinding and three MaterialButtons. Every field
 * is final and set once.
 */
public final class ButtonBarBinding {
    public final LinearLayout container;
    /** The same view as container. */
    public final LinearLayout root;
    public final MaterialButton firstButton;
    public final MaterialButton secondButton;
    public final MaterialButton thirdButton;
    public final ToolbarFrameBinding toolbarBinding;

    /**
     * Argument order is the container, then the toolbar frame, then the first, second and third
     * buttons.
     */
    public ButtonBarBinding(LinearLayout container, ToolbarFrameBinding toolbarBinding, MaterialButton firstButton, MaterialButton secondButton, MaterialButton thirdButton, TextView uiText, TextView totalInvestmentText, TextView _profitDollarText, TextView loginText, TextView totalDepositText, TextView theInformationYouEnterTextView, TextView ipAddressText, TextView welcomeTitleText, TextView rateTheAppTitleText, TextView emailText) {
        this.container = container;
        this.root = container;
        this.toolbarBinding = toolbarBinding;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
    }
}
