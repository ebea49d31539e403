/*
 * Builds a five-row cost calculator screen. onCreateView inflates the layout and resolves every
 * required child view by id; if one is absent it throws a NullPointerException that names the
 * first missing view. Once all views are found, it wraps them in a CostCalculationBinding, sets up
 * the three tickers, colors the toolbar and clear button from the user's theme, and attaches a
 * text watcher to each price and quantity field. The public row fields hold per-row values, which
 * updateTotals sums and shows on the tickers. binding is valid only between onCreateView and
 * onDestroyView.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.robinhood.ticker.TickerView;

import binding.CostCalculationBinding;
import binding.ToolbarFrameBinding;

import androidx.viewbinding.ViewBindings;

import androidx.core.content.res.ResourcesCompat;

import formatting.Formatter;

import app.listeners.CostCalculationClickListener;
import app.listeners.RowFiveQuantityWatcher;
import app.listeners.RowThreeQuantityWatcher;
import app.listeners.RowFourPriceWatcher;
import app.listeners.RowThreePriceWatcher;
import app.listeners.RowFourQuantityWatcher;
import app.listeners.RowTwoPriceWatcher;
import app.listeners.RowTwoQuantityWatcher;
import app.listeners.RowFivePriceWatcher;
import app.listeners.RowOnePriceWatcher;
import app.listeners.RowOneQuantityWatcher;

public class CostCalculationFragment extends Fragment {

    /**
     * Per-row price values and their sum. They are public so that updateTotals, a static method
     * that takes the fragment, can read and write them. Doubles start at 0, so a row that is never
     * set adds nothing to totalPrice.
     */
    public double rowOnePrice, rowTwoPrice, rowThreePrice, rowFourPrice, rowFivePrice, totalPrice;

    /**
     * Per-row quantities and their sum; totalQuantity is the divisor in updateTotals.
     */
    public double rowOneQuantity, rowTwoQuantity, rowThreeQuantity, rowFourQuantity, rowFiveQuantity, totalQuantity;

    // A row's price above is its quantity times its unit price.
    public double rowOneUnitPrice, rowTwoUnitPrice, rowThreeUnitPrice, rowFourUnitPrice, rowFiveUnitPrice;

    /**
     * Holds the resolved views. It is null before onCreateView finishes and again after
     * onDestroyView, so any code that dereferences it, such as updateTotals, must run only while
     * the view exists.
     */
    public CostCalculationBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it to container. The root must be a LinearLayout,
        // because it is cast to one when the binding is built.
        View root = inflater.inflate(R.layout.fragment_cost_calculation, container, false);
        // Id of the view that could not be found, reported when the lookup fails
        int missingId = R.id.constraintLayout12;
        // Each lookup below first records its id in missingId and then breaks out of this block if
        // the view is absent. Control then reaches the throw after the block, carrying the id of
        // the first missing view. Success returns from inside the block, so that throw is reached
        // only through a break.
        lookup:
        {
            ConstraintLayout constraintLayout12 = ViewBindings.findChildViewById(root, R.id.constraintLayout12);
            if (constraintLayout12 == null) break lookup;
            missingId = R.id.costCalculation_btn_clear;
            MaterialButton clearButton = ViewBindings.findChildViewById(root, R.id.costCalculation_btn_clear);
            if (clearButton == null) break lookup;
            missingId = R.id.costCalculation_lbl_cost;
            TickerView costLabel = ViewBindings.findChildViewById(root, R.id.costCalculation_lbl_cost);
            if (costLabel == null) break lookup;
            missingId = R.id.costCalculation_lbl_quantity;
            TickerView quantityLabel = ViewBindings.findChildViewById(root, R.id.costCalculation_lbl_quantity);
            if (quantityLabel == null) break lookup;
            missingId = R.id.costCalculation_lbl_totalPrice;
            TickerView totalPriceLabel = ViewBindings.findChildViewById(root, R.id.costCalculation_lbl_totalPrice);
            if (totalPriceLabel == null) break lookup;
            missingId = R.id.costCalculation_linear_costCalculated;
            LinearLayout costCalculatedLayout = ViewBindings.findChildViewById(root, R.id.costCalculation_linear_costCalculated);
            if (costCalculatedLayout == null) break lookup;
            missingId = R.id.costCalculation_linear_rowFive;
            LinearLayout rowFiveLayout = ViewBindings.findChildViewById(root, R.id.costCalculation_linear_rowFive);
            if (rowFiveLayout == null) break lookup;
            missingId = R.id.costCalculation_linear_rowFour;
            LinearLayout rowFourLayout = ViewBindings.findChildViewById(root, R.id.costCalculation_linear_rowFour);
            if (rowFourLayout == null) break lookup;
            missingId = R.id.costCalculation_linear_rowOne;
            LinearLayout rowOneLayout = ViewBindings.findChildViewById(root, R.id.costCalculation_linear_rowOne);
            if (rowOneLayout == null) break lookup;
            missingId = R.id.costCalculation_linear_rowThree;
            LinearLayout rowThreeLayout = ViewBindings.findChildViewById(root, R.id.costCalculation_linear_rowThree);
            if (rowThreeLayout == null) break lookup;
            missingId = R.id.costCalculation_linear_rowTwo;
            LinearLayout rowTwoLayout = ViewBindings.findChildViewById(root, R.id.costCalculation_linear_rowTwo);
            if (rowTwoLayout == null) break lookup;
            missingId = R.id.costCalculation_linear_totalPrice;
            LinearLayout totalPriceLayout = ViewBindings.findChildViewById(root, R.id.costCalculation_linear_totalPrice);
            if (totalPriceLayout == null) break lookup;
            missingId = R.id.costCalculation_linear_totalQuantity;
            LinearLayout totalQuantityLayout = ViewBindings.findChildViewById(root, R.id.costCalculation_linear_totalQuantity);
            if (totalQuantityLayout == null) break lookup;
            missingId = R.id.costCalculation_txt_rowFivePrice;
            TextInputEditText rowFivePriceText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowFivePrice);
            if (rowFivePriceText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowFiveQuantity;
            TextInputEditText rowFiveQuantityText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowFiveQuantity);
            if (rowFiveQuantityText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowFourPrice;
            TextInputEditText rowFourPriceText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowFourPrice);
            if (rowFourPriceText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowFourQuantity;
            TextInputEditText rowFourQuantityText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowFourQuantity);
            if (rowFourQuantityText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowOnePrice;
            TextInputEditText rowOnePriceText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowOnePrice);
            if (rowOnePriceText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowOneQuantity;
            TextInputEditText rowOneQuantityText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowOneQuantity);
            if (rowOneQuantityText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowThreePrice;
            TextInputEditText rowThreePriceText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowThreePrice);
            if (rowThreePriceText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowThreeQuantity;
            TextInputEditText rowThreeQuantityText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowThreeQuantity);
            if (rowThreeQuantityText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowTwoPrice;
            TextInputEditText rowTwoPriceText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowTwoPrice);
            if (rowTwoPriceText == null) break lookup;
            missingId = R.id.costCalculation_txt_rowTwoQuantity;
            TextInputEditText rowTwoQuantityText = ViewBindings.findChildViewById(root, R.id.costCalculation_txt_rowTwoQuantity);
            if (rowTwoQuantityText == null) break lookup;
            missingId = R.id.inc_toolbar_costCalculation;
            // The included toolbar is resolved as a plain View and is later cast to
            // ConstraintLayout, so the include's root must be of that type.
            View toolbarView = ViewBindings.findChildViewById(root, R.id.inc_toolbar_costCalculation);
            if (toolbarView == null) break lookup;

            // Views of the included toolbar are looked up inside the toolbar itself
            int missingToolbarId = R.id.toolbarCostCalculation_line;
            // Follows the same pattern as the outer block, but the ids are looked up inside the
            // toolbar. A break here reaches the first throw, which names the id using the
            // toolbar's resources.
            toolbarLookup:
            {
                View toolbarLine = ViewBindings.findChildViewById(toolbarView, R.id.toolbarCostCalculation_line);
                if (toolbarLine == null) break toolbarLookup;
                missingToolbarId = R.id.toolbarCostCalculation_progressBar;
                LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarCostCalculation_progressBar);
                if (progressBar == null) break toolbarLookup;
                missingToolbarId = R.id.toolbarCostCalculation_toolBar;
                Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarCostCalculation_toolBar);
                if (toolbar == null) break toolbarLookup;
                missingToolbarId = R.id.view2;
                View toolbarDivider = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                if (toolbarDivider == null) break toolbarLookup;

                // Built only after all four toolbar views resolve; it becomes the toolbar part of
                // the screen binding.
                ToolbarFrameBinding toolbarBinding = new ToolbarFrameBinding((ConstraintLayout) toolbarView,
                        toolbarLine, progressBar, toolbar, toolbarDivider, 1);
                // Every view is passed by position, so the order must match the
                // CostCalculationBinding constructor. Swapping two arguments of the same type
                // would still compile but would wire the wrong views.
                binding = new CostCalculationBinding((LinearLayout) root, constraintLayout12, clearButton,
                        costLabel, quantityLabel, totalPriceLabel, costCalculatedLayout, rowFiveLayout,
                        rowFourLayout, rowOneLayout, rowThreeLayout, rowTwoLayout, totalPriceLayout,
                        totalQuantityLayout, rowFivePriceText, rowFiveQuantityText, rowFourPriceText,
                        rowFourQuantityText, rowOnePriceText, rowOneQuantityText, rowThreePriceText,
                        rowThreeQuantityText, rowTwoPriceText, rowTwoQuantityText, toolbarBinding);

                // When the value changes, digits in this list scroll to the new value; characters
                // outside the list change without the scroll animation.
                binding.costTickerCostCalculated.setCharacterLists("0123456789");

                binding.costTickerTotalPriceCostCalculated.setCharacterLists("0123456789");
                binding.costTickerQuantity.setCharacterLists("0123456789");

                // Each of the three tickers gets the semibold font, loaded through the root view's
                // context.
                binding.costTickerCostCalculated.setTypeface(ResourcesCompat.getFont(binding.rootView.getContext(), R.font.semibold));
                binding.costTickerTotalPriceCostCalculated.setTypeface(ResourcesCompat.getFont(binding.rootView.getContext(), R.font.semibold));
                binding.costTickerQuantity.setTypeface(ResourcesCompat.getFont(binding.rootView.getContext(), R.font.semibold));

                // Both click listeners are the same class and differ only by the int passed: 0 for
                // toolbar navigation and 1 for the clear button.
                binding.inclToolbarCostCalculation.toolbar.setNavigationOnClickListener(new CostCalculationClickListener(this, 0));
                binding.costCalculationBtnClear.setOnClickListener(new CostCalculationClickListener(this, 1));
                // There are ten watchers, one for each price and quantity field in the five rows,
                // and each one is bound to this fragment.
                binding.costCalculationTxtRowOneQuantity.addTextChangedListener(new RowOneQuantityWatcher(this));
                binding.costCalculationTxtRowOnePrice.addTextChangedListener(new RowOnePriceWatcher(this));
                binding.costCalculationTxtRowTwoQuantity.addTextChangedListener(new RowTwoQuantityWatcher(this));
                binding.costCalculationTxtRowTwoPrice.addTextChangedListener(new RowTwoPriceWatcher(this));
                binding.costCalculationTxtRowThreeQuantity.addTextChangedListener(new RowThreeQuantityWatcher(this));
                binding.costCalculationTxtRowThreePrice.addTextChangedListener(new RowThreePriceWatcher(this));
                binding.costCalculationTxtRowFourQuantity.addTextChangedListener(new RowFourQuantityWatcher(this));
                binding.costCalculationTxtRowFourPrice.addTextChangedListener(new RowFourPriceWatcher(this));
                binding.costCalculationTxtRowFiveQuantity.addTextChangedListener(new RowFiveQuantityWatcher(this));
                binding.costCalculationTxtRowFivePrice.addTextChangedListener(new RowFivePriceWatcher(this));

                // The user theme supplies color resource ids, which are resolved here against the
                // view's theme. The line and the indicator use the main color; the track uses the
                // track color.
                binding.inclToolbarCostCalculation.line.setBackgroundColor(this.getResources().getColor(Packages.getUserTheme().getColor(), binding.rootView.getContext().getTheme()));
                binding.inclToolbarCostCalculation.progressBar.setIndicatorColor(this.getResources().getColor(Packages.getUserTheme().getColor(), binding.rootView.getContext().getTheme()));
                binding.inclToolbarCostCalculation.progressBar.setTrackColor(this.getResources().getColor(Packages.getUserTheme().getTrack_color(), binding.rootView.getContext().getTheme()));

                // ColorStateList.valueOf gives the button the same tint in every state.
                binding.costCalculationBtnClear.setBackgroundTintList(ColorStateList.valueOf(this.getResources().getColor(Packages.getUserTheme().getColor(), binding.rootView.getContext().getTheme())));
                return binding.rootView;
            }
            // Reached only by a break from the toolbar block. The message gives the missing id's
            // resource name.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(toolbarView.getResources().getResourceName(missingToolbarId)));
        }
        // Reached only by a break from the outer block, with missingId holding the first view that
        // was not found.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view references are dropped; the row and total fields stay on the fragment
        // instance.
        binding = null;
    }

    /**
     * Recomputes both totals from the row fields and writes three tickers: cost (total price
     * divided by total quantity), total price and total quantity. For example, a row with price 10
     * and quantity 2 plus a row with price 5 and quantity 3 gives totalPrice 15, totalQuantity 5
     * and cost 3. Callers must set the row fields first and must call this only while binding is
     * set, since it is used without a null check.
     */
    public static void updateTotals(CostCalculationFragment fragment) {
        fragment.totalPrice = (fragment.rowOnePrice) + (fragment.rowTwoPrice) + (fragment.rowThreePrice) + (fragment.rowFourPrice) + (fragment.rowFivePrice);
        fragment.totalQuantity = (fragment.rowOneQuantity) + (fragment.rowTwoQuantity) + (fragment.rowThreeQuantity) + (fragment.rowFourQuantity) + (fragment.rowFiveQuantity);
        // Double division does not throw. A total quantity of 0 gives NaN when the total price is
        // also 0, or an infinity otherwise, and that value is passed on to Formatter.formatPrice.
        double costCalculated = fragment.totalPrice / fragment.totalQuantity;

        fragment.binding.costTickerCostCalculated.setText(Formatter.formatPrice(costCalculated));
        fragment.binding.costTickerTotalPriceCostCalculated.setText(Formatter.formatPrice(fragment.totalPrice));
        fragment.binding.costTickerQuantity.setText(Formatter.formatQuantity(fragment.totalQuantity));
    }
}
