/*
 * Text watcher for row four's unit price field, with the same logic as the row five price watcher
 * applied to row four's fields and values. It computes the row only when the quantity field holds
 * text other than empty or "0.". It then writes quantity, unit price and their product into the
 * fragment before calling updateTotals.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

public class RowFourPriceWatcher implements TextWatcher {
    public final CostCalculationFragment fragment;

    public RowFourPriceWatcher(CostCalculationFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // The focus check limits the watcher to typing in this field, not text set from code
        // elsewhere.
        if (fragment.requireActivity().getCurrentFocus() == fragment.binding.costCalculationTxtRowFourPrice) {
            if (!s.toString().isEmpty()) {

                // A lone decimal point is turned into "0."
                if (s.toString().equals(".")) {
                    // A lone "." becomes "0."; the setText runs this method again with "0.", and
                    // the cursor is placed after it.
                    fragment.binding.costCalculationTxtRowFourPrice.setText("0.");
                    fragment.binding.costCalculationTxtRowFourPrice.setSelection(2);
                } else {

                    if (!TextInputUtils.isTextEmpty(fragment.binding.costCalculationTxtRowFourQuantity)) {

                        // A quantity of only "0." is treated like an empty one and gets the
                        // quantity error; stored values stay as they were.
                        if (!fragment.binding.costCalculationTxtRowFourQuantity.getEditableText().toString().equals("0.")) {
                            fragment.rowFourQuantity = InputParser.parseAmount(fragment.binding.costCalculationTxtRowFourQuantity);
                            fragment.rowFourUnitPrice = InputParser.parseAmount(fragment.binding.costCalculationTxtRowFourPrice);
                            // For example, a quantity of 4 and a unit price of 2.5 store 10.0
                            // before updateTotals runs.
                            fragment.rowFourPrice = fragment.rowFourQuantity * fragment.rowFourUnitPrice;
                            CostCalculationFragment.updateTotals(fragment);
                        } else {
                            fragment.binding.costCalculationTxtRowFourQuantity.setError(fragment.getString(R.string.costCalculationEmptyQuantity));
                        }
                    } else {
                        fragment.binding.costCalculationTxtRowFourQuantity.setError(fragment.getString(R.string.costCalculationEmptyQuantity));
                    }
                }
            } else {
                // Clearing the price zeroes the row's three values and empties the quantity field.
                // That setText does not recompute in the quantity watcher because focus stays
                // here.
                fragment.rowFourUnitPrice = 0;
                fragment.rowFourQuantity = 0;
                fragment.rowFourPrice = 0;
                fragment.binding.costCalculationTxtRowFourQuantity.setText("");
                CostCalculationFragment.updateTotals(fragment);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
