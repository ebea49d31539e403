/*
 * Holds the views of three layouts in one binding: the password-change form, one row of the coin
 * list and the screen that hosts that list. Each constructor stores the views of its own layout
 * and nulls the final fields of the other two. A field therefore only means something on an
 * instance built by the matching constructor. Two different fields hold a ToolbarProgressBinding:
 * toolbar for the password form and inclToolbarCurrent for the list screen.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meldero.earndoge.util.VerticalTextView;

/**
 * Binding shared by three layouts: fragment_change_password, the single_coin row and
 * fragment_current. The constructor used tells which one; the fields of the other layouts stay
 * null.
 */
public final class ChangePasswordBinding {
    /**
     * Holds a ConstraintLayout for fragment_change_password, a RelativeLayout for single_coin and a
     * LinearLayout for fragment_current.
     */
    public final View root;

    // fragment_change_password
    public final MaterialButton changePasswordButton;
    public final TextInputEditText currentPasswordInput;
    public final TextInputEditText newPasswordInput;
    public final TextInputEditText confirmPasswordInput;
    /**
     * Toolbar of the password form only; fragment_current's toolbar is stored in
     * inclToolbarCurrent instead.
     */
    public final ToolbarProgressBinding toolbar;

    // single_coin
    public final TextView coinSymbol;
    /**
     * Coin-row values; all seven are null on instances built for the password form or
     * fragment_current.
     */
    public final TextView coinVolume;
    public final TextView currentPrice;
    public final TextView lowAndHigh24h;
    /**
     * A VerticalTextView from the app's util package, not a plain TextView.
     */
    public final VerticalTextView marketRank;
    public final TextView percent24h;
    public final TextView priceChange24h;

    // fragment_current
    public final RecyclerView currentRecyclerView;
    public final SwipeRefreshLayout currentSwipeRefreshLayout;
    public final ToolbarProgressBinding inclToolbarCurrent;

    /**
     * fragment_change_password: the save button, the three inputs (new, new again, old) with their
     * layouts, and the toolbar.
     */
    public ChangePasswordBinding(ConstraintLayout root, MaterialButton changePasswordButton, TextInputLayout input1,
            TextInputLayout input2, TextInputLayout input3, TextInputEditText newPasswordText,
            TextInputEditText newPasswordAgainText, TextInputEditText oldPasswordText, ToolbarProgressBinding toolbarBinding) {
        // The three TextInputLayouts, input1 to input3, are accepted but not stored; only their
        // edit texts are kept.
        this.root = root;
        this.changePasswordButton = changePasswordButton;
        // The parameters arrive in the order new, new again, old, while the fields read current,
        // new, confirm; swapping these assignments would put the new password in
        // currentPasswordInput.
        this.currentPasswordInput = oldPasswordText;
        this.newPasswordInput = newPasswordText;
        this.confirmPasswordInput = newPasswordAgainText;
        this.toolbar = toolbarBinding;
        this.coinSymbol = null;
        this.coinVolume = null;
        this.currentPrice = null;
        this.lowAndHigh24h = null;
        this.marketRank = null;
        this.percent24h = null;
        this.priceChange24h = null;
        this.currentRecyclerView = null;
        this.currentSwipeRefreshLayout = null;
        this.inclToolbarCurrent = null;
    }

    /**
     * single_coin: one row of the coin list.
     */
    public ChangePasswordBinding(RelativeLayout root, LinearLayout linearLayout, TextView coinSymbol, TextView coinVolume,
            TextView currentPrice, TextView lowAndHigh24h, VerticalTextView marketRank, TextView percent24h,
            TextView priceChange24h) {
        // The LinearLayout argument is not stored; all seven coin values are, one field each.
        this.root = root;
        this.coinSymbol = coinSymbol;
        this.coinVolume = coinVolume;
        this.currentPrice = currentPrice;
        this.lowAndHigh24h = lowAndHigh24h;
        this.marketRank = marketRank;
        this.percent24h = percent24h;
        this.priceChange24h = priceChange24h;
        this.changePasswordButton = null;
        this.currentPasswordInput = null;
        this.newPasswordInput = null;
        this.confirmPasswordInput = null;
        // Every final field is assigned in each constructor, so the fields of the password form
        // and fragment_current are nulled explicitly.
        this.toolbar = null;
        this.currentRecyclerView = null;
        this.currentSwipeRefreshLayout = null;
        this.inclToolbarCurrent = null;
    }

    /**
     * fragment_current: the column titles, the coin list with its refresh layout, and the toolbar.
     */
    public ChangePasswordBinding(LinearLayout root, TextView changeLabel, TextView currentPriceLabel, TextView nameLabel,
            TextView positionLabel, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout,
            ToolbarProgressBinding toolbarBinding, LinearLayout linearLayout28) {
        // The four column-title labels and linearLayout28 are not stored, leaving only the list,
        // its refresh layout and the toolbar.
        this.root = root;
        this.currentRecyclerView = recyclerView;
        this.currentSwipeRefreshLayout = swipeRefreshLayout;
        this.inclToolbarCurrent = toolbarBinding;
        this.changePasswordButton = null;
        this.currentPasswordInput = null;
        this.newPasswordInput = null;
        this.confirmPasswordInput = null;
        this.toolbar = null;
        this.coinSymbol = null;
        this.coinVolume = null;
        this.currentPrice = null;
        this.lowAndHigh24h = null;
        this.marketRank = null;
        this.percent24h = null;
        this.priceChange24h = null;
    }

    /**
     * Returns whichever root the constructor received, typed as View.
     */
    public View getRoot() {
        return root;
    }
}
