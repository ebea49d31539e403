/*
 * One click listener class serves the edit-profile screen's back, gender, country and save
 * buttons, chosen by mode. Gender and country each open a single-choice dialog sized to 90% of the
 * screen width. The dialog is filled from the gender string array or the fragment's countries
 * list, and taps go to a SelectionItemClickListener with mode 0 or 1. Save checks the fields in a
 * fixed order and shows a toast for the first one that fails. If all checks pass, it sends the
 * profile with the current user's id, email and stored password, and EditProfileObserver receives
 * the reply.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;
import android.graphics.Color;
import android.view.ViewGroup;

import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.CountriesAdapter;
import com.meldero.earndoge.adapter.GenderAdapter;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.EditProfileFragment;

import java.util.ArrayList;
import java.util.Arrays;

import api.ApiClient;
import api.ApiHolder;
import layout.SingleSelectDialogBinding;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class EditProfileClickListener
implements View.OnClickListener {
    // 0: back, 1: gender picker, 2: country picker, anything else: save
    public final int mode;

    public final EditProfileFragment fragment;

    public EditProfileClickListener(EditProfileFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Only modes 0, 1 and 2 return from the switch; every other mode reaches the save
        // validation below.
        switch (this.mode) {
            default: {
                break;
            }
            case 0: {
                fragment.requireActivity().onBackPressed();
                return;
            }
            case 1: {
                SingleSelectDialogBinding dialogBinding = SingleSelectDialogBinding.inflate(LayoutInflater.from(fragment.binding.root.getContext()));
                Dialog dialog = new Dialog(dialogBinding.getRoot().getContext());
                dialog.setContentView(dialogBinding.getRoot());
                // The dialog is 90% of the screen width, so a 1080px-wide screen gives 972px. The
                // height wraps the content.
                int width = (int) (fragment.binding.root.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Clears the default window background so only the inflated layout's own
                // background shows.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The back key closes the dialog without making a selection.
                dialog.setCancelable(true);
                dialog.show();
                // Copied into a new ArrayList, which unlike the fixed-size Arrays.asList view can
                // grow.
                ArrayList<String> genders = new ArrayList<>(Arrays.asList(fragment.getResources().getStringArray(R.array.genderList)));
                GenderAdapter adapter = new GenderAdapter(fragment.binding.root.getContext(), R.layout.single_select, genders);
                dialogBinding.listView.setAdapter(adapter);
                // The 0 passed here, against 1 for the country dialog, is what tells the selection
                // listener which picker it serves; the dialog is passed along with it.
                dialogBinding.listView.setOnItemClickListener(new SelectionItemClickListener(fragment, dialog, 0));
                return;
            }
            case 2: {
                SingleSelectDialogBinding dialogBinding = SingleSelectDialogBinding.inflate(LayoutInflater.from(fragment.binding.root.getContext()));
                Dialog dialog = new Dialog(dialogBinding.getRoot().getContext());
                dialog.setContentView(dialogBinding.getRoot());
                // Same 90%-of-width sizing as the gender dialog, e.g. 972px on a 1080px-wide
                // screen.
                int width = (int) (fragment.binding.root.getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
                dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setCancelable(true);
                dialog.show();
                // The adapter shows fragment.countries, so positions reported to the listener
                // index that same list.
                CountriesAdapter adapter = new CountriesAdapter(fragment.binding.root.getContext(), R.layout.single_select, fragment.countries);
                dialogBinding.listView.setAdapter(adapter);
                dialogBinding.listView.setOnItemClickListener(new SelectionItemClickListener(fragment, dialog, 1));
                return;
            }
        }
        // Checks run top to bottom and stop at the first failure, e.g. an empty name and an empty
        // phone report only the empty name. Minimum lengths come from integer resources and are
        // inserted into the message.
        if (fragment.binding.nameText.getEditableText().toString().isEmpty()) {
            Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.editProfile_java_nameEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.nameText.getEditableText().toString().length()
                < fragment.getResources().getInteger(R.integer.minimum_name)) {
            Toast.makeText(fragment.binding.root.getContext(),
                    fragment.getString(R.string.editProfile_java_nameMin,
                    fragment.getResources().getInteger(R.integer.minimum_name)), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.surnameText.getEditableText().toString().isEmpty()) {
            Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.editProfile_java_surnameEmpty), Toast.LENGTH_SHORT)
                    .show();
        } else if (fragment.binding.surnameText.getEditableText().toString().length()
                < fragment.getResources().getInteger(R.integer.minimum_surname)) {
            Toast.makeText(fragment.binding.root.getContext(),
                    fragment.getString(R.string.editProfile_java_surnameMin,
                    fragment.getResources().getInteger(R.integer.minimum_surname)), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.phoneText.getEditableText().toString().isEmpty()) {
            Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.editProfile_java_phoneEmpty), Toast.LENGTH_SHORT)
                    .show();
        } else if (fragment.binding.genderText.getEditableText().toString().isEmpty()) {
            Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.editProfile_java_genderEmpty), Toast.LENGTH_SHORT)
                    .show();
        } else if (fragment.binding.countryText.getEditableText().toString().isEmpty()) {
            Toast.makeText(fragment.binding.root.getContext(), fragment.getString(R.string.editProfile_java_countryEmpty), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Gender and country are only checked as non-empty text. The values sent come from
            // the fragment's gender and countryId, not from those fields.
            int id = Users.getUser().getId();
            String email = Users.getUser().getEmail();
            // This is the password held locally on the current user, which ChangePasswordObserver
            // updates after a successful change.
            String password = Users.getUser().getPassword();
            String name = fragment.binding.nameText.getEditableText().toString();
            String surname = fragment.binding.surnameText.getEditableText().toString();
            String phone = fragment.binding.phoneText.getEditableText().toString();
            int gender = fragment.gender;
            int countryId = fragment.countryId;
            try {
                // Disabled before the request is built so a second tap cannot send a duplicate
                // save.
                fragment.binding.saveButton.setEnabled(false);
                CompositeDisposable disposables = fragment.disposables;
                ApiHolder.getInstance();
                Single<Users> request = new ApiClient().api.editProfile(id, email, password, name, surname, phone, gender, countryId).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
                EditProfileObserver observer = new EditProfileObserver(fragment);
                request.subscribe(observer);
                // Registered with the fragment's disposables so the pending save is cancelled
                // along with them.
                disposables.add(observer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
