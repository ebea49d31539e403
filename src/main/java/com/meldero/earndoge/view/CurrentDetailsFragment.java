/*
 * Shows a detail screen for one coin: a seven-day spark graph, price and change labels, market and
 * supply figures, all-time-high and all-time-low labels, and tooltips shown once per tooltip
 * version. onCreateView inflates the layout once and gathers every required child into a
 * FragmentCurrentDetailsBinding, throwing if any child is missing. onViewCreated reads the
 * CoinInformation argument into coinInfo, fills the graph, then starts a fixed chain: applyTheme
 * colours the toolbar and calls setupListeners, which sets the listeners and calls
 * bindCoinDetails, which fills the labels and ends with updateVersionTooltip, which may call
 * showTooltips. Each step catches and prints its own exceptions, so a failure stops the rest of
 * that step and every later step in the chain, while the screen stays open.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.CoinInformation;
import com.meldero.earndoge.model.Packages;
import com.robinhood.spark.SparkView;
import com.skydoves.balloon.Balloon;
import com.skydoves.balloon.BalloonSizeSpec;
import com.skydoves.balloon.BalloonAnimation;
import com.skydoves.balloon.overlay.BalloonOverlayAnimation;

import com.robinhood.spark.animation.LineSparkAnimator;
import navigation.BackClickListener;
import graph.GraphScrubListener;
import helpers.SparkLineAdapter;
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect;
import prefs.VersionChecker;
import binding.FragmentCurrentDetailsBinding;
import binding.ToolbarLineBinding;
import formatting.Formatter;
import androidx.viewbinding.ViewBindings;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import com.skydoves.balloon.ArrowPositionRules;

/**
 * Keeps coinInfo and binding as public fields that every method in the chain reads. binding
 * outlives view recreation, because onCreateView only builds it while it is null.
 */
public class CurrentDetailsFragment extends Fragment {
    /*
    Coin information to show the details on the UI
     */
    public CoinInformation coinInfo;
    /*
    Binding object for accessing UI elements
     */
    public FragmentCurrentDetailsBinding binding;
    /**
     * Integer zero used three ways: for sign tests on double values, where it is promoted to 0.0;
     * as the start index of the date substrings; and as the x and y offsets of the first tooltip.
     */
    public static final int ZERO_VALUE = 0;

    /**
     * Builds the binding by hand. Each required view is looked up by id in turn, and the first one
     * not found breaks out of its labelled block to throw a NullPointerException naming that id's
     * resource. Once binding exists, later calls return the same root and nothing is inflated
     * again.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (binding == null){
            // Inflated with attachToRoot set to false, so the root is not added to container here;
            // the returned view is attached by the fragment machinery.
            View view = inflater.inflate(R.layout.fragment_current_details, container, false);
            // Id of the view looked up last, named in the exception if that view is missing
            int id;
            // Every break missingView, including the ones inside the nested toolbar block, lands
            // after this block at the throw that uses id. id must therefore be assigned before
            // each lookup, so that the message names the view that was actually missing.
            missingView: {
                id = R.id.cardView3;
                CardView cardView = ViewBindings.findChildViewById(view, id);
                if (cardView == null) break missingView;
                id = R.id.coinDetails_graph;
                SparkView graph = ViewBindings.findChildViewById(view, id);
                if (graph == null) break missingView;
                id = R.id.coinDetails_graph_linearLayout;
                LinearLayout graphLinearLayout = ViewBindings.findChildViewById(view, id);
                if (graphLinearLayout == null) break missingView;
                id = R.id.coinDetails_iv_icon;
                ImageView icon = ViewBindings.findChildViewById(view, id);
                if (icon == null) break missingView;
                id = R.id.coinDetails_lbl_athDate;
                TextView athDate = ViewBindings.findChildViewById(view, id);
                if (athDate == null) break missingView;
                id = R.id.coinDetails_lbl_athPrice;
                TextView athPrice = ViewBindings.findChildViewById(view, id);
                if (athPrice == null) break missingView;
                id = R.id.coinDetails_lbl_atlDate;
                TextView atlDate = ViewBindings.findChildViewById(view, id);
                if (atlDate == null) break missingView;
                id = R.id.coinDetails_lbl_atlPrice;
                TextView atlPrice = ViewBindings.findChildViewById(view, id);
                if (atlPrice == null) break missingView;
                id = R.id.coinDetails_lbl_circulatingSupply;
                TextView circulatingSupply = ViewBindings.findChildViewById(view, id);
                if (circulatingSupply == null) break missingView;
                id = R.id.coinDetails_lbl_coin;
                TextView coin = ViewBindings.findChildViewById(view, id);
                if (coin == null) break missingView;
                id = R.id.coinDetails_lbl_fullyDilutedValuation;
                TextView fullyDilutedValuation = ViewBindings.findChildViewById(view, id);
                if (fullyDilutedValuation == null) break missingView;
                id = R.id.coinDetails_lbl_high24h;
                TextView high24h = ViewBindings.findChildViewById(view, id);
                if (high24h == null) break missingView;
                id = R.id.coinDetails_lbl_low24h;
                TextView low24h = ViewBindings.findChildViewById(view, id);
                if (low24h == null) break missingView;
                id = R.id.coinDetails_lbl_marketCapChange24h;
                TextView marketCapChange24h = ViewBindings.findChildViewById(view, id);
                if (marketCapChange24h == null) break missingView;
                id = R.id.coinDetails_lbl_marketCapPrice;
                TextView marketCapPrice = ViewBindings.findChildViewById(view, id);
                if (marketCapPrice == null) break missingView;
                id = R.id.coinDetails_lbl_marketCapRank;
                TextView marketCapRank = ViewBindings.findChildViewById(view, id);
                if (marketCapRank == null) break missingView;
                id = R.id.coinDetails_lbl_percent14d;
                TextView percent14d = ViewBindings.findChildViewById(view, id);
                if (percent14d == null) break missingView;
                id = R.id.coinDetails_lbl_percent1d;
                TextView percent1d = ViewBindings.findChildViewById(view, id);
                if (percent1d == null) break missingView;
                id = R.id.coinDetails_lbl_percent1h;
                TextView percent1h = ViewBindings.findChildViewById(view, id);
                if (percent1h == null) break missingView;
                id = R.id.coinDetails_lbl_percent1y;
                TextView percent1y = ViewBindings.findChildViewById(view, id);
                if (percent1y == null) break missingView;
                id = R.id.coinDetails_lbl_percent200d;
                TextView percent200d = ViewBindings.findChildViewById(view, id);
                if (percent200d == null) break missingView;
                id = R.id.coinDetails_lbl_percent24h;
                TextView percent24h = ViewBindings.findChildViewById(view, id);
                if (percent24h == null) break missingView;
                id = R.id.coinDetails_lbl_percent30d;
                TextView percent30d = ViewBindings.findChildViewById(view, id);
                if (percent30d == null) break missingView;
                id = R.id.coinDetails_lbl_percent7d;
                TextView percent7d = ViewBindings.findChildViewById(view, id);
                if (percent7d == null) break missingView;
                id = R.id.coinDetails_lbl_price;
                TextView price = ViewBindings.findChildViewById(view, id);
                if (price == null) break missingView;
                id = R.id.coinDetails_lbl_priceChange24h;
                TextView priceChange24h = ViewBindings.findChildViewById(view, id);
                if (priceChange24h == null) break missingView;
                id = R.id.coinDetails_lbl_totalSupply;
                TextView totalSupply = ViewBindings.findChildViewById(view, id);
                if (totalSupply == null) break missingView;
                id = R.id.coinDetails_lbl_totalVolume;
                TextView totalVolume = ViewBindings.findChildViewById(view, id);
                if (totalVolume == null) break missingView;
                id = R.id.currentDetails_constraintLayout_details;
                ConstraintLayout detailsLayout = ViewBindings.findChildViewById(view, id);
                if (detailsLayout == null) break missingView;
                id = R.id.currentDetails_constraintLayout_top;
                ConstraintLayout topLayout = ViewBindings.findChildViewById(view, id);
                if (topLayout == null) break missingView;
                id = R.id.currentDetails_lbl_watermark;
                TextView watermark = ViewBindings.findChildViewById(view, id);
                if (watermark == null) break missingView;
                id = R.id.currentDetails_sv;
                ScrollView scrollView = ViewBindings.findChildViewById(view, id);
                if (scrollView == null) break missingView;
                id = R.id.inc_toolbar_currentDetails;
                View toolbarView = ViewBindings.findChildViewById(view, id);
                if (toolbarView == null) break missingView;
                // Id of the toolbar child view looked up last
                int toolbarId;
                // The toolbar's children are searched inside the included toolbar view, not the
                // fragment root. A miss here breaks to the throw that reports toolbarId instead of
                // id.
                missingToolbarView: {
                    toolbarId = R.id.toolbarCurrentDetails_line;
                    View toolbarLine = ViewBindings.findChildViewById(toolbarView, toolbarId);
                    if (toolbarLine == null) break missingToolbarView;
                    toolbarId = R.id.toolbarCurrentDetails_progressBar;
                    LinearProgressIndicator toolbarProgressBar = ViewBindings.findChildViewById(toolbarView, toolbarId);
                    if (toolbarProgressBar == null) break missingToolbarView;
                    toolbarId = R.id.toolbarCurrentDetails_title;
                    TextView toolbarTitle = ViewBindings.findChildViewById(toolbarView, toolbarId);
                    if (toolbarTitle == null) break missingToolbarView;
                    toolbarId = R.id.toolbarCurrentDetails_toolBar;
                    Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, toolbarId);
                    if (toolbar == null) break missingToolbarView;
                    // The included root is cast to ConstraintLayout. A toolbar layout with a
                    // different root type would fail here with ClassCastException rather than the
                    // missing-view exception.
                    ToolbarLineBinding toolbarBinding = new ToolbarLineBinding((ConstraintLayout) toolbarView,
                            toolbarLine, toolbarProgressBar, toolbarTitle, toolbar);
                    // These lookups sit inside the toolbar block, but they search the fragment
                    // root and break to missingView. A miss among them therefore reports id,
                    // jumping past the toolbar throw.
                    id = R.id.linearLayout33;
                    LinearLayout linearLayout33 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout33 == null) break missingView;
                    id = R.id.linearLayout34;
                    LinearLayout linearLayout34 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout34 == null) break missingView;
                    id = R.id.linearLayout35;
                    LinearLayout linearLayout35 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout35 == null) break missingView;
                    id = R.id.linearLayout36;
                    LinearLayout linearLayout36 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout36 == null) break missingView;
                    id = R.id.linearLayout37;
                    LinearLayout linearLayout37 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout37 == null) break missingView;
                    id = R.id.linearLayout38;
                    LinearLayout linearLayout38 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout38 == null) break missingView;
                    id = R.id.linearLayout39;
                    LinearLayout linearLayout39 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout39 == null) break missingView;
                    id = R.id.linearLayout40;
                    LinearLayout linearLayout40 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout40 == null) break missingView;
                    id = R.id.linearLayout41;
                    LinearLayout linearLayout41 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout41 == null) break missingView;
                    id = R.id.linearLayout42;
                    LinearLayout linearLayout42 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout42 == null) break missingView;
                    id = R.id.linearLayout43;
                    LinearLayout linearLayout43 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout43 == null) break missingView;
                    id = R.id.linearLayout44;
                    LinearLayout linearLayout44 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout44 == null) break missingView;
                    id = R.id.linearLayout45;
                    LinearLayout linearLayout45 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout45 == null) break missingView;
                    id = R.id.linearLayout46;
                    LinearLayout linearLayout46 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout46 == null) break missingView;
                    id = R.id.linearLayout47;
                    LinearLayout linearLayout47 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout47 == null) break missingView;
                    id = R.id.linearLayout48;
                    LinearLayout linearLayout48 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout48 == null) break missingView;
                    id = R.id.linearLayout49;
                    LinearLayout linearLayout49 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout49 == null) break missingView;
                    id = R.id.linearLayout50;
                    LinearLayout linearLayout50 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout50 == null) break missingView;
                    id = R.id.linearLayout51;
                    LinearLayout linearLayout51 = ViewBindings.findChildViewById(view, id);
                    if (linearLayout51 == null) break missingView;
                    id = R.id.textView23;
                    TextView textView23 = ViewBindings.findChildViewById(view, id);
                    if (textView23 == null) break missingView;
                    id = R.id.textView24;
                    TextView textView24 = ViewBindings.findChildViewById(view, id);
                    if (textView24 == null) break missingView;
                    id = R.id.textView25;
                    TextView textView25 = ViewBindings.findChildViewById(view, id);
                    if (textView25 == null) break missingView;
                    id = R.id.textView26;
                    TextView textView26 = ViewBindings.findChildViewById(view, id);
                    if (textView26 == null) break missingView;
                    // Reached only when every lookup above succeeded. The constructor arguments
                    // are positional, so adding, removing or reordering a view in the binding
                    // class means matching this argument list to its order.
                    binding = new FragmentCurrentDetailsBinding((ConstraintLayout) view, cardView,
                            graph, graphLinearLayout, icon, athDate, athPrice,
                            atlDate, atlPrice, circulatingSupply, coin, fullyDilutedValuation,
                            high24h, low24h, marketCapChange24h, marketCapPrice, marketCapRank,
                            percent14d, percent1d, percent1h, percent1y, percent200d,
                            percent24h, percent30d, percent7d, price, priceChange24h,
                            totalSupply, totalVolume, detailsLayout, topLayout,
                            watermark, scrollView, toolbarBinding, linearLayout33, linearLayout34,
                            linearLayout35, linearLayout36, linearLayout37, linearLayout38,
                            linearLayout39, linearLayout40, linearLayout41, linearLayout42,
                            linearLayout43, linearLayout44, linearLayout45, linearLayout46,
                            linearLayout47, linearLayout48, linearLayout49, linearLayout50,
                            linearLayout51, textView23, textView24, textView25,
                            textView26);
                    // Returning here skips both throws below. Falling out of one of the labelled
                    // blocks is the only way to reach them.
                    return binding.root;
                }
                // getResourceName turns the numeric id into its package:type/name form, so the
                // exception message shows which toolbar child is absent.
                String toolbarResourceName = toolbarView.getResources().getResourceName(toolbarId);
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarResourceName));
            }
            String resourceName = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // Reached on any later call once binding is set. The same view tree is handed back, with
        // whatever text, colours and listeners it already holds.
        return binding.root;
    }

    /**
     * Runs after onCreateView has returned the root, so binding is already set here. Without
     * arguments only an error toast appears; coinInfo keeps its earlier value and no labels are
     * filled.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Receive which coin was clicked
            coinInfo = (CoinInformation) getArguments().getSerializable("coin_information");
            // If the "coin_information" entry is absent, coinInfo becomes null and the graph
            // adapter line throws. applyTheme and the whole chain after it are then skipped, while
            // the back icon set just before still shows. The adapter receives the seven-day
            // sparkline prices as its data.
            try {
                // Add back button image
                binding.toolbarBinding.toolbar.setNavigationIcon(R.drawable.ic_back);
                // Add the data to spark graph
                binding.graph.setAdapter(new SparkLineAdapter(coinInfo.getSparkline_in_7d().getPrice()));
                // applyTheme starts the chain that ends in bindCoinDetails. coinInfo must be
                // assigned and the graph adapter set before this call, since later steps read
                // them.
                applyTheme();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Print an error toast
            Toast.makeText(requireContext(), "Error", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds all coin details and UI components
     */
    public final void bindCoinDetails() {
        // Every label is filled from coinInfo in sequence inside one try. If any getter returns
        // null or a date string lacks 'T', the exception skips every later label and the tooltip
        // check at the end. The icon loads through Glide, showing the round launcher icon as a
        // placeholder until the image arrives.
        try {
            // Setup the image
            Glide.with(binding.getRoot().getContext())
                    .load(coinInfo.getImage())
                    .placeholder(R.mipmap.ic_launcher_round)
                    .into(binding.icon);
            // Setup the text of the coin label "Bitcoin - BTC"
            String coinAndSymbol = coinInfo.getName() + " - " + coinInfo.getSymbol().toUpperCase();
            binding.coin.setText(coinAndSymbol);
            // Setup the text of the coin price label "$66,445.00"
            double current_price = coinInfo.getCurrent_price();
            // The price format is chosen by size, with the dollar string placed in front. Traced:
            // 0.000000005 meets the first test and uses formatPlain; 0.000005 uses
            // formatTinyPrice; 0.25 uses formatSubUnitPrice; 66445 uses formatPrice. Zero and any
            // negative value also meet the first test, since they are at or below 0.000000009.
            String price;
            if (current_price==0 || current_price <= 0.000000009) price = binding.getRoot().getContext().getResources().getString(R.string.dollar) + Formatter.formatPlain(current_price);
            else if (current_price <= 0.000009) price = binding.getRoot().getContext().getResources().getString(R.string.dollar) + Formatter.formatTinyPrice(current_price);
            else if (current_price < 1) price = binding.getRoot().getContext().getResources().getString(R.string.dollar) + Formatter.formatSubUnitPrice(current_price);
            else price = binding.getRoot().getContext().getResources().getString(R.string.dollar) + Formatter.formatPrice(current_price);
            // The price text is always drawn green. The change labels below instead take their
            // colour from the sign of their value.
            binding.price.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            binding.price.setText(price);
            // Setup the text of the coin 24 hour percent label
            double twenty_four_h_difference = coinInfo.getPrice_change_percentage_24h();
            // Percent values go through formatPrice with the percent string appended. The colour
            // chosen next is red below zero, gray at exactly zero and green above zero.
            String percent24h = Formatter.formatPrice(coinInfo.getPrice_change_percentage_24h()) + getString(R.string.percent);
            binding.percent24h.setText(percent24h);
            if (twenty_four_h_difference < ZERO_VALUE){
                binding.percent24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            } else if (twenty_four_h_difference == ZERO_VALUE){
                binding.percent24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            } else {
                binding.percent24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            }
            // Setup the text of the coin 24 hour price change label
            double price_change_h = coinInfo.getPrice_change_24h();
            String price_change_24h;
            // For the coin with id "bitcoin", the change always uses formatPrice, whatever
            // its size.
            if (coinInfo.getId().equals("bitcoin")) {
                // Unlike the price label, this one puts the dollar string after the number. Coins
                // other than "bitcoin" use the same size thresholds as the price, so a negative
                // change such as -120 meets the first test and is shown with formatPlain.
                price_change_24h = Formatter.formatPrice(price_change_h) + binding.getRoot().getContext().getResources().getString(R.string.dollar);
            } else if (price_change_h == ZERO_VALUE || price_change_h <= 0.000000009) price_change_24h = Formatter.formatPlain(price_change_h) + binding.getRoot().getContext().getResources().getString(R.string.dollar);
            else if (price_change_h <= 0.000009) price_change_24h = Formatter.formatTinyPrice(price_change_h) + binding.getRoot().getContext().getResources().getString(R.string.dollar);
            else if (price_change_h < 1) price_change_24h = Formatter.formatSubUnitPrice(price_change_h) + binding.getRoot().getContext().getResources().getString(R.string.dollar);
            else price_change_24h = Formatter.formatPrice(price_change_h) + binding.getRoot().getContext().getResources().getString(R.string.dollar);
            binding.priceChange24h.setText(price_change_24h);
            // The colour follows the raw change, not the formatted text. A change of -0.5 gives
            // red, 0 gives gray and 3 gives green.
            if (price_change_h < ZERO_VALUE) binding.priceChange24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (price_change_h == ZERO_VALUE) binding.priceChange24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.priceChange24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin 24 hour lowest label
            String low_24h = Formatter.formatPlain(coinInfo.getLow_24h()) + getString(R.string.dollar);
            // The 24 hour low and high always use formatPlain, whatever their size, with the
            // dollar string as a suffix.
            binding.low24h.setText(low_24h);
            // Setup the text of the coin 24 hour highest label
            String high_24h = Formatter.formatPlain(coinInfo.getHigh_24h()) + getString(R.string.dollar);
            binding.high24h.setText(high_24h);
            // Setup the text of the coin 24 hour market cap difference label
            double market_cap_change_24h = coinInfo.getMarket_cap_change_24h();
            // Market cap change, market cap, total volume and both supply figures go through
            // formatVolume. Of these, only the market cap change is coloured by sign.
            String market_cap = Formatter.formatVolume(coinInfo.getMarket_cap_change_24h()) + getString(R.string.dollar);
            binding.marketCapChange24h.setText(market_cap);
            if (market_cap_change_24h < ZERO_VALUE) binding.marketCapChange24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (market_cap_change_24h == ZERO_VALUE) binding.marketCapChange24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.marketCapChange24h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin market capital rank label
            String market_cap_rank = "#" + coinInfo.getMarket_cap_rank();
            // The rank is joined exactly as returned, so a rank of 1 shows as "#1".
            binding.marketCapRank.setText(market_cap_rank);
            // Setup the text of the coin market capital amount label
            String market_cap_price = Formatter.formatVolume(coinInfo.getMarket_cap()) + getString(R.string.dollar);
            binding.marketCapPrice.setText(market_cap_price);
            // Setup the text of the coin fully diluted value label
            String diluted_price = Formatter.formatPrice(coinInfo.getFully_diluted_valuation()) + getString(R.string.dollar);
            // Fully diluted valuation goes through formatPrice, unlike the other market totals,
            // which use formatVolume.
            binding.fullyDilutedValuation.setText(diluted_price);
            // Setup the text of the coin total volume label
            String total_volume = Formatter.formatVolume(coinInfo.getTotal_volume()) + getString(R.string.dollar);
            binding.totalVolume.setText(total_volume);
            // Setup the text of the coin total supply label
            String total_supply = Formatter.formatVolume(coinInfo.getTotal_supply()) + " " + coinInfo.getSymbol().toUpperCase();
            // Supply amounts take the upper-cased symbol as their unit instead of the dollar
            // string. For example, the symbol btc makes the label end in " BTC".
            binding.totalSupply.setText(total_supply);
            // Setup the text of the coin circulating supply label
            String circulating_supply = Formatter.formatVolume(coinInfo.getCirculating_supply()) + " " + coinInfo.getSymbol().toUpperCase();
            binding.circulatingSupply.setText(circulating_supply);
            // Setup the text of the coin 1 hour percent label
            double one_h_difference = coinInfo.getPrice_change_percentage_1h_in_currency();
            // The 1 hour percentage gets its own value and colour test, using the same red, gray
            // and green scheme.
            String percent1h = Formatter.formatPrice(one_h_difference) + getString(R.string.percent);
            binding.percent1h.setText(percent1h);
            if (one_h_difference < ZERO_VALUE) binding.percent1h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (one_h_difference == ZERO_VALUE) binding.percent1h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.percent1h.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin 24 hour percent label
            String percent1d = Formatter.formatPrice(coinInfo.getPrice_change_percentage_24h()) + getString(R.string.percent);
            // The 1 day label shows the same 24 hour percentage and reuses
            // twenty_four_h_difference for its colour, so its text and colour always match
            // percent24h.
            binding.percent1d.setText(percent1d);
            if (twenty_four_h_difference < ZERO_VALUE) binding.percent1d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (twenty_four_h_difference == ZERO_VALUE) binding.percent1d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.percent1d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin 7 days percent label
            double seven_days = coinInfo.getPrice_change_percentage_7d_in_currency();
            // The 7, 14, 30 and 200 day labels and the 1 year label each read their own
            // in-currency percentage. Each follows the same format and colour rule.
            String percent7d = Formatter.formatPrice(seven_days) + getString(R.string.percent);
            binding.percent7d.setText(percent7d);
            if (seven_days < ZERO_VALUE) binding.percent7d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (seven_days == ZERO_VALUE) binding.percent7d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.percent7d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin 14 days percent label
            double fourteen_days = coinInfo.getPrice_change_percentage_14d_in_currency();
            String percent14d = Formatter.formatPrice(fourteen_days) + getString(R.string.percent);
            binding.percent14d.setText(percent14d);
            if (fourteen_days < ZERO_VALUE) binding.percent14d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (fourteen_days == ZERO_VALUE) binding.percent14d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.percent14d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin 30 days percent label
            double thirty_days = coinInfo.getPrice_change_percentage_30d_in_currency();
            String percent30d = Formatter.formatPrice(thirty_days) + getString(R.string.percent);
            binding.percent30d.setText(percent30d);
            if (thirty_days < ZERO_VALUE) binding.percent30d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (thirty_days == ZERO_VALUE) binding.percent30d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.percent30d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin 200 days percent label
            double two_hundred_days = coinInfo.getPrice_change_percentage_200d_in_currency();
            String percent200d = Formatter.formatPrice(two_hundred_days) + getString(R.string.percent);
            binding.percent200d.setText(percent200d);
            if (two_hundred_days < ZERO_VALUE) binding.percent200d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (two_hundred_days == ZERO_VALUE) binding.percent200d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.percent200d.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin 1 year percent label
            double one_year = coinInfo.getPrice_change_percentage_1y_in_currency();
            String percent1y = Formatter.formatPrice(one_year) + getString(R.string.percent);
            binding.percent1y.setText(percent1y);
            if (one_year < ZERO_VALUE) binding.percent1y.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_red_dark, requireContext().getTheme()));
            else if (one_year == ZERO_VALUE) binding.percent1y.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_gray, requireContext().getTheme()));
            else binding.percent1y.setTextColor(binding.getRoot().getContext().getResources().getColor(R.color.text_green_dark, requireContext().getTheme()));
            // Setup the text of the coin all-time-low and all-time-high date labels
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyy-MM-dd", Locale.ENGLISH);
            Calendar atlCal = Calendar.getInstance(TimeZone.getDefault());
            Calendar athCal = Calendar.getInstance(TimeZone.getDefault());
            // Traced: "2021-05-08T05:08:23Z" cut at indexOf('T') leaves "2021-05-08". With no 'T',
            // indexOf gives -1 and substring throws, which ends bindCoinDetails at this line.
            Date atlDate = simpleDateFormat.parse(coinInfo.getAtl_date().substring(ZERO_VALUE, coinInfo.getAtl_date().indexOf('T')));
            Date athDate = simpleDateFormat.parse(coinInfo.getAth_date().substring(ZERO_VALUE, coinInfo.getAth_date().indexOf('T')));
            // Calendars in the default time zone let the day of month and the year be read as
            // plain numbers in the text built below.
            atlCal.setTime(atlDate);
            athCal.setTime(athDate);
            // The Turkish locale shows the day before the month, as in "8 May, 2021"; every other
            // locale shows the month first, as in "May 8, 2021". Both forms add a final line with
            // the hour and minute.
            if (binding.getRoot()
                            .getResources().getConfiguration().locale
                    .toString().equals("tr_TR")) {
                // The time line is the five characters after 'T', so "…T05:08:23Z" gives "05:08".
                // A string that ends sooner after the 'T' makes substring throw.
                String atl_date = getString(R.string.current_details_ATL) + "\n" + atlCal.get(Calendar.DAY_OF_MONTH)+" "+new SimpleDateFormat("MMM", Locale.getDefault()).format(atlCal.getTime())+", "+atlCal.get(Calendar.YEAR)+"\n"+coinInfo.getAtl_date().substring(coinInfo.getAtl_date().indexOf('T')+1, coinInfo.getAtl_date().indexOf('T')+6);
                binding.atlDate.setText(atl_date);
                String ath_date = getString(R.string.current_details_ATH) + "\n" + athCal.get(Calendar.DAY_OF_MONTH)+" "+new SimpleDateFormat("MMM", Locale.getDefault()).format(athCal.getTime())+", "+athCal.get(Calendar.YEAR)+"\n"+coinInfo.getAth_date().substring(coinInfo.getAth_date().indexOf('T')+1, coinInfo.getAth_date().indexOf('T')+6);
                binding.athDate.setText(ath_date);
            } else {
                String atl_date = getString(R.string.current_details_ATL) + "\n" + new SimpleDateFormat("MMM", Locale.getDefault()).format(atlCal.getTime())+" "+atlCal.get(Calendar.DAY_OF_MONTH)+", "+atlCal.get(Calendar.YEAR)+"\n"+coinInfo.getAtl_date().substring(coinInfo.getAtl_date().indexOf('T')+1, coinInfo.getAtl_date().indexOf('T')+6);
                binding.atlDate.setText(atl_date);
                String ath_date = getString(R.string.current_details_ATH) + "\n" + new SimpleDateFormat("MMM", Locale.getDefault()).format(athCal.getTime())+" "+athCal.get(Calendar.DAY_OF_MONTH)+", "+athCal.get(Calendar.YEAR)+"\n"+coinInfo.getAth_date().substring(coinInfo.getAth_date().indexOf('T')+1, coinInfo.getAth_date().indexOf('T')+6);
                binding.athDate.setText(ath_date);
            }
            // Setup the text of the coin all-time-low and all-time-high price labels
            String atl = Formatter.formatTinyPrice(coinInfo.getAtl()) + getString(R.string.dollar);
            // The all-time low and high both go through formatTinyPrice regardless of their size,
            // each followed by the dollar string.
            binding.atlPrice.setText(atl);
            String ath = Formatter.formatTinyPrice(coinInfo.getAth()) + getString(R.string.dollar);
            binding.athPrice.setText(ath);
            // Show the tooltip if not shown yet
            updateVersionTooltip();
        } catch (Exception e) {
            // Any failure above lands here. That skips updateVersionTooltip, along with every
            // label after the line that failed.
            e.printStackTrace();
        }
    }

    /**
     * Apply the user theme to the UI components
     */
    public final void applyTheme() {
        // Packages.getUserTheme() supplies colour resource ids, which are resolved against the
        // current theme. The same colour goes to the toolbar divider and the progress indicator,
        // and a separate track colour goes to the indicator's track.
        try {
            // Learn current theme
            binding.toolbarBinding.divider.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.toolbarBinding.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), binding.root.getContext().getTheme()));
            binding.toolbarBinding.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.root.getContext().getTheme()));
            // Setup listeners of each element after the theme applied
            setupListeners();
        } catch (Exception e) {
            // A failure while reading the theme skips setupListeners. In that case no listeners
            // are set and no labels are bound.
            e.printStackTrace();
        }
    }

    /**
     * Sets up the listeners/adapters of all UI components
     */
    public final void setupListeners() {
        // BackClickListener and GraphScrubListener both receive this fragment instance.
        // bindCoinDetails is the last step here, so it runs only if the listeners and the
        // LineSparkAnimator were all set without an exception.
        try {
            // Setup the back button clicked listener
            binding.toolbarBinding.toolbar.setNavigationOnClickListener(new BackClickListener(this));
            // Setup the graph interaction listener
            binding.graph.setScrubListener(new GraphScrubListener(this));
            // Make a line move when the graph loads
            binding.graph.setSparkAnimator(new LineSparkAnimator());
            // Bind the coin information to the UI
            bindCoinDetails();
        } catch (Exception e) {
            // If setting a listener fails, bindCoinDetails is skipped and the labels stay
            // unfilled.
            e.printStackTrace();
        }
    }

    //region BALLOON
    /**
     * Show one-time tooltips on the details page
     */
    public final void showTooltips() {
        // Three balloons with the same style are created and chained. The top one shows first,
        // below topLayout. Dismissing it shows the graph balloon above the graph, and dismissing
        // that shows the details balloon above detailsLayout.
        try {
            /*
            Create tooltips
             */
            Balloon tooltipTop, tooltipGraph, tooltipDetails;
            tooltipTop = createTooltip(requireContext().getString(R.string.current_details_tooltip_top));
            tooltipGraph = createTooltip(requireContext().getString(R.string.current_details_tooltip_graph));
            tooltipDetails = createTooltip(requireContext().getString(R.string.current_details_tooltip_details));
            /*
            Show tooltip in pop up behavior
             */
            tooltipTop.relayShowAlignTop(tooltipGraph, binding.graph);
            tooltipGraph.relayShowAlignTop(tooltipDetails, binding.detailsLayout);
            // Zero x and y offsets place the first balloon directly under topLayout.
            tooltipTop.showAlignBottom(binding.topLayout, ZERO_VALUE, ZERO_VALUE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create tooltips to show
     * @param text text to show
     * @return return the tooltip
     */
    public final Balloon createTooltip(String text) {
        // Each balloon takes half the screen width and wraps its height to the text. It uses the
        // user theme colour as its background, the same source applyTheme uses for the toolbar.
        // The overlay covers the screen in the overlay colour except for a rounded rectangle
        // around the anchor, which has 3 units of white padding, and it fades in.
        Balloon.Builder builder = new Balloon.Builder(requireContext());
        builder.setWidthRatio(0.5f);
        builder.setHeight(BalloonSizeSpec.WRAP);
        builder.setText(text);
        builder.setTextColorResource(R.color.text_white);
        builder.setTextSize(14.0f);
        builder.setTextTypeface(ResourcesCompat.getFont(requireContext(), R.font.medium));
        // ALIGN_ANCHOR with position 0.5 points the arrow at the centre of the anchor view rather
        // than the centre of the balloon.
        builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR);
        builder.setArrowSize(10);
        builder.setArrowPosition(0.5f);
        builder.setPadding(12);
        builder.setCornerRadius(8.0f);
        builder.setBackgroundColorResource(Packages.getUserTheme().getColor());
        builder.setBalloonAnimation(BalloonAnimation.ELASTIC);
        builder.setIsVisibleOverlay(true);
        builder.setOverlayShape(new BalloonOverlayRoundRect(12.0f, 12.0f));
        builder.setOverlayColorResource(R.color.overlay);
        builder.setOverlayPadding(3.0f);
        builder.setOverlayPaddingColorResource(R.color.text_white);
        builder.setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE);
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // method must only run while it is.
        return builder.build();
    }

    /**
     * Show the tooltips if the stored tooltip version is older than the current one
     */
    public final void updateVersionTooltip() {
        // The stored tooltip version is read under a key taken from a string resource and compared
        // with 26. When it is lower, 26 is saved before showTooltips runs, so the tooltips appear
        // once even if showing them fails; when it is equal or higher, nothing happens. Both 26
        // values must change together: a larger value makes the tooltips show once more for every
        // user.
        try {
            // Learn information from preferences
            int app_version = VersionChecker.getVersion(requireContext(), requireActivity().getString(R.string.current_details_tooltip_version));
            /*
            If the stored version is older,
            Show tooltips
             */
            if (app_version < 26) {
                /*
                Store the current tooltip version
                 */
                VersionChecker.setVersion(requireContext(),
                        requireActivity().getString(R.string.current_details_tooltip_version),
                        26);
                /*
                Show current details tooltips
                 */
                showTooltips();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion
}
