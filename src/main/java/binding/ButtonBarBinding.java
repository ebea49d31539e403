package binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_payment_option_doge: the root, the toolbar and the BEP20, doge and payment
 * notification buttons; the titles, descriptions and bottom lines are not kept. Every field is
 * final and set once.
 */
public final class ButtonBarBinding {
    public final LinearLayout root;
    public final MaterialButton bep20Button;
    public final MaterialButton dogeButton;
    public final MaterialButton paymentNotificationButton;
    public final ToolbarFrameBinding toolbarBinding;

    /**
     * Argument order is the root, then the toolbar frame, then the BEP20, doge and payment
     * notification buttons, then the labels.
     */
    public ButtonBarBinding(LinearLayout root, ToolbarFrameBinding toolbarBinding, MaterialButton bep20Button, MaterialButton dogeButton, MaterialButton paymentNotificationButton, TextView dogeWalletAddressBottomLine, TextView dogeWalletAddressTitle, TextView howBottomLine, TextView howDesc, TextView howTitle, TextView paymentNotificationBottomLine, TextView paymentNotificationTitle, TextView warningBottomLine, TextView warningDesc, TextView warningTitle) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.bep20Button = bep20Button;
        this.dogeButton = dogeButton;
        this.paymentNotificationButton = paymentNotificationButton;
    }
}
