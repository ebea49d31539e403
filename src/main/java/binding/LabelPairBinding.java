package binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelPairBinding {
    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;
    /** The same label as firstLabel. */
    public final TextView createdLabel;
    /** The same label as secondLabel. */
    public final TextView messageLabel;

    public LabelPairBinding(ConstraintLayout root, CardView buttonRootCard, TextView buyDateCard, TextView buyButton, int offset) {
        this.createdLabel = buyDateCard;
        this.messageLabel = buyButton;

        // Both branches store the same three values, so offset never changes the result.
        if (offset != 1) {
            this.root = root;
            this.firstLabel = buyDateCard;
            this.secondLabel = buyButton;
            return;
        }
        this.root = root;
        this.firstLabel = buyDateCard;
        this.secondLabel = buyButton;
    }

    
}
