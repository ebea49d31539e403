/*
 * Click handler, shared by all callers, that navigates to the register screen.
 */
package common;

import android.view.View;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;

/**
 * The login screen's register link: opens the register screen. A shared singleton that holds no
 * screen, as the link's caller expects.
 */
public final class RegisterLinkClickListener implements View.OnClickListener {
    public static final RegisterLinkClickListener INSTANCE = new RegisterLinkClickListener();

    private RegisterLinkClickListener() {
    }

    @Override
    public final void onClick(View view) {
        // findNavController walks up from the clicked view, so the view must sit inside a
        // navigation host, or the call throws IllegalStateException.
        Navigation.findNavController(view).navigate(R.id.action_global_register);
    }
}
