package binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class LabelPairBinding {
    public final ConstraintLayout root;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public LabelPairBinding(ConstraintLayout root, CardView buttonRootCard, TextView buyDateCard, TextView buyButton, int offset) {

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
