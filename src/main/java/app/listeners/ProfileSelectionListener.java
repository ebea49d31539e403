package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ProfileCompleteFragment;

/**
 * Handles a tap in the single-choice dialog opened from the profile-completion screen. It writes
 * the choice into the field and into the cached user, then closes the dialog.
 */
public final class ProfileSelectionListener implements AdapterView.OnItemClickListener {

    // 0: gender list, anything else: country list
    public final int mode;

    public final ProfileCompleteFragment fragment;
    public final Dialog dialog;

    public ProfileSelectionListener(ProfileCompleteFragment profilecompletefragment, Dialog dialog2, int n) {
        this.mode = n;
        this.fragment = profilecompletefragment;
        this.dialog = dialog2;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long l) {
        ProfileCompleteFragment profilecompletefragment;
        Dialog dialog;
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
                profilecompletefragment = this.fragment;
                dialog = this.dialog;
                // Only positions 0 and 1 map to a gender. Any other position closes the dialog
                // without changing anything.
                if (i == 0) {
                    profilecompletefragment.binding.gender.setText(profilecompletefragment.binding.getRoot().getContext().getString(R.string.female));
                    Users.getUser().setGender(i);
                } else if (i == 1) {
                    profilecompletefragment.binding.gender.setText(profilecompletefragment.binding.getRoot().getContext().getString(R.string.male));
                    Users.getUser().setGender(i);
                }
                dialog.dismiss();
                return;
            }
        }
        profilecompletefragment = this.fragment;
        dialog = this.dialog;
        // Position i indexes the fragment's countries list, so the dialog's adapter must show that
        // same list in the same order.
        profilecompletefragment.binding.country.setText(profilecompletefragment.list.get(i).getName());
        Users.getUser().setCountry(profilecompletefragment.list.get(i));
        // Prefill the phone field with the country's dialling code
        if (profilecompletefragment.binding.phone.getEditableText().toString().isEmpty()) {
            // Only an empty field is prefilled, so a number the user already typed is kept. A
            // phone code of 44 gives "+44".
            String phoneCode = "+" + profilecompletefragment.list.get(i).getPhone_code();
            profilecompletefragment.binding.phone.setText(phoneCode);
            EditText phoneText = profilecompletefragment.binding.phone;
            // The cursor moves to the end so typing continues after the code.
            phoneText.setSelection(phoneText.length());
        }
        dialog.dismiss();
    }
}
