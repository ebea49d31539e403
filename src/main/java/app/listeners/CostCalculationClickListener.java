package app.listeners;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.CostCalculationFragment;

/**
 * Mode 0 goes back. Any other mode resets the calculator.
 */
public final class CostCalculationClickListener implements View.OnClickListener{
    public final int mode;
    public final CostCalculationFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:
                Fragment backFragment = fragment;
                backFragment.requireActivity().onBackPressed();
                break;

            default:
                CostCalculationFragment costFragment = fragment;

                // The reset clears these input fields, sets every stored quantity, price, extra
                // and total to 0.0, and blanks the three result views.
                costFragment.binding.extraFourInput.setText("");
                costFragment.binding.extraThreeInput.setText("");
                costFragment.binding.rowThreePriceInput.setText("");
                costFragment.binding.rowTwoPriceInput.setText("");
                costFragment.binding.rowOnePriceInput.setText("");
                costFragment.binding.extraFiveInput.setText("");
                costFragment.binding.extraTwoInput.setText("");
                costFragment.binding.extraOneInput.setText("");
                costFragment.binding.rowFiveQuantityInput.setText("");
                costFragment.binding.rowFourQuantityInput.setText("");

                costFragment.totalPrice = 0.0;
                costFragment.totalQuantity = 0.0;
                costFragment.rowOneQuantity = 0.0;
                costFragment.rowTwoQuantity = 0.0;
                costFragment.rowThreeQuantity = 0.0;
                costFragment.rowFourQuantity = 0.0;
                costFragment.rowFiveQuantity = 0.0;
                costFragment.extraOne = 0.0;
                costFragment.extraTwo = 0.0;
                costFragment.extraThree = 0.0;
                costFragment.extraFour = 0.0;
                costFragment.extraFive = 0.0;
                costFragment.rowOnePrice = 0.0;
                costFragment.rowTwoPrice = 0.0;
                costFragment.rowThreePrice = 0.0;
                costFragment.rowFourPrice = 0.0;
                costFragment.rowFivePrice = 0.0;
                costFragment.binding.totalPriceView.setText(costFragment.getString(R.string.emptyString));
                costFragment.binding.totalQuantityView.setText(costFragment.getString(R.string.emptyString));
                costFragment.binding.priceView.setText(costFragment.getString(R.string.emptyString));
                // Moves focus to focusView so that none of the cleared inputs keeps the cursor.
                costFragment.binding.focusView.requestFocus();
                break;
        }
    }

    public CostCalculationClickListener(final CostCalculationFragment calculationFragment, final int mode){
        super();
        this.mode = mode;
        fragment = calculationFragment;
    }
}
