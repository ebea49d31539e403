/*
 * Text watcher for row five's unit price field in the cost calculator. It writes quantity, unit
 * price and their product into public fields of CostCalculationFragment, then calls updateTotals.
 * Both fields are read with InputParser.parseAmount and checked for emptiness with
 * TextInputUtils.isTextEmpty. RowFiveQuantityWatcher mirrors this logic for the quantity field, so
 * the row is recomputed whichever of its two fields the user types in.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

/**
 * Recomputes row five when costCalculationTxtRowFivePrice is edited, with costCalculationTxtRowFiveQuantity as its partner.
 */
public class RowFivePriceWatcher implements TextWatcher {

    /**
     * The calculator whose binding, row values and totals this watcher reads and writes.
     */
    public final CostCalculationFragment fragment;

    public RowFivePriceWatcher(final CostCalculationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only while costCalculationTxtRowFivePrice has focus, so text set from code while another field is
        // focused is ignored.
        if (this.fragment.requireActivity().getCurrentFocus() == this.fragment.binding.costCalculationTxtRowFivePrice) {
            // Non-empty text is completed, computed or flagged, and each of those branches
            // returns; only empty text reaches the reset below.
            if (!s.toString().isEmpty()) {
                // A lone "." is completed to "0."
                if (s.toString().equals(".")) {
                    this.fragment.binding.costCalculationTxtRowFivePrice.setText("0.");
                    // Puts the cursor after "0." so typing continues behind it. The rewrite runs
                    // this method again with "0.".
                    this.fragment.binding.costCalculationTxtRowFivePrice.setSelection(2);
                    return;
                } else if (!TextInputUtils.isTextEmpty(this.fragment.binding.costCalculationTxtRowFiveQuantity) && !this.fragment.binding.costCalculationTxtRowFiveQuantity.getEditableText().toString().equals("0.")) {
                    this.fragment.rowFiveQuantity = InputParser.parseAmount(this.fragment.binding.costCalculationTxtRowFiveQuantity);
                    this.fragment.rowFiveUnitPrice = InputParser.parseAmount(this.fragment.binding.costCalculationTxtRowFivePrice);
                    // Row price is quantity times the unit price, for example 3 × 2.5 = 7.5.
                    this.fragment.rowFivePrice = this.fragment.rowFiveQuantity * this.fragment.rowFiveUnitPrice;
                    CostCalculationFragment.updateTotals(this.fragment);
                    return;
                } else {
                    // An empty partner, or one holding only "0.", gets an error mark, and the
                    // stored values stay unchanged.
                    this.fragment.binding.costCalculationTxtRowFiveQuantity.setError(this.fragment.getString(R.string.costCalculationEmptyQuantity));
                    return;
                }
            }
            // Clearing this field zeroes all three row values and empties the partner before the
            // totals are recomputed.
            this.fragment.rowFiveUnitPrice = 0.0d;
            this.fragment.rowFiveQuantity = 0.0d;
            this.fragment.rowFivePrice = 0.0d;
            // This setText on the unfocused partner fires its own watcher, which does nothing
            // because its focus check fails.
            this.fragment.binding.costCalculationTxtRowFiveQuantity.setText("");
            CostCalculationFragment.updateTotals(this.fragment);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
