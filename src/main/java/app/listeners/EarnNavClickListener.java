/*
 * Click handler for two fixed navigation actions, chosen by an integer given at construction; the
 * two shared instances carry selectors 0 and 1.
 */
package app.listeners;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;

public final class EarnNavClickListener implements View.OnClickListener {
    // Selects which navigation action a click performs
    public final int selector;

    public EarnNavClickListener(int selector) {
        this.selector = selector;
    }

    public static final EarnNavClickListener earnToRequest = new EarnNavClickListener(0);
    public static final EarnNavClickListener profileToChangePassword = new EarnNavClickListener(1);

    @Override
    public final void onClick(View view) {
        // Only 0 goes to the request screen; 1 and any other value fall to default and open the
        // change-password action, each with an empty Bundle.
        switch (this.selector) {
            case 0:
                Navigation.findNavController(view).navigate(R.id.action_navigation_earn_to_requestDogeFragment, new Bundle(), null);
                return;
            default:
                Navigation.findNavController(view).navigate(R.id.action_navigation_profile_to_changePasswordFragment, new Bundle(), null);
                return;
        }
    }
}
