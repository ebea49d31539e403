/*
 * Holds the views the coin-details screen writes: the icon, a spark graph, twenty-four text fields
 * of price and market figures, two inner layouts and the nested toolbar binding. The constructor
 * takes every view of the layout, fifty-seven in all, and keeps only these. It drops the card, the
 * graph's container, the scroll view, the watermark, nineteen numbered LinearLayouts and four
 * numbered TextViews. Because most parameters share the type TextView or LinearLayout, the
 * compiler cannot catch two swapped arguments, so a call must match the parameter order exactly.
 */
package binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.robinhood.spark.SparkView;

/**
 * Binding of fragment_current_details: a coin's icon, price graph and market figures, and the
 * toolbar. The layouts and labels the screen never changes are not kept.
 */
public final class FragmentCurrentDetailsBinding {
    public final ConstraintLayout root;
    public final SparkView graph;
    public final ImageView icon;
    public final TextView athDate;
    public final TextView athPrice;
    public final TextView atlDate;
    public final TextView atlPrice;
    public final TextView circulatingSupply;
    public final TextView coin;
    public final TextView fullyDilutedValuation;
    public final TextView high24h;
    public final TextView low24h;
    public final TextView marketCapChange24h;
    public final TextView marketCapPrice;
    public final TextView marketCapRank;
    /**
     * Percentage changes over eight periods from one hour to two hundred days and one year; the
     * fields are sorted alphabetically, not by period, so 14d comes before 1d.
     */
    public final TextView percent14d;
    public final TextView percent1d;
    public final TextView percent1h;
    public final TextView percent1y;
    public final TextView percent200d;
    public final TextView percent24h;
    public final TextView percent30d;
    public final TextView percent7d;
    public final TextView price;
    public final TextView priceChange24h;
    public final TextView totalSupply;
    public final TextView totalVolume;
    /**
     * detailsLayout and topLayout are the only containers kept besides root.
     */
    public final ConstraintLayout detailsLayout;
    public final ConstraintLayout topLayout;
    public final ToolbarLineBinding toolbarBinding;

    public FragmentCurrentDetailsBinding(ConstraintLayout root, CardView cardView, SparkView graph,
            LinearLayout graphLinearLayout, ImageView icon, TextView athDate, TextView athPrice, TextView atlDate,
            TextView atlPrice, TextView circulatingSupply,
            TextView coin, TextView fullyDilutedValuation, TextView high24h, TextView low24h,
            TextView marketCapChange24h, TextView marketCapPrice, TextView marketCapRank, TextView percent14d,
            TextView percent1d, TextView percent1h, TextView percent1y, TextView percent200d, TextView percent24h,
            TextView percent30d, TextView percent7d, TextView price, TextView priceChange24h, TextView totalSupply,
            TextView totalVolume, ConstraintLayout detailsLayout, ConstraintLayout topLayout, TextView watermark,
            ScrollView scrollView, ToolbarLineBinding toolbarBinding, LinearLayout linearLayout33,
            LinearLayout linearLayout34, LinearLayout linearLayout35, LinearLayout linearLayout36,
            LinearLayout linearLayout37, LinearLayout linearLayout38, LinearLayout linearLayout39,
            LinearLayout linearLayout40, LinearLayout linearLayout41, LinearLayout linearLayout42,
            LinearLayout linearLayout43, LinearLayout linearLayout44, LinearLayout linearLayout45,
            LinearLayout linearLayout46, LinearLayout linearLayout47, LinearLayout linearLayout48,
            LinearLayout linearLayout49, LinearLayout linearLayout50, LinearLayout linearLayout51, TextView textView23,
            TextView textView24, TextView textView25, TextView textView26) {
        // Thirty of the fifty-seven arguments are stored, each by name; adding a view means a new
        // parameter, a field and an assignment here.
        this.root = root;
        this.graph = graph;
        this.icon = icon;
        this.athDate = athDate;
        this.athPrice = athPrice;
        this.atlDate = atlDate;
        this.atlPrice = atlPrice;
        this.circulatingSupply = circulatingSupply;
        this.coin = coin;
        this.fullyDilutedValuation = fullyDilutedValuation;
        this.high24h = high24h;
        this.low24h = low24h;
        this.marketCapChange24h = marketCapChange24h;
        this.marketCapPrice = marketCapPrice;
        this.marketCapRank = marketCapRank;
        this.percent14d = percent14d;
        this.percent1d = percent1d;
        this.percent1h = percent1h;
        this.percent1y = percent1y;
        this.percent200d = percent200d;
        this.percent24h = percent24h;
        this.percent30d = percent30d;
        this.percent7d = percent7d;
        this.price = price;
        this.priceChange24h = priceChange24h;
        this.totalSupply = totalSupply;
        this.totalVolume = totalVolume;
        this.detailsLayout = detailsLayout;
        this.topLayout = topLayout;
        this.toolbarBinding = toolbarBinding;
    }

    /**
     * Returns root widened to View.
     */
    public View getRoot() {
        return root;
    }
}
