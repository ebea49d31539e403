/*
 * Text watcher for row one's unit price field in the cost calculator. It writes quantity, unit
 * price and their product into public fields of CostCalculationFragment, then calls updateTotals
 * to recompute the totals. Amounts are read with InputParser.parseAmount, and emptiness is checked
 * with TextInputUtils.isTextEmpty. Each branch for non-empty text returns early, so only an
 * emptied field reaches the reset at the end.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

/**
 * Recomputes row one when costCalculationTxtRowOnePrice is edited, with costCalculationTxtRowOneQuantity as its partner.
 * RowOneQuantityWatcher covers edits to the partner.
 */
public class RowOnePriceWatcher implements TextWatcher {

    /**
     * The calculator whose binding, row one values and totals this watcher reads and writes.
     */
    public final CostCalculationFragment fragment;

    public RowOnePriceWatcher(final CostCalculationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Acts only while costCalculationTxtRowOnePrice has focus, so text set from code while another field is
        // focused is ignored.
        if (this.fragment.requireActivity().getCurrentFocus() == this.fragment.binding.costCalculationTxtRowOnePrice) {
            if (!s.toString().isEmpty()) {
                // A lone "." is completed to "0."
                if (s.toString().equals(".")) {
                    this.fragment.binding.costCalculationTxtRowOnePrice.setText("0.");
                    // Puts the cursor after "0." so typing continues behind it. The rewrite runs
                    // this method again with "0.".
                    this.fragment.binding.costCalculationTxtRowOnePrice.setSelection(2);
                    return;
                } else if (!TextInputUtils.isTextEmpty(this.fragment.binding.costCalculationTxtRowOneQuantity) && !this.fragment.binding.costCalculationTxtRowOneQuantity.getEditableText().toString().equals("0.")) {
                    this.fragment.rowOneQuantity = InputParser.parseAmount(this.fragment.binding.costCalculationTxtRowOneQuantity);
                    this.fragment.rowOneUnitPrice = InputParser.parseAmount(this.fragment.binding.costCalculationTxtRowOnePrice);
                    // Row price is quantity times the unit price, for example 2 × 0.5 = 1.0.
                    this.fragment.rowOnePrice = this.fragment.rowOneQuantity * this.fragment.rowOneUnitPrice;
                    CostCalculationFragment.updateTotals(this.fragment);
                    return;
                } else {
                    // An empty partner, or one holding only "0.", gets the quantity error, and the
                    // stored values stay unchanged.
                    this.fragment.binding.costCalculationTxtRowOneQuantity.setError(this.fragment.getString(R.string.costCalculationEmptyQuantity));
                    return;
                }
            }
            // Clearing this field zeroes all three row values and empties the partner before the
            // totals are recomputed.
            this.fragment.rowOneUnitPrice = 0.0d;
            this.fragment.rowOneQuantity = 0.0d;
            this.fragment.rowOnePrice = 0.0d;
            // The partner's watcher ignores this setText because focus stays on the price field.
            this.fragment.binding.costCalculationTxtRowOneQuantity.setText("");
            CostCalculationFragment.updateTotals(this.fragment);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
