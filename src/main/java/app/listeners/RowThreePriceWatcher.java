/*
 * Recomputes row three of the cost calculation when its price field is edited, with the quantity
 * field as its partner. All the work is in onTextChanged. A lone dot is rewritten to "0.", a
 * missing quantity is flagged, a valid pair is parsed and multiplied into the fragment's row-three
 * fields, and an emptied field resets the row. Every path that changes those fields then calls
 * CostCalculationFragment.updateTotals.
 */
package app.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

public class RowThreePriceWatcher implements TextWatcher {

    /**
     * Fragment shared with the other row watchers; its binding supplies both row-three fields, and
     * its fields hold the row's values.
     */
    public final CostCalculationFragment fragment;

    public RowThreePriceWatcher(CostCalculationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Runs only while the row-three price field has focus. Text set from code on an unfocused
        // field therefore does not recompute the row.
        if (fragment.requireActivity().getCurrentFocus() != fragment.binding.costCalculationTxtRowThreePrice){
            return;
        }
        /* VALIDATION */
        if (!s.toString().isEmpty()){
            // A lone "." becomes "0." with the cursor after it. That setText re-enters this
            // method, and "0." then takes the normal path.
            if (s.toString().equals(".")){
                fragment.binding.costCalculationTxtRowThreePrice.setText("0.");
                fragment.binding.costCalculationTxtRowThreePrice.setSelection(2);
            }else if (TextInputUtils.isTextEmpty(fragment.binding.costCalculationTxtRowThreeQuantity) ||
                    fragment.binding.costCalculationTxtRowThreeQuantity.getEditableText().toString().equals("0.")){
                // If the quantity is missing or still reads "0.", the quantity field is flagged
                // and the previous totals are left as they were.
                fragment.binding.costCalculationTxtRowThreeQuantity.setError(fragment.getString(R.string.costCalculationEmptyQuantity));
            }else{
                fragment.rowThreeQuantity = InputParser.parseAmount(fragment.binding.costCalculationTxtRowThreeQuantity);
                // Both fields are parsed again here, so the stored quantity follows the quantity
                // field's current text even though only the price changed.
                fragment.rowThreeUnitPrice = InputParser.parseAmount(fragment.binding.costCalculationTxtRowThreePrice);
                // The row total is quantity times price, e.g. 2 × 0.25 = 0.5.
                fragment.rowThreePrice = fragment.rowThreeQuantity * fragment.rowThreeUnitPrice;
                CostCalculationFragment.updateTotals(fragment);
            }
        }else{
            // Clearing this field zeroes the row and also empties the quantity field before totals
            // are recomputed.
            fragment.rowThreeUnitPrice = 0;
            fragment.rowThreeQuantity = 0;
            fragment.rowThreePrice = 0;
            // Focus is on the price field here, so RowThreeQuantityWatcher, if attached to the
            // quantity field, returns at its focus check and does not run again.
            fragment.binding.costCalculationTxtRowThreeQuantity.setText("");
            CostCalculationFragment.updateTotals(fragment);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
