/*
 * Handles the two buttons of CostCalculationFragment, chosen by the mode given at construction.
 * Mode 0 performs a back press on the hosting activity, and any other mode resets the calculator.
 * The reset writes straight into the fragment's public binding and its row and total fields, so
 * those fields must stay accessible under these names.
 */
package app.listeners;

import android.view.View;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

public final class CostCalculationClickListener implements View.OnClickListener{
    /**
     * 0 means go back; every other value, not only 1, means reset.
     */
    public final int mode;
    public final CostCalculationFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                // requireActivity throws IllegalStateException if the fragment is no longer
                // attached when the click arrives.
                fragment.requireActivity().onBackPressed();
                break;

            default:

                // The reset clears these input fields, sets every stored quantity, price, unit price
                // and total to 0.0, and blanks the three result views.
                fragment.binding.costCalculationTxtRowFourPrice.setText("");
                fragment.binding.costCalculationTxtRowThreePrice.setText("");
                fragment.binding.costCalculationTxtRowThreeQuantity.setText("");
                fragment.binding.costCalculationTxtRowTwoQuantity.setText("");
                fragment.binding.costCalculationTxtRowOneQuantity.setText("");
                fragment.binding.costCalculationTxtRowFivePrice.setText("");
                fragment.binding.costCalculationTxtRowTwoPrice.setText("");
                fragment.binding.costCalculationTxtRowOnePrice.setText("");
                fragment.binding.costCalculationTxtRowFiveQuantity.setText("");
                fragment.binding.costCalculationTxtRowFourQuantity.setText("");

                fragment.totalPrice = 0.0;
                fragment.totalQuantity = 0.0;
                fragment.rowOneQuantity = 0.0;
                fragment.rowTwoQuantity = 0.0;
                fragment.rowThreeQuantity = 0.0;
                fragment.rowFourQuantity = 0.0;
                fragment.rowFiveQuantity = 0.0;
                fragment.rowOneUnitPrice = 0.0;
                fragment.rowTwoUnitPrice = 0.0;
                fragment.rowThreeUnitPrice = 0.0;
                fragment.rowFourUnitPrice = 0.0;
                fragment.rowFiveUnitPrice = 0.0;
                fragment.rowOnePrice = 0.0;
                fragment.rowTwoPrice = 0.0;
                fragment.rowThreePrice = 0.0;
                fragment.rowFourPrice = 0.0;
                fragment.rowFivePrice = 0.0;
                fragment.binding.costTickerTotalPriceCostCalculated.setText(fragment.getString(R.string.emptyString));
                fragment.binding.costTickerQuantity.setText(fragment.getString(R.string.emptyString));
                fragment.binding.costTickerCostCalculated.setText(fragment.getString(R.string.emptyString));
                // Moving focus to focusView takes it off whichever input was being edited when
                // reset was pressed.
                fragment.binding.focusView.requestFocus();
                break;
        }
    }

    /**
     * The mode is fixed for each instance, so each button gets its own listener.
     */
    public CostCalculationClickListener(final CostCalculationFragment calculationFragment, final int mode){
        super();
        this.mode = mode;
        fragment = calculationFragment;
    }
}
