/*
 * Text watcher for row five's quantity field that mirrors RowFivePriceWatcher with the roles
 * swapped. It needs the unit price as its partner and marks the price field with the empty price
 * error. Clearing the quantity empties the price field. When both fields hold usable text, it
 * stores quantity, unit price and their product in the fragment and calls updateTotals.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

public class RowFiveQuantityWatcher implements TextWatcher {
    public final CostCalculationFragment fragment;

    public RowFiveQuantityWatcher(CostCalculationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reacts only to typing in this field; text set here from code while another field has
        // focus is ignored.
        if (fragment.requireActivity().getCurrentFocus() == fragment.binding.costCalculationTxtRowFiveQuantity) {
            if (!s.toString().isEmpty()) {

                // A lone decimal point is turned into "0."
                if (s.toString().equals(".")) {
                    // Rewriting the text runs this method again with "0.", which then takes the
                    // normal path; setSelection(2) puts the cursor after the point.
                    fragment.binding.costCalculationTxtRowFiveQuantity.setText("0.");
                    fragment.binding.costCalculationTxtRowFiveQuantity.setSelection(2);
                } else {

                    if (!TextInputUtils.isTextEmpty(fragment.binding.costCalculationTxtRowFivePrice)) {

                        // A price of only "0." counts as not yet entered, so the row keeps its
                        // previously stored values.
                        if (!fragment.binding.costCalculationTxtRowFivePrice.getEditableText().toString().equals("0.")) {
                            fragment.rowFiveQuantity = InputParser.parseAmount(fragment.binding.costCalculationTxtRowFiveQuantity);
                            fragment.rowFiveUnitPrice = InputParser.parseAmount(fragment.binding.costCalculationTxtRowFivePrice);
                            // Row price is quantity times unit price; for example 4 × 1.25 = 5.0.
                            fragment.rowFivePrice = fragment.rowFiveQuantity * fragment.rowFiveUnitPrice;
                            CostCalculationFragment.updateTotals(fragment);
                        } else {
                            fragment.binding.costCalculationTxtRowFivePrice.setError(fragment.getString(R.string.costCalculationEmptyPrice));
                        }
                    } else {
                        fragment.binding.costCalculationTxtRowFivePrice.setError(fragment.getString(R.string.costCalculationEmptyPrice));
                    }
                }
            } else {
                // Clearing the quantity zeroes the whole row and empties the price field, so the
                // row drops out of the totals.
                fragment.rowFiveUnitPrice = 0;
                fragment.rowFiveQuantity = 0;
                fragment.rowFivePrice = 0;
                fragment.binding.costCalculationTxtRowFivePrice.setText("");
                CostCalculationFragment.updateTotals(fragment);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
