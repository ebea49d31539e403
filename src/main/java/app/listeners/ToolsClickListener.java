/*
 * Routes the tools screen's two buttons. Mode 0 navigates to the earn destination through its
 * global action, and any other mode navigates to login. Both use the nav controller found from the
 * fragment's root view.
 */
package app.listeners;

import android.view.View;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.view.ToolsFragment;

public final class ToolsClickListener implements View.OnClickListener {
    public final int mode;
    public final ToolsFragment fragment;

    public ToolsClickListener(ToolsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:

                Navigation.findNavController(fragment.binding.getRoot())
                        .navigate(R.id.action_global_earn);

                break;
            default:
                Navigation.findNavController(fragment.binding.getRoot())
                        .navigate(R.id.action_global_login);

                break;
        }
    }
}
