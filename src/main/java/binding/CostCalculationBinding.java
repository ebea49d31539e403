/*
 * Holds the views of the cost-calculation screen: five quantity and unit-price input pairs, three
 * result tickers, the clear button and the toolbar. The constructor only stores references and
 * does no lookups, checks or null handling, so every argument must already be the bound view. The
 * row and total layouts it receives are dropped, so only the views the screen reads or updates are
 * kept. Nothing in this class computes or formats a value.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.robinhood.ticker.TickerView;

/**
 * Binding of fragment_cost_calculation: five rows of a quantity and a unit-price input, three
 * result tickers, a clear button and the toolbar.
 */
public final class CostCalculationBinding {
    /**
     * The top-level LinearLayout, held as a plain View; this class has no getRoot, so callers read
     * this field directly.
     */
    public final View rootView;
    /** Takes the focus when the inputs are cleared. */
    public final View focusView;
    public final MaterialButton costCalculationBtnClear;
    /**
     * Nested binding of the included toolbar, built beforehand and passed in whole.
     */
    public final ToolbarFrameBinding inclToolbarCostCalculation;

    /** The average cost: total price divided by total quantity. */
    public final TickerView costTickerCostCalculated;
    public final TickerView costTickerTotalPriceCostCalculated;
    public final TickerView costTickerQuantity;

    // Each row: quantity, then unit price
    public final TextInputEditText costCalculationTxtRowOneQuantity;
    public final TextInputEditText costCalculationTxtRowOnePrice;
    public final TextInputEditText costCalculationTxtRowTwoQuantity;
    public final TextInputEditText costCalculationTxtRowTwoPrice;
    public final TextInputEditText costCalculationTxtRowThreeQuantity;
    public final TextInputEditText costCalculationTxtRowThreePrice;
    public final TextInputEditText costCalculationTxtRowFourQuantity;
    public final TextInputEditText costCalculationTxtRowFourPrice;
    public final TextInputEditText costCalculationTxtRowFiveQuantity;
    public final TextInputEditText costCalculationTxtRowFivePrice;

    /**
     * The tickers are the cost, quantity and total price labels; the row and total layouts are
     * not kept.
     */
    public CostCalculationBinding(LinearLayout root, ConstraintLayout constraintLayout12, MaterialButton clearButton,
            TickerView costLabel, TickerView quantityLabel, TickerView totalPriceLabel, LinearLayout costCalculatedLayout,
            LinearLayout rowFiveLayout, LinearLayout rowFourLayout, LinearLayout rowOneLayout, LinearLayout rowThreeLayout,
            LinearLayout rowTwoLayout, LinearLayout totalPriceLayout, LinearLayout totalQuantityLayout,
            TextInputEditText rowFivePriceText, TextInputEditText rowFiveQuantityText, TextInputEditText rowFourPriceText,
            TextInputEditText rowFourQuantityText, TextInputEditText rowOnePriceText, TextInputEditText rowOneQuantityText,
            TextInputEditText rowThreePriceText, TextInputEditText rowThreeQuantityText, TextInputEditText rowTwoPriceText,
            TextInputEditText rowTwoQuantityText, ToolbarFrameBinding toolbarBinding) {
        this.rootView = root;
        // Of all the layouts passed in, constraintLayout12 is the only one kept besides root.
        this.focusView = constraintLayout12;
        this.costCalculationBtnClear = clearButton;
        this.inclToolbarCostCalculation = toolbarBinding;

        // Arguments arrive in the order cost, quantity, total price, but fields are assigned by
        // meaning; swapping quantityLabel and totalPriceLabel at a call site would put totals in
        // the quantity ticker without a compile error.
        this.costTickerCostCalculated = costLabel;
        this.costTickerTotalPriceCostCalculated = totalPriceLabel;
        this.costTickerQuantity = quantityLabel;

        // The row parameters run alphabetically by name (five, four, one, three, two, with price
        // before quantity), not in row order, so a call site must follow the parameter list; each
        // assignment here pairs by name.
        this.costCalculationTxtRowOneQuantity = rowOneQuantityText;
        this.costCalculationTxtRowOnePrice = rowOnePriceText;
        this.costCalculationTxtRowTwoQuantity = rowTwoQuantityText;
        this.costCalculationTxtRowTwoPrice = rowTwoPriceText;
        this.costCalculationTxtRowThreeQuantity = rowThreeQuantityText;
        this.costCalculationTxtRowThreePrice = rowThreePriceText;
        this.costCalculationTxtRowFourQuantity = rowFourQuantityText;
        this.costCalculationTxtRowFourPrice = rowFourPriceText;
        this.costCalculationTxtRowFiveQuantity = rowFiveQuantityText;
        this.costCalculationTxtRowFivePrice = rowFivePriceText;
    }
}
