/*
 * Stateless click handler shared by every caller; it looks up the NavController from the clicked
 * view and moves from the tools screen to the cost calculator.
 */
package actions;

import android.view.View;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;

/**
 * The tools screen's cost calculation button: opens the cost calculator.
 */
public final class CostCalculationClickListener implements View.OnClickListener {
    /**
     * The only instance, since the constructor is private; it holds no state, so one object can
     * serve any number of views.
     */
    public static final CostCalculationClickListener listener = new CostCalculationClickListener();

    private CostCalculationClickListener() {
    }

    @Override
    public final void onClick(View view) {
        Navigation.findNavController(view).navigate(R.id.action_toolsFragment_to_costCalculationFragment);
    }
}
