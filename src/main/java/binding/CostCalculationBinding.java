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
 *
 * The fragment, its ten input watchers and the clear listener each name the ten inputs in their own
 * way, so every input is held under several names. Each watcher only acts while its own input has
 * the focus, so the name a watcher is attached under and the name it checks for focus hold the same
 * view. For example, the row-one quantity input is rowOneQuantityInput (RowOneQuantityWatcher),
 * rowOnePriceInput (the clear listener) and costCalculationTxtRowOnePrice (where the fragment
 * attaches RowOneQuantityWatcher).
 */
public final class CostCalculationBinding {
    public final View rootView;
    /** Takes the focus when the inputs are cleared. */
    public final View focusView;
    public final MaterialButton costCalculationBtnClear;
    public final ToolbarFrameBinding inclToolbarCostCalculation;

    /** The average cost: total price divided by total quantity. */
    public final TickerView costTickerCostCalculated;
    public final TickerView costTickerTotalPriceCostCalculated;
    public final TickerView costTickerQuantity;
    /** The same ticker as costTickerCostCalculated. */
    public final TickerView priceView;
    /** The same ticker as costTickerTotalPriceCostCalculated. */
    public final TickerView totalPriceView;
    /** The same ticker as costTickerQuantity. */
    public final TickerView totalQuantityView;

    // Row one: quantity, then unit price
    public final TextInputEditText rowOneQuantityInput;
    public final TextInputEditText rowOnePriceInput;
    public final TextInputEditText costCalculationTxtRowOnePrice;
    public final TextInputEditText extraOneInput;
    public final TextInputEditText costCalculationTxtRowTwoPrice;

    // Row two
    public final TextInputEditText rowTwoQuantityInput;
    public final TextInputEditText inputRowTwoQuantity;
    public final TextInputEditText rowTwoPriceInput;
    public final TextInputEditText costCalculationTxtRowThreePrice;
    public final TextInputEditText extraTwoInput;
    public final TextInputEditText inputRowTwoPrice;
    public final TextInputEditText costCalculationTxtRowFourPrice;

    // Row three
    public final TextInputEditText inputRowThreeQuantity;
    public final TextInputEditText rowThreePriceInput;
    public final TextInputEditText costCalculationTxtRowFivePrice;
    public final TextInputEditText inputRowThreePrice;
    public final TextInputEditText extraThreeInput;
    public final TextInputEditText costCalculationTxtRowOneQuantity;

    // Row four
    public final TextInputEditText rowFourQuantityInput;
    public final TextInputEditText costCalculationTxtRowTwoQuantity;
    public final TextInputEditText extraFourInput;
    public final TextInputEditText costCalculationTxtRowThreeQuantity;

    // Row five
    public final TextInputEditText rowFourInput;
    public final TextInputEditText rowFiveQuantityInput;
    public final TextInputEditText costCalculationTxtRowFourQuantity;
    public final TextInputEditText rowFiveInput;
    public final TextInputEditText extraFiveInput;
    public final TextInputEditText costCalculationTxtRowFiveQuantity;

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
        this.focusView = constraintLayout12;
        this.costCalculationBtnClear = clearButton;
        this.inclToolbarCostCalculation = toolbarBinding;

        this.costTickerCostCalculated = costLabel;
        this.costTickerTotalPriceCostCalculated = totalPriceLabel;
        this.costTickerQuantity = quantityLabel;
        this.priceView = costLabel;
        this.totalPriceView = totalPriceLabel;
        this.totalQuantityView = quantityLabel;

        this.rowOneQuantityInput = rowOneQuantityText;
        this.rowOnePriceInput = rowOneQuantityText;
        this.costCalculationTxtRowOnePrice = rowOneQuantityText;
        this.extraOneInput = rowOnePriceText;
        this.costCalculationTxtRowTwoPrice = rowOnePriceText;

        this.rowTwoQuantityInput = rowTwoQuantityText;
        this.inputRowTwoQuantity = rowTwoQuantityText;
        this.rowTwoPriceInput = rowTwoQuantityText;
        this.costCalculationTxtRowThreePrice = rowTwoQuantityText;
        this.extraTwoInput = rowTwoPriceText;
        this.inputRowTwoPrice = rowTwoPriceText;
        this.costCalculationTxtRowFourPrice = rowTwoPriceText;

        this.inputRowThreeQuantity = rowThreeQuantityText;
        this.rowThreePriceInput = rowThreeQuantityText;
        this.costCalculationTxtRowFivePrice = rowThreeQuantityText;
        this.inputRowThreePrice = rowThreePriceText;
        this.extraThreeInput = rowThreePriceText;
        this.costCalculationTxtRowOneQuantity = rowThreePriceText;

        this.rowFourQuantityInput = rowFourQuantityText;
        this.costCalculationTxtRowTwoQuantity = rowFourQuantityText;
        this.extraFourInput = rowFourPriceText;
        this.costCalculationTxtRowThreeQuantity = rowFourPriceText;

        this.rowFourInput = rowFiveQuantityText;
        this.rowFiveQuantityInput = rowFiveQuantityText;
        this.costCalculationTxtRowFourQuantity = rowFiveQuantityText;
        this.rowFiveInput = rowFivePriceText;
        this.extraFiveInput = rowFivePriceText;
        this.costCalculationTxtRowFiveQuantity = rowFivePriceText;
    }
}
