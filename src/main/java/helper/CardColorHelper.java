/*
 * Sets a card's background to a colour resource resolved through the given context's theme.
 */
package helper;

import android.content.Context;
import android.content.res.Resources;

import androidx.cardview.widget.CardView;

/**
 * Paints a card's background with a colour resource, resolved in the context's theme.
 */
public final class CardColorHelper {

    private CardColorHelper() {
    }

    public static void setCardColor(Context context, Resources resources, int colorRes, CardView card) {
        // getColor with a Theme is resolved in the context's theme, so a themed or night colour
        // follows that theme.
        card.setCardBackgroundColor(resources.getColor(colorRes, context.getTheme()));
    }
}
