/*
 * Receives the login reply and routes the user. Failures and rejected logins restore the login
 * form, and banned users go to the ban screen. Accepted users get a colour theme from their first
 * active package, optionally saved credentials, an FCM token upload, and navigation to either
 * profile completion or home. The returned Users object is stored globally before anything else,
 * and the theme lookup reads it back through Users.getUser. The email and password are kept from
 * the request so they can be saved when remember-me is ticked.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.navigation.Navigation;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.UserPackages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.LoginFragment;

import feedback.ErrorHandler;
import feedback.MessageShower;
import navigation.NavigationHelper;

import java.util.Iterator;
import java.util.List;
import io.reactivex.observers.DisposableSingleObserver;

public class LoginObserver extends DisposableSingleObserver {
    public final LoginFragment fragment;
    /**
     * Both credentials are held exactly as typed on the form and are written out only when the
     * remember box is checked.
     */
    public final String email;
    public final String password;

    public LoginObserver(LoginFragment fragment, String email, String password) {
        this.fragment = fragment;
        this.email = email;
        this.password = password;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // Reports the failure through ErrorHandler, then resets the form so the user can retry
        // after the progress state set by LoginClickListener.
        ErrorHandler.handle(e, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);

        LoginFragment.resetLoginView(fragment);
    }

    @Override
    public void onSuccess(Object o) {
        // The cast relies on the request emitting a Users; any other type throws
        // ClassCastException here.
        Users users = (Users) o;

        // This must happen first because the theme lookup below reads the user back through
        // Users.getUser rather than the local variable.
        Users.setUser(users);
        // If isTf is false, the server declined the login: the message carried in the response is
        // shown and the form is reset.
        if (users.getControl().isTf()) {
            // A ban log id above zero sends the user to the ban screen and skips the theme,
            // credentials and token steps. bottomHidden is set before leaving.
            if (users.getBan_log().getId() > 0) {
                fragment.bottomHidden = true;
                NavigationHelper.navigate(
                        Navigation.findNavController(fragment.binding.getRoot()),
                        R.id.action_navigation_login_to_bannedFragment,
                        null
                );
            } else {
                // Applies the theme of the package matching the user's first active package
                try {
                    // Only the first active package counts. The package list is scanned for the
                    // entry whose id equals its package_id; that entry becomes the user theme and
                    // the scan stops. For example, if that package_id equals the package_silver
                    // resource, the theme gets the silver colour and track colour. An id matching
                    // none of the six resources keeps the theme with the colours it already had,
                    // and no active packages leaves the theme untouched.
                    if (Users.getUser().getUser_active_packages().size() > 0) {
                        List<UserPackages> userActivePackages = Users.getUser().getUser_active_packages();
                        Iterator<Packages> iterator = Users.getUser().getPackages().iterator();
                        while (iterator.hasNext()) {
                            Packages packages = iterator.next();
                            if (packages.getId() == userActivePackages.get(0).getPackage_id()) {
                                Packages.setUserTheme(packages);
                                if (packages.getId() == fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_free)) {
                                    Packages.getUserTheme().setColor(R.color.package_free);
                                    Packages.getUserTheme().setTrack_color(R.color.track_package_free);
                                } else if (packages.getId() == fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_lucky)) {
                                    Packages.getUserTheme().setColor(R.color.package_lucky);
                                    Packages.getUserTheme().setTrack_color(R.color.track_package_lucky);
                                } else if (packages.getId() == fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_bronze)) {
                                    Packages.getUserTheme().setColor(R.color.package_bronze);
                                    Packages.getUserTheme().setTrack_color(R.color.track_package_bronze);
                                } else if (packages.getId() == fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_stable)) {
                                    Packages.getUserTheme().setColor(R.color.package_stable);
                                    Packages.getUserTheme().setTrack_color(R.color.track_package_stable);
                                } else if (packages.getId() == fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_silver)) {
                                    Packages.getUserTheme().setColor(R.color.package_silver);
                                    Packages.getUserTheme().setTrack_color(R.color.track_package_silver);
                                } else if (packages.getId() == fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_gold)) {
                                    Packages.getUserTheme().setColor(R.color.package_gold);
                                    Packages.getUserTheme().setTrack_color(R.color.track_package_gold);
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A failure in the theme lookup is only printed, so the login still continues
                    // to the credential and navigation steps.
                    e.printStackTrace();
                }

                // The credentials are saved with apply, which writes in the background, into a
                // private preferences file under keys named by string resources.
                if (fragment.binding.rememberCheckBox.isChecked()) {
                    try {
                        SharedPreferences.Editor editor = fragment.requireActivity()
                                .getSharedPreferences(fragment.getString(R.string.sharedPref_login_id), Context.MODE_PRIVATE).edit();
                        editor.putString(fragment.getString(R.string.sharedPref_login_email), email);
                        editor.putString(fragment.getString(R.string.sharedPref_login_password), password);
                        editor.apply();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The profile counts as incomplete if the username, name, surname or phone is null
                // or empty, the gender is -1, or the country is null. Both branches send the FCM
                // token for the user id before navigating.
                if (users.getUsername() == null
                        || users.getUsername().equals("")

                        || users.getName() == null
                        || users.getName().equals("")

                        || users.getSurname() == null
                        || users.getSurname().equals("")

                        || users.getPhone() == null
                        || users.getPhone().equals("")

                        || users.getGender() == -1
                        || users.getCountry() == null) {

                    LoginFragment.sendFcmToken(fragment, users.getId());
                    NavigationHelper.navigate(
                            Navigation.findNavController(fragment.binding.getRoot()),
                            R.id.action_navigation_login_to_completeProfileFragment,
                            null
                    );
                    // The toast explains why the profile screen opened. bottomHidden is set here
                    // just as in the ban path.
                    Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.login_java_requiredField), Toast.LENGTH_SHORT).show();
                    fragment.bottomHidden = true;
                } else {
                    LoginFragment.sendFcmToken(fragment, users.getId());

                    NavigationHelper.navigate(
                            Navigation.findNavController(fragment.binding.getRoot()),
                            R.id.action_navigation_login_to_homeFragment,
                            null
                    );
                }
            }
        } else {
            MessageShower.show(users, fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);

            LoginFragment.resetLoginView(fragment);
        }
    }
}
