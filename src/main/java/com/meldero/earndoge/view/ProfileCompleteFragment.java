/*
 * Shows a profile-completion form, fills it from the current user, and loads the list of countries
 * from the API in the background. onCreateView inflates the layout once, builds the binding by
 * hand and hides two views in the host activity. onViewCreated then starts the country request and
 * wires the listeners, and that step ends by copying the user's data into the fields. The binding,
 * the country list and the disposable container are public fields, and the click listeners are
 * given the fragment itself. onCreateView must run before onViewCreated, since every later step
 * reaches views through binding.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Countries;
import com.meldero.earndoge.model.Users;

import binding.FragmentProfileCompleteBinding;
import binding.ToolbarLineBinding;

import api.ApiClient;
import api.ApiHolder;

import app.listeners.ProfileCompleteClickListener;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import feedback.ErrorHandler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class ProfileCompleteFragment extends Fragment {
    /**
     * Built once in onCreateView and not cleared in onDestroyView, so a later onCreateView returns
     * the same view tree.
     */
    public FragmentProfileCompleteBinding binding;
    /**
     * Countries from the API; empty until the request succeeds, then replaced as a whole on each
     * success.
     */
    public List<Countries> list;
    /**
     * Holds the country request's subscription so onDestroyView can cancel it.
     */
    public CompositeDisposable disposables;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            list = new ArrayList<>();
            disposables = new CompositeDisposable();
            // Starts the network call before the listeners are set; its result arrives later on
            // the main thread, so nothing here waits for it.
            loadCountries();
            setupListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loadCountries() {
        try {
            ApiHolder.getInstance();
            // The request runs on the IO scheduler and delivers its result on the main thread,
            // where touching the list and the views is allowed.
            Single<List<Countries>> countriesRequest = new ApiClient().api.getCountries()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // Reaches a context through the binding's root view, and passes the error to
                    // the shared handler with a short toast duration.
                    ErrorHandler.handle(e, binding.getRoot().getContext(), Toast.LENGTH_SHORT);
                }

                @Override
                @SuppressWarnings("unchecked")
                public void onSuccess(Object o) {
                    // The raw observer type gives Object here; the cast relies on the request
                    // being typed as a list of countries.
                    List<Countries> countries = (List<Countries>) o;
                    // Clearing before adding keeps the list free of duplicates if the countries
                    // are loaded again.
                    list.clear();
                    list.addAll(countries);
                }
            };
            countriesRequest.subscribe(observer);
            // Tracking the observer in disposables lets onDestroyView's disposables.clear() reach this
            // subscription too.
            disposables.add(observer);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each text field is set only when its value is non-null, so a null leaves whatever text the
     * field already held; nothing happens when no user is set.
     */
    public final void populateFields() {
        try {
            if (Users.getUser() != null) {
                if (Users.getUser().getUsername() != null)
                    binding.username.setText(Users.getUser().getUsername());
                if (Users.getUser().getName() != null)
                    binding.name.setText(Users.getUser().getName());
                if (Users.getUser().getSurname() != null)
                    binding.surname.setText(Users.getUser().getSurname());
                if (Users.getUser().getPhone() != null)
                    binding.phone.setText(Users.getUser().getPhone());
                // A gender of 0 shows the female string and 1 the male string; any other value,
                // such as -1 for none yet, leaves the field empty to be picked.
                if (Users.getUser().getGender() == 0)
                    binding.gender.setText(binding.getRoot().getContext().getString(R.string.female));
                else if (Users.getUser().getGender() == 1)
                    binding.gender.setText(binding.getRoot().getContext().getString(R.string.male));
                else
                    binding.gender.setText("");
                // The field shows the country object's name, not the object itself.
                if (Users.getUser().getCountry() != null)
                    binding.country.setText(Users.getUser().getCountry().getName());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupListeners() {
        try {
            // The same listener type handles all three clicks; the second argument, 0, 1 or 2,
            // tells apart the OK button, the gender field and the country field.
            binding.okButton.setOnClickListener(new ProfileCompleteClickListener(this, 0));

            binding.gender.setOnClickListener(new ProfileCompleteClickListener(this, 1));

            binding.country.setOnClickListener(new ProfileCompleteClickListener(this, 2));

            // The pattern text comes from a string resource and is only used to pick a debug log
            // line below.
            Pattern digitsAndSpecialCharPattern = Pattern.compile(binding.getRoot().getContext().getString(R.string.digit_not_username));

            // Forces the username to lowercase while typing
            binding.username.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Acts only when the text holds an uppercase letter; the setText below fires
                    // this watcher again, and that second pass sees lowercase text and stops,
                    // which keeps it from looping.
                    if (s != null && !s.toString().isEmpty() && !s.toString().equals(s.toString().toLowerCase(Locale.ROOT))) {
                        binding.username.setText(s.toString().toLowerCase(Locale.ROOT));
                        // Puts the cursor just past the edited span: typing "A" at the end of "ab"
                        // gives start 2 and count 1, so the text becomes "aba" with the cursor at
                        // 3.
                        binding.username.setSelection(start + count);
                        // The match only chooses which of two debug lines is logged; it does not
                        // block or change the input.
                        if (digitsAndSpecialCharPattern.matcher(s.toString()).matches())
                            Log.d("ProfileCompleteFragment", "onTextChanged: S\u0131k\u0131nt\u0131 yok");
                        else
                            Log.d("ProfileCompleteFragment", "onTextChanged: S\u0131k\u0131nt\u0131 var");
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            // Runs after the watcher is attached, so a stored username with capitals is lowered as
            // it is filled in.
            populateFields();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating only when binding is null means the view is built once per fragment instance.
        if (binding == null) {
            View view = inflater.inflate(R.layout.fragment_profile_complete, container, false);
            ToolbarLineBinding toolbar = ToolbarLineBinding.bind(findRequiredView(view, R.id.inc_toolbar_profileComplete));
            MaterialButton okButton = (MaterialButton) findRequiredView(view, R.id.profileComplete_btn_ok);
            TextView countryBottomColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_countryBottomColor);
            TextView countryLeftColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_countryLeftColor);
            TextView genderBottomColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_genderBottomColor);
            TextView genderLeftColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_genderLeftColor);
            TextView nameBottomColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_nameBottomColor);
            TextView nameLeftColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_nameLeftColor);
            TextView phoneBottomColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_phoneBottomColor);
            TextView phoneLeftColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_phoneLeftColor);
            TextView surnameBottomColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_surnameBottomColor);
            TextView surnameLeftColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_surnameLeftColor);
            TextView usernameBottomColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_usernameBottomColor);
            TextView usernameLeftColor = (TextView) findRequiredView(view, R.id.profileComplete_lbl_usernameLeftColor);
            TextInputEditText country = (TextInputEditText) findRequiredView(view, R.id.profileComplete_txt_country);
            TextInputLayout countryLayout = (TextInputLayout) findRequiredView(view, R.id.profileComplete_txt_countryLayout);
            TextInputEditText gender = (TextInputEditText) findRequiredView(view, R.id.profileComplete_txt_gender);
            TextInputLayout genderLayout = (TextInputLayout) findRequiredView(view, R.id.profileComplete_txt_genderLayout);
            TextInputEditText name = (TextInputEditText) findRequiredView(view, R.id.profileComplete_txt_name);
            TextInputEditText phone = (TextInputEditText) findRequiredView(view, R.id.profileComplete_txt_phone);
            TextInputLayout phoneLayout = (TextInputLayout) findRequiredView(view, R.id.profileComplete_txt_phoneLayout);
            TextInputEditText surname = (TextInputEditText) findRequiredView(view, R.id.profileComplete_txt_surname);
            TextInputEditText username = (TextInputEditText) findRequiredView(view, R.id.profileComplete_txt_username);
            binding = new FragmentProfileCompleteBinding((ConstraintLayout) view, toolbar, okButton,
                    countryBottomColor, countryLeftColor, genderBottomColor, genderLeftColor,
                    nameBottomColor, nameLeftColor, phoneBottomColor, phoneLeftColor,
                    surnameBottomColor, surnameLeftColor, usernameBottomColor, usernameLeftColor,
                    country, countryLayout, gender, genderLayout, name, phone, phoneLayout,
                    surname, username);
        }
        // Hides two parts of the host activity's layout while this form shows; requireActivity
        // throws if the fragment is not attached.
        requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.GONE);
        requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);
        return binding.getRoot();
    }

    // Looks up a child view of the inflated layout, failing if the layout lacks it
    private static View findRequiredView(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // getResourceName turns the numeric ID into its resource name so the exception says
            // which view is missing.
            String resourceName = root.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        return child;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The container is null if onViewCreated never ran; clear disposes the pending request but
        // leaves the container usable for a later view.
        if (disposables != null) {
            disposables.clear();
        }
    }
}
