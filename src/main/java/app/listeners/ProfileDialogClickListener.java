/*
 * Handles the action buttons of the two dialogs opened from the profile screen. The Dialog is
 * passed in so the listener can dismiss it. Mode 0 moves from the profile to the premium screen.
 * Any other mode signs out: it overwrites the saved login in shared preferences, clears the held
 * user, returns to home and adjusts the main activity's bottom views. Both paths navigate through
 * the fragment's root view before dismissing the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.content.Context;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ProfileFragment;

public final class ProfileDialogClickListener implements View.OnClickListener {
    /**
     * 0 goes to premium; every other value signs out.
     */
    public final int mode;
    public final ProfileFragment fragment;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        switch (mode){
            case 0:

                // The controller is found from the fragment's root view rather than the clicked
                // button, because the button sits in the dialog's own window, outside the
                // navigation host.
                Navigation.findNavController(fragment.binding.rootView).navigate(R.id.action_navigation_profile_to_premiumFragment, new Bundle(), null);
                // Dismissing comes after navigation has been requested.
                dialog.dismiss();
                break;

            default:

                try {
                    // Sign-out overwrites the stored email and password with the "not logged in"
                    // marker; it does not remove them. apply() writes
                    // in the background. If writing fails, the error is logged and sign-out still
                    // goes on.
                    SharedPreferences.Editor editor = fragment.requireActivity().getSharedPreferences(fragment.getString(R.string.sharedPref_login_id), Context.MODE_PRIVATE).edit();
                    editor.putString(fragment.getString(R.string.sharedPref_login_email), fragment.getString(R.string.sharedPref_login_not));
                    editor.putString(fragment.getString(R.string.sharedPref_login_password), fragment.getString(R.string.sharedPref_login_not));
                    editor.apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Users.setUser(null);
                // Home is reached with a null Bundle and null navigation options.
                Navigation.findNavController(fragment.binding.rootView).navigate(R.id.action_global_navigation_home, null, null);
                // The main activity's bottom layout is hidden once the user is signed out.
                fragment.requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);

                if(Users.getUser().getControl().isTf()){
                    fragment.requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.GONE);
                    fragment.requireActivity().findViewById(R.id.main_ads_bottom).setVisibility(View.VISIBLE);
                }else {
                    fragment.requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.VISIBLE);
                    fragment.requireActivity().findViewById(R.id.main_ads_bottom).setVisibility(View.GONE);
                }
                dialog.dismiss();
                break;
        }
    }

    public ProfileDialogClickListener(final ProfileFragment profileFragment, final Dialog profileDialog, final int mode){
        super();
        this.mode = mode;
        fragment = profileFragment;
        dialog = profileDialog;
    }
}
