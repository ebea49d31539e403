/*
 * Drives the complete-profile screen, with one listener per button chosen by the action code: 0
 * validates and submits the form, 1 opens a gender picker, and any other code opens a country
 * picker. Both pickers are dialogs listing items in a ListView. Their clicks go to a
 * ProfileSelectionListener built with the fragment, the dialog and a mode of 0 for gender or 1 for
 * country. The submit path reads text fields from the binding but takes gender and country from
 * the held Users object. It sends them with the user's id and hands the reply to a
 * ProfileCompleteObserver on the main thread.
 */
package app.listeners;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import api.ApiClient;
import api.ApiHolder;

import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.CountriesAdapter;
import com.meldero.earndoge.adapter.GenderAdapter;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ProfileCompleteFragment;

import java.util.ArrayList;
import java.util.Arrays;

import layout.SingleSelectDialogBinding;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public final class ProfileCompleteClickListener implements View.OnClickListener {
  /**
   * 0 submits, 1 picks gender, and every other value picks country.
   */
  public final int action;
  public final ProfileCompleteFragment fragment;

  public ProfileCompleteClickListener(ProfileCompleteFragment fragment, int action) {
    this.fragment = fragment;
    this.action = action;
  }

  @Override
  public final void onClick(View view) {
    switch (action) {
      case 0: {
        // Checks stop at the first failure and show one toast. Username, name and surname must be
        // non-empty and at least their R.integer minimum long; phone, gender and country only need
        // to be non-empty.
        if (fragment.binding.username.getEditableText().toString().isEmpty()) {
          Toast.makeText(fragment.binding.getRoot().getContext(), fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_usernameEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.username.getEditableText().toString().length() < fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.minimum_username)) {
          Toast.makeText(fragment.binding.getRoot().getContext(),fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_usernameMin, fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.minimum_username)), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.name.getEditableText().toString().isEmpty()) {
          Toast.makeText(fragment.binding.getRoot().getContext(), fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_nameEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.name.getEditableText().toString().length() < fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.minimum_name)) {
          Toast.makeText(fragment.binding.getRoot().getContext(),fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_nameMin, fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.minimum_name)), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.surname.getEditableText().toString().isEmpty()) {
          Toast.makeText(fragment.binding.getRoot().getContext(), fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_surnameEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.surname.getEditableText().toString().length() < fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.minimum_surname)) {
          Toast.makeText(fragment.binding.getRoot().getContext(),fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_surnameMin, fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.minimum_surname)), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.phone.getEditableText().toString().isEmpty()) {
          Toast.makeText(fragment.binding.getRoot().getContext(), fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_phoneEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.gender.getEditableText().toString().isEmpty()) {
          Toast.makeText(fragment.binding.getRoot().getContext(), fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_genderEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.country.getEditableText().toString().isEmpty()) {
          Toast.makeText(fragment.binding.getRoot().getContext(), fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_countryEmpty), Toast.LENGTH_SHORT).show();
        } else if (fragment.binding.username.getEditableText().toString().matches("[0-9-_-]+")) {
          Toast.makeText(fragment.binding.getRoot().getContext(), fragment.binding.getRoot().getContext().getString(R.string.completeProfile_java_username_not_only_digits_or_special_characters), Toast.LENGTH_SHORT).show();
        } else {
          String username = fragment.binding.username.getEditableText().toString();
          String name = fragment.binding.name.getEditableText().toString();
          String surname = fragment.binding.surname.getEditableText().toString();
          String phone = fragment.binding.phone.getEditableText().toString();
          // Gender and country come from the held user rather than from the text fields, so the
          // text in those two fields is checked for emptiness but never sent.
          int gender = Users.getUser().getGender();
          // A user with no country is sent as -1.
          int country = Users.getUser().getCountry() != null ? Users.getUser().getCountry().getId() : -1;
          int id = Users.getUser().getId();
          try {
            CompositeDisposable compositeDisposable = fragment.disposables;
            ApiHolder.getInstance();
            // The request is subscribed on the io scheduler and observed on the main thread, so
            // the observer may touch views. Adding it to the fragment's CompositeDisposable lets
            // the composite cancel it.
            Single<Users> single = new ApiClient().api.completeProfile(username, name, surname, phone, gender, country, id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            ProfileCompleteObserver observer = new ProfileCompleteObserver(fragment);
            single.subscribe(observer);
            compositeDisposable.add(observer);
          } catch (Exception e) {
            e.printStackTrace();
          }
          // The button is disabled and the progress shown after subscribing. This runs on the main
          // thread before any reply can be delivered there, and it also runs if building the
          // request threw.
          fragment.binding.okButton.setEnabled(false);
          fragment.binding.toolbar.progressBar.setVisibility(View.VISIBLE);

        }
      }
      break;
      case 1: {
        // Each tap inflates a fresh dialog. The dialog is cancelable, so tapping outside it or
        // pressing back closes it without a selection.
        SingleSelectDialogBinding singleSelectDialogBinding = SingleSelectDialogBinding.inflate(LayoutInflater.from(fragment.binding.getRoot().getContext()));
        Dialog dialog = new Dialog(singleSelectDialogBinding.getRoot().getContext());
        dialog.setContentView(singleSelectDialogBinding.getRoot());
        // The picker spans 90% of the screen width, truncated to whole pixels: a 1080-pixel
        // display gives 972.
        int width = (int)(fragment.binding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        // The genders come from the genderList string array and are copied into a mutable
        // ArrayList for the adapter. Their order sets the row positions the selection listener
        // receives.
        ArrayList<String> genders = new ArrayList<>(Arrays.asList(fragment.getResources().getStringArray(R.array.genderList)));
        GenderAdapter adapter = new GenderAdapter(fragment.binding.getRoot().getContext(), R.layout.single_select,genders);
        singleSelectDialogBinding.listView.setAdapter(adapter);
        // Mode 0 marks this as the gender picker.
        singleSelectDialogBinding.listView.setOnItemClickListener(new ProfileSelectionListener(fragment, dialog, 0));
      }
      break;
      default: {
        // This uses the same dialog setup as the gender picker and differs only in the adapter and
        // the mode.
        SingleSelectDialogBinding singleSelectDialogBinding = SingleSelectDialogBinding.inflate(LayoutInflater.from(fragment.binding.getRoot().getContext()));
        Dialog dialog = new Dialog(singleSelectDialogBinding.getRoot().getContext());
        dialog.setContentView(singleSelectDialogBinding.getRoot());
        int width = (int)(fragment.binding.getRoot().getContext().getResources().getDisplayMetrics().widthPixels * 0.9);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.show();
        // The country picker lists fragment.list exactly as the fragment holds them; if that
        // list is empty, the picker opens with no rows.
        CountriesAdapter adapter = new CountriesAdapter(fragment.binding.getRoot().getContext(), R.layout.single_select, fragment.list);
        singleSelectDialogBinding.listView.setAdapter(adapter);
        // Mode 1 marks the country picker; the same dialog is passed as in the gender case.
        singleSelectDialogBinding.listView.setOnItemClickListener(new ProfileSelectionListener(fragment, dialog, 1));
      }
      break;
    }
  }
}
