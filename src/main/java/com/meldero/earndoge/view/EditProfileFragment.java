/*
 * Shows the signed-in user's profile in text fields on a themed screen with a toolbar progress
 * bar, and wires the toolbar, gender field, country field and save button to
 * EditProfileClickListener instances. onCreateView builds the binding by hand the first time and
 * returns the same root on later calls. onViewCreated then prepares the shared state (the
 * countries list, the gender and countryId copies, the disposables set), shows the progress bar
 * and calls setupViews, which applies theme colours and starts loadProfile. loadProfile fetches
 * the country list off the main thread and, back on the main thread, copies it into countries and
 * fills the fields from Users.getUser(), hiding the progress bar on success or failure.
 */
package com.meldero.earndoge.view;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Countries;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;

import java.util.ArrayList;
import java.util.List;

import binding.EditProfileBinding;
import binding.ToolbarProgressBinding;

import api.ApiClient;
import api.ApiHolder;

import app.listeners.EditProfileClickListener;

import io.reactivex.Single;

import feedback.ErrorHandler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class EditProfileFragment extends Fragment {
    /**
     * Built once in onCreateView and kept for the fragment's life, so each later onCreateView
     * hands back the same root view.
     */
    public EditProfileBinding binding;
    /**
     * Holds the fetched countries in response order; loadProfile maps a country id n to index n -
     * 1 of this list. Replaced with a new empty list on each onViewCreated.
     */
    public List<Countries> countries;
    /**
     * Created in onViewCreated and cleared in onDestroyView; loadProfile adds its request observer
     * here.
     */
    public CompositeDisposable disposables;
    /**
     * Start as the current user's gender and country id, copied in onViewCreated; nothing in this
     * class writes them afterwards.
     */
    public int gender, countryId;

    /**
     * getColor() from Packages.getUserTheme() supplies the toolbar line, the indicator and the
     * save button tint, and getTrack_color() the indicator track, each resolved against the root
     * view's context theme. Any exception, for example from a missing theme, is printed and the
     * remaining steps are skipped, leaving the earlier ones applied.
     */
    public final void applyThemeColors(){
        try {
            this.binding.toolbarBinding.line.setBackgroundColor(getResources().getColor(Packages.getUserTheme().getColor(), this.binding.root.getContext().getTheme()));

            this.binding.toolbarBinding.progressBar.setIndicatorColor(getResources().getColor(Packages.getUserTheme().getColor(), this.binding.root.getContext().getTheme()));
            this.binding.toolbarBinding.progressBar.setTrackColor(getResources().getColor(Packages.getUserTheme().getTrack_color(), this.binding.root.getContext().getTheme()));

            this.binding.saveButton.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(Packages.getUserTheme().getColor(), this.binding.root.getContext().getTheme())));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Must run after onViewCreated has set countries and disposables, since the success path
     * writes to the first and the subscription is added to the second.
     */
    public final void loadProfile() {
        try {
            ApiHolder.getInstance();
            // The country list is needed to show the user's country by name
            Single<List<Countries>> countriesRequest = new ApiClient().api.getCountries()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            // onError handles a failed request: it prints the error, reports it through
            // ErrorHandler and hides the progress bar.
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();

                    // The error is reported with the root view's context and Toast.LENGTH_SHORT as
                    // the duration.
                    ErrorHandler.handle(e, binding.root.getContext(), Toast.LENGTH_SHORT);

                    try {
                        binding.toolbarBinding.progressBar.setVisibility(View.GONE);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onSuccess(Object o) {
                    // The observer is untyped, so the result arrives as Object and is cast to a
                    // raw List. Clearing before addAll keeps countries equal to the latest
                    // response instead of growing on repeated loads.
                    List response = (List) o;
                    countries.clear();
                    countries.addAll(response);

                    try {
                        String username = Users.getUser().getUsername();
                        binding.usernameText.setText(username);

                        String email = Users.getUser().getEmail();
                        binding.emailText.setText(email);

                        String name = Users.getUser().getName();
                        binding.nameText.setText(name);

                        String surname = Users.getUser().getSurname();
                        binding.surnameText.setText(surname);

                        String phone = Users.getUser().getPhone();
                        binding.phoneText.setText(phone);

                        // Gender 0 shows the female label; every other value shows the male label.
                        String genderString = ((Users.getUser().getGender() == 0) ? getString(R.string.female) : getString(R.string.male));
                        binding.genderText.setText(genderString);

                        // Country ids are treated as 1-based positions in the fetched list: id 5
                        // reads countries.get(4). An id outside 1..size throws, which the catch
                        // below prints; because the country is set last, the other fields are
                        // already filled by then.
                        String country = countries.get(Users.getUser().getCountry().getId() - 1).getName();
                        binding.countryText.setText(country);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Kept in its own try so the progress bar is hidden even when filling the
                    // fields failed.
                    try {
                        binding.toolbarBinding.progressBar.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            // The observer is handed both to the request and to disposables, the set
            // onDestroyView clears.
            countriesRequest.subscribe(observer);
            // Once onDestroyView clears disposables, this observer is disposed and a response that
            // arrives later no longer reaches onSuccess or onError.
            disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setupViews() {
        try {
            // Each control gets its own EditProfileClickListener, told apart by the numbers 0 to
            // 3: 0 the toolbar navigation, 1 gender, 2 country, 3 save.
            binding.toolbarBinding.toolbar.setNavigationOnClickListener(new EditProfileClickListener(this, 0));

            binding.genderText.setOnClickListener(new EditProfileClickListener(this, 1));
            binding.countryText.setOnClickListener(new EditProfileClickListener(this, 2));

            binding.saveButton.setOnClickListener(new EditProfileClickListener(this, 3));

            // Theme colours are applied before the request starts; an exception there is caught
            // inside applyThemeColors, so loadProfile still runs.
            applyThemeColors();

            loadProfile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the binding only the first time; when the fragment's view is recreated the cached
        // binding's root is returned as is, keeping its old field values until loadProfile refills
        // them.
        if (binding == null) {
            View view = inflater.inflate(R.layout.fragment_edit_profile, container, false);

            // Each child view is looked up in turn; a missing one is reported by its resource name
            int missingId = R.id.editProfile_btn_save;
            MaterialButton saveButton = ViewBindings.findChildViewById(view, R.id.editProfile_btn_save);
            if (saveButton != null) {
                missingId = R.id.editProfile_input_countryLayout;
                TextInputLayout countryLayout = ViewBindings.findChildViewById(view, R.id.editProfile_input_countryLayout);
                if (countryLayout != null) {
                    missingId = R.id.editProfile_input_emailLayout;
                    TextInputLayout emailLayout = ViewBindings.findChildViewById(view, R.id.editProfile_input_emailLayout);
                    if (emailLayout != null) {
                        missingId = R.id.editProfile_input_genderLayout;
                        TextInputLayout genderLayout = ViewBindings.findChildViewById(view, R.id.editProfile_input_genderLayout);
                        if (genderLayout != null) {
                            missingId = R.id.editProfile_input_nameLayout;
                            TextInputLayout nameLayout = ViewBindings.findChildViewById(view, R.id.editProfile_input_nameLayout);
                            if (nameLayout != null) {
                                missingId = R.id.editProfile_input_phoneLayout;
                                TextInputLayout phoneLayout = ViewBindings.findChildViewById(view, R.id.editProfile_input_phoneLayout);
                                if (phoneLayout != null) {
                                    missingId = R.id.editProfile_input_surnameLayout;
                                    TextInputLayout surnameLayout = ViewBindings.findChildViewById(view, R.id.editProfile_input_surnameLayout);
                                    if (surnameLayout != null) {
                                        missingId = R.id.editProfile_input_usernameLayout;
                                        TextInputLayout usernameLayout = ViewBindings.findChildViewById(view, R.id.editProfile_input_usernameLayout);
                                        if (usernameLayout != null) {
                                            missingId = R.id.editProfile_txt_country;
                                            TextInputEditText countryText = ViewBindings.findChildViewById(view, R.id.editProfile_txt_country);
                                            if (countryText != null) {
                                                missingId = R.id.editProfile_txt_email;
                                                TextInputEditText emailText = ViewBindings.findChildViewById(view, R.id.editProfile_txt_email);
                                                if (emailText != null) {
                                                    missingId = R.id.editProfile_txt_gender;
                                                    TextInputEditText genderText = ViewBindings.findChildViewById(view, R.id.editProfile_txt_gender);
                                                    if (genderText != null) {
                                                        missingId = R.id.editProfile_txt_name;
                                                        TextInputEditText nameText = ViewBindings.findChildViewById(view, R.id.editProfile_txt_name);
                                                        if (nameText != null) {
                                                            missingId = R.id.editProfile_txt_phone;
                                                            TextInputEditText phoneText = ViewBindings.findChildViewById(view, R.id.editProfile_txt_phone);
                                                            if (phoneText != null) {
                                                                missingId = R.id.editProfile_txt_surname;
                                                                TextInputEditText surnameText = ViewBindings.findChildViewById(view, R.id.editProfile_txt_surname);
                                                                if (surnameText != null) {
                                                                    missingId = R.id.editProfile_txt_username;
                                                                    TextInputEditText usernameText = ViewBindings.findChildViewById(view, R.id.editProfile_txt_username);
                                                                    if (usernameText != null) {
                                                                        // The toolbar is an included layout, so its three
                                                                        // children are looked up inside toolbarView rather
                                                                        // than the fragment root, and a failure there is
                                                                        // named through missingToolbarId.
                                                                        missingId = R.id.inc_toolbar_editProfile;
                                                                        View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_editProfile);
                                                                        if (toolbarView != null) {
                                                                            int missingToolbarId = R.id.toolbarEditProfile_line;
                                                                            View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarEditProfile_line);
                                                                            if (line != null) {
                                                                                missingToolbarId = R.id.toolbarEditProfile_progressBar;
                                                                                LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarEditProfile_progressBar);
                                                                                if (progressBar != null) {
                                                                                    missingToolbarId = R.id.toolbarEditProfile_toolBar;
                                                                                    Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarEditProfile_toolBar);
                                                                                    if (toolbar != null) {
                                                                                        ToolbarProgressBinding toolbarBinding = new ToolbarProgressBinding((ConstraintLayout) toolbarView, line, progressBar, toolbar, 3);
                                                                                        binding = new EditProfileBinding((ConstraintLayout) view, saveButton,
                                                                                                countryLayout, emailLayout, genderLayout, nameLayout,
                                                                                                phoneLayout, surnameLayout, usernameLayout, countryText, emailText,
                                                                                                genderText, nameText, phoneText, surnameText, usernameText, toolbarBinding);
                                                                                        // Returning here skips the throws below; every other
                                                                                        // way out of the nested checks has left the id of
                                                                                        // the first missing view in missingId or
                                                                                        // missingToolbarId.
                                                                                        return binding.root;
                                                                                    }
                                                                                }
                                                                            }
                                                                            String resourceName = toolbarView.getResources().getResourceName(missingToolbarId);
                                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached when a check outside the toolbar fails: missingId still holds the id set
            // just before the failed lookup, e.g. editProfile_txt_email when the email field is
            // absent, and getResourceName turns it into the full resource name for the message.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        return binding.root;
    }

    @Override
    public void onDestroyView() {
        // clear() is called only if onViewCreated got as far as creating the list. It stays null when
        // a Users.getUser() call there threw first.
        super.onDestroyView();

        if (this.disposables != null) {
            this.disposables.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Order matters: countries and disposables must exist before setupViews reaches
        // loadProfile, and the progress bar is shown before the request so loadProfile's callbacks
        // can hide it. If Users.getUser() throws, the outer catch prints it and nothing after that
        // call runs, so no listeners are attached and no request is made.
        try {
            countries = new ArrayList<>();
            gender = Users.getUser().getGender();
            countryId = Users.getUser().getCountry().getId();

            this.disposables = new CompositeDisposable();

            try {
                this.binding.toolbarBinding.progressBar.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setupViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
