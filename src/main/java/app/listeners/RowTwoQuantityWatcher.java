/*
 * Keeps row two of the cost calculation in step with its quantity field. Only edits made while
 * that field has focus count. Each one turns a lone dot into "0.", flags an empty or "0." price,
 * stores the parsed quantity, unit price and their product on the fragment, or wipes the row when
 * the quantity is cleared. The row values live on CostCalculationFragment, shared with
 * RowTwoPriceWatcher, and every path that changes them ends in
 * CostCalculationFragment.updateTotals. The other two TextWatcher callbacks are empty.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

/**
 * Recomputes row two when costCalculationTxtRowTwoQuantity is edited, with costCalculationTxtRowTwoPrice as its partner.
 */
public class RowTwoQuantityWatcher implements TextWatcher {

    /**
     * Fragment holding the binding and the rowTwo fields; it is fixed at construction.
     */
    public final CostCalculationFragment fragment;

    public RowTwoQuantityWatcher(final CostCalculationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only while costCalculationTxtRowTwoQuantity has focus, so text set from code while another field
        // is focused is ignored.
        if (this.fragment.requireActivity().getCurrentFocus() == this.fragment.binding.costCalculationTxtRowTwoQuantity) {
            if (!s.toString().isEmpty()) {
                // A lone "." is completed to "0."
                if (s.toString().equals(".")) {
                    this.fragment.binding.costCalculationTxtRowTwoQuantity.setText("0.");
                    // Puts the cursor after "0." so typing continues behind it. The rewrite runs
                    // this method again with "0.".
                    this.fragment.binding.costCalculationTxtRowTwoQuantity.setSelection(2);
                    return;
                } else if (!TextInputUtils.isTextEmpty(this.fragment.binding.costCalculationTxtRowTwoPrice) && !this.fragment.binding.costCalculationTxtRowTwoPrice.getEditableText().toString().equals("0.")) {
                    this.fragment.rowTwoQuantity = InputParser.parseAmount(this.fragment.binding.costCalculationTxtRowTwoQuantity);
                    // The unit price is always read again from the price field, so a price typed
                    // while the quantity was empty, and so never stored, is picked up here.
                    this.fragment.rowTwoUnitPrice = InputParser.parseAmount(this.fragment.binding.costCalculationTxtRowTwoPrice);
                    // Row price is quantity times the unit price, for example 5 × 0.2 = 1.0.
                    this.fragment.rowTwoPrice = this.fragment.rowTwoQuantity * this.fragment.rowTwoUnitPrice;
                    CostCalculationFragment.updateTotals(this.fragment);
                    return;
                } else {
                    // An empty partner, or one holding only "0.", gets the price error, and the
                    // stored values stay unchanged.
                    this.fragment.binding.costCalculationTxtRowTwoPrice.setError(this.fragment.getString(R.string.costCalculationEmptyPrice));
                    return;
                }
            }
            // Clearing this field zeroes all three row values and empties the partner before the
            // totals are recomputed.
            this.fragment.rowTwoUnitPrice = 0.0d;
            this.fragment.rowTwoQuantity = 0.0d;
            this.fragment.rowTwoPrice = 0.0d;
            // The price field is emptied while this field holds focus, so RowTwoPriceWatcher, if
            // attached there, returns at its focus check.
            this.fragment.binding.costCalculationTxtRowTwoPrice.setText("");
            CostCalculationFragment.updateTotals(this.fragment);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
