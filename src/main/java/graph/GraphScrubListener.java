/*
 * Scrub listener for a SparkView price graph that rewrites the screen's price label during a scrub
 * and then restores it. It keeps the label's earlier text in priceText between calls. That text is
 * saved on the first value of a scrub and restored when the graph reports null at its end. The
 * label comes from a HomeFragment binding, or otherwise from a CurrentDetailsFragment binding.
 */
package graph;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CurrentDetailsFragment;
import com.meldero.earndoge.view.HomeFragment;
import com.robinhood.spark.SparkView;

import formatting.Formatter;

/**
 * While the user scrubs a price graph, the screen's price label shows the price under the finger;
 * when the scrub ends (a null value) the label gets back the text it had before.
 */
public final class GraphScrubListener implements SparkView.OnScrubListener {
    /**
     * The screen whose binding holds the price label. It is chosen again on every callback.
     */
    public final Fragment fragment;
    /**
     * The label's text from before the running scrub; null while no scrub runs.
     */
    public CharSequence priceText;

    public GraphScrubListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrubbed(Object value) {
        // Any fragment that is not a HomeFragment is cast to CurrentDetailsFragment, so another
        // type throws ClassCastException here.
        TextView priceLabel = fragment instanceof HomeFragment
                ? ((HomeFragment) fragment).binding.homeTopCvLblDogePrice
                : ((CurrentDetailsFragment) fragment).binding.price;
        // Null marks the end of a scrub. The text is restored only if one was saved, so a stray
        // null leaves the label alone.
        if (value == null) {
            if (priceText != null) {
                priceLabel.setText(priceText);
                priceText = null;
            }
            return;
        }
        // The text is saved only on the first value of a scrub. Later values would otherwise save
        // the scrubbed price and restore it at the end.
        if (priceText == null) {
            priceText = priceLabel.getText();
        }
        // Value 0.08234567 becomes the dollar string resource followed by "0.0823", because
        // formatPrice keeps at most four decimals and drops the trailing 4s.
        priceLabel.setText(fragment.getString(R.string.dollar) + Formatter.formatPrice(((Number) value).doubleValue()));
    }
}
