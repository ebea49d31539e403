/*
 * Keeps a root and two labels from a card layout; the card is passed in but not stored.
 */
package binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelPairBinding {
    public final ConstraintLayout root;
    public final TextView createdLabel;
    public final TextView messageLabel;

    public LabelPairBinding(ConstraintLayout root, CardView card, TextView createdLabel, TextView messageLabel, int offset) {

        // Both paths store the same three views, so offset, whether 1 or not, gives the same
        // fields.
        if (offset != 1) {
            this.root = root;
            this.createdLabel = createdLabel;
            this.messageLabel = messageLabel;
            return;
        }
        this.root = root;
        this.createdLabel = createdLabel;
        this.messageLabel = messageLabel;
    }

    
}
