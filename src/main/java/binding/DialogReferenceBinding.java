/*
 * Keeps only the root and the add-balance button of the referral-claim dialog; the premium button,
 * the six labels and the completed row are taken by the constructor and dropped.
 */
package binding;

import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding of dialog_reference, the dialog that claims a referral's earnings. The adapter fills the
 * other views through its own locals and keeps the add-balance button here.
 */
public final class DialogReferenceBinding {
    public final ScrollView root;
    public final MaterialButton btnAddBalance;

    public DialogReferenceBinding(ScrollView root, MaterialButton btnAddBalance, MaterialButton btnAddBalancePremium,
            TextView lblCompleted, TextView lblConfirmEmail, TextView lblDescription, TextView lblMinimumEarnedDoge,
            TextView lblTitle, LinearLayout linearLayout_completed) {
        this.root = root;
        // No other fields exist, so the dropped views cannot be reached through this binding.
        this.btnAddBalance = btnAddBalance;
    }
}
