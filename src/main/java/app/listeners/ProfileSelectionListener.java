/*
 * Handles taps in the profile-completion screen's single-choice dialog. In gender mode, positions
 * 0 and 1 set the gender field text and store the position as the user's gender. In any other mode
 * the tapped position picks a country from the fragment's list; that country fills the country
 * field and is stored on the current user. When the phone field is empty, it is also prefilled
 * with the country's dialling code. Both branches dismiss the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ProfileCompleteFragment;

public final class ProfileSelectionListener implements AdapterView.OnItemClickListener {

    // 0: gender list, anything else: country list
    public final int mode;

    public final ProfileCompleteFragment fragment;
    public final Dialog dialog;

    public ProfileSelectionListener(ProfileCompleteFragment fragment, Dialog dialog, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
                // Other positions change nothing but still close the dialog, e.g. position 2
                // leaves the gender as it was.
                if (position == 0) {
                    fragment.binding.gender.setText(fragment.binding.getRoot().getContext().getString(R.string.female));
                    // The stored gender is the list position itself, so 0 means female and 1 male.
                    Users.getUser().setGender(position);
                } else if (position == 1) {
                    fragment.binding.gender.setText(fragment.binding.getRoot().getContext().getString(R.string.male));
                    Users.getUser().setGender(position);
                }
                dialog.dismiss();
                return;
            }
        }
        // The position indexes the fragment's countries list, so the dialog's adapter must show that
        // same list in the same order.
        fragment.binding.country.setText(fragment.list.get(position).getName());
        Users.getUser().setCountry(fragment.list.get(position));
        // Prefill the phone field with the country's dialling code
        if (fragment.binding.phone.getEditableText().toString().isEmpty()) {
            // A country whose phone code is 44 gives the field "+44".
            String phoneCode = "+" + fragment.list.get(position).getPhone_code();
            fragment.binding.phone.setText(phoneCode);
            EditText phoneText = fragment.binding.phone;
            // The cursor moves to the end so typing continues after the code.
            phoneText.setSelection(phoneText.length());
        }
        dialog.dismiss();
    }
}
