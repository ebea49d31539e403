/*
 * Recomputes row two of the cost calculation when its price field is edited, with the quantity
 * field as its partner. onTextChanged acts only while the price field has focus. It rewrites a
 * lone dot to "0.", flags a missing or "0." quantity, multiplies the two parsed amounts into the
 * fragment's row-two fields, or zeroes the row when the price is cleared. Each of the last two
 * paths finishes with CostCalculationFragment.updateTotals.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

public class RowTwoPriceWatcher implements TextWatcher {

    /**
     * Fragment shared with RowTwoQuantityWatcher; both watchers write the same rowTwo fields on
     * it.
     */
    public final CostCalculationFragment fragment;

    public RowTwoPriceWatcher(CostCalculationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only while the row-two price field has focus. Text set from code on this watcher's
        // fields therefore does not recompute the row.
        if (fragment.requireActivity().getCurrentFocus() != fragment.binding.costCalculationTxtRowTwoPrice){
            return;
        }
        /* VALIDATION */
        if (!s.toString().isEmpty()){
            // A lone "." becomes "0." with the cursor after it. That setText re-enters this
            // method, and "0." then takes the normal path.
            if (s.toString().equals(".")){
                fragment.binding.costCalculationTxtRowTwoPrice.setText("0.");
                fragment.binding.costCalculationTxtRowTwoPrice.setSelection(2);
            }else if (TextInputUtils.isTextEmpty(fragment.binding.costCalculationTxtRowTwoQuantity) ||
                    fragment.binding.costCalculationTxtRowTwoQuantity.getEditableText().toString().equals("0.")){
                // If the quantity is missing or still reads "0.", the quantity field is flagged
                // and the previous totals are left as they were.
                fragment.binding.costCalculationTxtRowTwoQuantity.setError(fragment.getString(R.string.costCalculationEmptyQuantity));
            }else{
                fragment.rowTwoQuantity = InputParser.parseAmount(fragment.binding.costCalculationTxtRowTwoQuantity);
                // The quantity is parsed again together with the price, so both stored values
                // match the visible text after any accepted edit.
                fragment.rowTwoUnitPrice = InputParser.parseAmount(fragment.binding.costCalculationTxtRowTwoPrice);
                // The row total is quantity times price, e.g. 2.5 × 4 = 10.
                fragment.rowTwoPrice = fragment.rowTwoQuantity * fragment.rowTwoUnitPrice;
                CostCalculationFragment.updateTotals(fragment);
            }
        }else{
            // Clearing this field zeroes the row and also empties the quantity field before totals
            // are recomputed.
            fragment.rowTwoUnitPrice = 0;
            fragment.rowTwoQuantity = 0;
            fragment.rowTwoPrice = 0;
            // Focus stays on the price field, so RowTwoQuantityWatcher, if attached to the
            // quantity field, sees no focus and leaves this rewrite alone.
            fragment.binding.costCalculationTxtRowTwoQuantity.setText("");
            CostCalculationFragment.updateTotals(fragment);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
