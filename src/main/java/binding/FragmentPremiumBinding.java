/*
 * Holds the premium screen's views that are read or filled: the buy button, the benefits and price
 * descriptions and the toolbar binding.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of fragment_premium: the toolbar, the buy button and the benefit and price texts. The
 * titles and their bottom lines are not kept.
 */
public final class FragmentPremiumBinding {
    public final LinearLayout root;
    public final ToolbarFrameBinding toolbarBinding;
    public final MaterialButton buyButton;
    public final TextView benefitsDesc;
    public final TextView priceDesc;

    /**
     * The titles and bottom lines are interleaved alphabetically with the kept descriptions, so
     * priceDesc is the ninth argument; a call site must follow this order, since all of them are
     * TextViews.
     */
    public FragmentPremiumBinding(LinearLayout root, ToolbarFrameBinding toolbarBinding, MaterialButton buyButton,
            TextView benefitsDesc, TextView benefitsTitle, TextView benefitsTitleBottomLine, TextView buyTitle,
            TextView buyTitleBottomLine, TextView priceDesc, TextView priceTitle, TextView priceTitleBottomLine) {
        this.root = root;
        this.toolbarBinding = toolbarBinding;
        this.buyButton = buyButton;
        this.benefitsDesc = benefitsDesc;
        this.priceDesc = priceDesc;
    }

    /**
     * Returns root widened to View.
     */
    public View getRoot() {
        return root;
    }
}
