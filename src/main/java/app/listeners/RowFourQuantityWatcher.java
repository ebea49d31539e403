/*
 * Text watcher for row four's quantity field that mirrors RowFourPriceWatcher with the roles
 * swapped. The unit price is the partner that must be filled and not just "0.", and the price
 * field gets the error mark. Clearing the quantity empties the price field. On valid input it
 * stores both parsed amounts and their product in the fragment, then calls updateTotals.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

public class RowFourQuantityWatcher implements TextWatcher {
    public final CostCalculationFragment fragment;

    public RowFourQuantityWatcher(CostCalculationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Acts only while the quantity field has focus, so the price watcher's setText on this
        // field causes no work here.
        if (fragment.requireActivity().getCurrentFocus() == fragment.binding.costCalculationTxtRowFourQuantity) {
            if (!s.toString().isEmpty()) {

                // A lone decimal point is turned into "0."
                if (s.toString().equals(".")) {
                    // A lone "." becomes "0.", which re-enters this method; the cursor goes after
                    // the point.
                    fragment.binding.costCalculationTxtRowFourQuantity.setText("0.");
                    fragment.binding.costCalculationTxtRowFourQuantity.setSelection(2);
                } else {

                    if (!TextInputUtils.isTextEmpty(fragment.binding.costCalculationTxtRowFourPrice)) {

                        // A price holding only "0." is treated as missing and gets the empty price
                        // error.
                        if (!fragment.binding.costCalculationTxtRowFourPrice.getEditableText().toString().equals("0.")) {
                            fragment.rowFourQuantity = InputParser.parseAmount(fragment.binding.costCalculationTxtRowFourQuantity);
                            fragment.rowFourUnitPrice = InputParser.parseAmount(fragment.binding.costCalculationTxtRowFourPrice);
                            // Row price is quantity times unit price, for example 3 × 0.5 = 1.5.
                            fragment.rowFourPrice = fragment.rowFourQuantity * fragment.rowFourUnitPrice;
                            CostCalculationFragment.updateTotals(fragment);
                        } else {
                            fragment.binding.costCalculationTxtRowFourPrice.setError(fragment.getString(R.string.costCalculationEmptyPrice));
                        }
                    } else {
                        fragment.binding.costCalculationTxtRowFourPrice.setError(fragment.getString(R.string.costCalculationEmptyPrice));
                    }
                }
            } else {
                // An emptied quantity zeroes the row and clears the price field before the totals
                // are recomputed.
                fragment.rowFourUnitPrice = 0;
                fragment.rowFourQuantity = 0;
                fragment.rowFourPrice = 0;
                fragment.binding.costCalculationTxtRowFourPrice.setText("");
                CostCalculationFragment.updateTotals(fragment);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
