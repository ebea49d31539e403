/*
 * A click that arrives while the fragment is detached makes requireActivity throw
 * IllegalStateException; it does not silently do nothing.
 */
package navigation;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Goes back, as the back button does, from the screen the fragment shows.
 */
public final class BackClickListener implements View.OnClickListener {
    public final Fragment fragment;

    public BackClickListener(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.requireActivity().onBackPressed();
    }
}
