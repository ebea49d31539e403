/*
 * Runs the start screen: it builds its binding by hand, shows the installed version name, and
 * starts an announcements request whose result goes to AnnouncementsObserver. The other public
 * steps are loadVersionControl, which fetches version data for SplashVersionObserver, and
 * checkSavedLogin, which goes straight home or logs in with stored credentials. loginUser then
 * routes to the banned screen, profile completion or home, and sendFcmToken forwards the messaging
 * token. Every request runs on the io scheduler, delivers on the main thread and sits in
 * disposables, which onDestroyView clears. The toolbar progress bar shows while a request runs.
 */
package com.meldero.earndoge.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import binding.ToolbarSplashBinding;
import androidx.navigation.Navigation;

import io.reactivex.disposables.CompositeDisposable;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.firebase.messaging.FirebaseMessaging;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Announcements;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.UserPackages;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;
import common.ControlMessages;
import util.NavActions;

import api.ApiClient;
import api.ApiHolder;

import navigation.NavigationHelper;

import feedback.ErrorHandler;

import app.listeners.AnnouncementsObserver;
import app.listeners.FcmTokenListener;
import app.listeners.SplashVersionObserver;

import layout.SingleSelectDialogBinding;

import io.reactivex.Single;

import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

public class SplashFragment extends Fragment {
    /**
     * Set in onCreateView and nulled at the end of onDestroyView; most methods here read
     * binding.root, so after teardown they fail inside their try blocks and only print the error.
     */
    public SingleSelectDialogBinding binding;
    /**
     * Created in onViewCreated before any request; loginUser and loadVersionControl add to it, so
     * they must run after that point.
     */
    public CompositeDisposable disposables;
    /**
     * Filled in onViewCreated from the package manager; only versionName is read in this class.
     */
    public PackageInfo packageInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (binding == null) {
            View view = inflater.inflate(R.layout.fragment_splash, container, false);
            int missingId = R.id.inc_toolbar_splash;
            View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_splash);
            if (toolbarView != null) {
                // Views inside the included toolbar are reported against the toolbar's resources.
                int missingToolbarId = R.id.toolbarSplash_line;
                View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarSplash_line);
                if (line != null) {
                    missingToolbarId = R.id.toolbarSplash_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarSplash_progressBar);
                    if (progressBar != null) {
                        ToolbarSplashBinding toolbar = new ToolbarSplashBinding((ConstraintLayout) toolbarView, line, progressBar);
                        missingId = R.id.splash_iv_logo;
                        ImageView logo = ViewBindings.findChildViewById(view, R.id.splash_iv_logo);
                        if (logo != null) {
                            missingId = R.id.splash_lbl_version;
                            TextView versionLabel = ViewBindings.findChildViewById(view, R.id.splash_lbl_version);
                            if (versionLabel != null) {
                                binding = new SingleSelectDialogBinding((ConstraintLayout) view, toolbar, logo, versionLabel);
                                // The successful path is the only one that returns; every failed
                                // lookup falls through to one of the three throws below.
                                return (ConstraintLayout) binding.root;
                            }
                        }
                        // Reached when the toolbar was complete but the logo or the version label
                        // is missing; missingId names whichever of those lookups failed.
                        String resourceName = view.getResources().getResourceName(missingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                }
                // Reached when the toolbar itself was found but its line or progress bar was not,
                // so the name comes from missingToolbarId.
                String resourceName = toolbarView.getResources().getResourceName(missingToolbarId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Reached only when the first lookup, the included toolbar, found nothing.
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        // Reached only if binding survived from an earlier call; since onDestroyView nulls it, a
        // recreated view always takes the branch above.
        return (ConstraintLayout) binding.root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        try {
            // Reads this app's own package info with flags 0; a NameNotFoundException lands in the
            // catch below, which then also skips everything after it, so no request starts in that
            // case.
            packageInfo = requireActivity().getPackageManager().getPackageInfo(requireActivity().getPackageName(), 0);
            // The string resource is formatted with versionName as its argument.
            binding.versionLabel.setText(((ConstraintLayout) binding.root).getContext().getString(R.string.dialog_update_logs_java_version, packageInfo.versionName));
            disposables = new CompositeDisposable();
            // Made visible before the first request so it covers the wait for the announcements.
            showProgress();

            ApiHolder.getInstance();
            // subscribeOn runs the call on the io scheduler and observeOn delivers the result on
            // the main thread, where the observer can touch views.
            Single<List<Announcements>> request = new ApiClient().api.getAnnouncements().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            AnnouncementsObserver observer = new AnnouncementsObserver(this);
            request.subscribe(observer);
            // Adding the observer after subscribing is what lets clear() in onDestroyView dispose
            // it, which requires AnnouncementsObserver to be a Disposable.
            disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();
        if (disposables != null) {
            disposables.clear();
        }
        // Unlike the register screen, the flag here also drives the bottom ad view: isTf() true
        // hides the not-logged-in layout and shows main_ads_bottom, and false does the reverse.
        if (Users.getUser().getControl().isTf()) {
            requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.GONE);
            requireActivity().findViewById(R.id.main_ads_bottom).setVisibility(View.VISIBLE);
        } else {
            requireActivity().findViewById(R.id.main_layout_notLogin).setVisibility(View.VISIBLE);
            requireActivity().findViewById(R.id.main_ads_bottom).setVisibility(View.GONE);
        }
        // Dropped only after the activity views are set, since those calls do not need it.
        binding = null;


    }

    /**
     * Static and given the fragment explicitly; it adds to fragment.disposables, so it must run
     * after onViewCreated created that container. subscribeWith returns the SplashVersionObserver
     * itself, which is what gets added.
     */
    public static void loadVersionControl(SplashFragment fragment) {
        try {
            ApiHolder.getInstance();
            fragment.disposables.add(new ApiClient().api.getVersionControl().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new SplashVersionObserver(fragment)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void checkSavedLogin() {
        try {
            // Opens the preferences file named by sharedPref_login_id; a missing email or password
            // key yields the sharedPref_login_not string, so a device with nothing stored takes
            // the first branch below.
            SharedPreferences prefs = requireActivity().getSharedPreferences(((ConstraintLayout) binding.root).getContext().getString(R.string.sharedPref_login_id), Context.MODE_PRIVATE);
            String email = prefs.getString(((ConstraintLayout) binding.root).getContext().getString(R.string.sharedPref_login_email), ((ConstraintLayout) binding.root).getContext().getString(R.string.sharedPref_login_not));
            String password = prefs.getString(((ConstraintLayout) binding.root).getContext().getString(R.string.sharedPref_login_password), ((ConstraintLayout) binding.root).getContext().getString(R.string.sharedPref_login_not));

            // Login is skipped only when both values equal that default: the theme is applied and
            // the user goes home with no server call. If just one key is stored, both values are
            // still sent to loginUser.
            if (email.equals(((ConstraintLayout) binding.root).getContext().getString(R.string.sharedPref_login_not)) && password.equals(((ConstraintLayout) binding.root).getContext().getString(R.string.sharedPref_login_not))) {
                applyPackageTheme();
                Navigation.findNavController((ConstraintLayout) binding.root).navigate(NavActions.toHome());
            } else {
                // Shown again because loginUser's error path and refused-control path are where it
                // gets hidden.
                showProgress();
                loginUser(email, password);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyPackageTheme() {
        try {
            // Only the first active user package counts; its package_id is searched for among the
            // user's packages.
            if (Users.getUser().getUser_active_packages().size() > 0) {
                List<UserPackages> userPackagesList = Users.getUser().getUser_active_packages();

                for (Packages pack : Users.getUser().getPackages()) {
                    // The first package with a matching id becomes the user theme, its colors are
                    // replaced by those for whichever known package integer its id equals, and the
                    // break ends the search. An id matching none of those integers keeps its own
                    // colors, and if no package matches, the theme is left untouched.
                    if (pack.getId() == (userPackagesList.get(0).getPackage_id())) {
                        Packages.setUserTheme(pack);
                        if (pack.getId() == ((ConstraintLayout) binding.root).getContext().getResources().getInteger(R.integer.package_free)) {
                            Packages.getUserTheme().setColor(R.color.package_free);
                            Packages.getUserTheme().setTrack_color(R.color.track_package_free);
                        } else if (pack.getId() == ((ConstraintLayout) binding.root).getContext().getResources().getInteger(R.integer.package_lucky)) {
                            Packages.getUserTheme().setColor(R.color.package_lucky);
                            Packages.getUserTheme().setTrack_color(R.color.track_package_lucky);

                        } else if (pack.getId() == ((ConstraintLayout) binding.root).getContext().getResources().getInteger(R.integer.package_bronze)) {
                            Packages.getUserTheme().setColor(R.color.package_bronze);
                            Packages.getUserTheme().setTrack_color(R.color.track_package_bronze);

                        } else if (pack.getId() == ((ConstraintLayout) binding.root).getContext().getResources().getInteger(R.integer.package_stable)) {
                            Packages.getUserTheme().setColor(R.color.package_stable);
                            Packages.getUserTheme().setTrack_color(R.color.track_package_stable);

                        } else if (pack.getId() == ((ConstraintLayout) binding.root).getContext().getResources().getInteger(R.integer.package_silver)) {
                            Packages.getUserTheme().setColor(R.color.package_silver);
                            Packages.getUserTheme().setTrack_color(R.color.track_package_silver);

                        } else if (pack.getId() == ((ConstraintLayout) binding.root).getContext().getResources().getInteger(R.integer.package_gold)) {
                            Packages.getUserTheme().setColor(R.color.package_gold);
                            Packages.getUserTheme().setTrack_color(R.color.track_package_gold);

                        }
                        break;
                    }
                }
            } else {
                // With no active packages, the existing user theme gets the free package's colors;
                // this needs Packages.getUserTheme() to already hold an object, otherwise the
                // catch prints the NullPointerException.
                Packages.getUserTheme().setColor(R.color.package_free);
                Packages.getUserTheme().setTrack_color(R.color.track_package_free);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void loginUser(final String email, final String password) {
        try {
            ApiHolder.getInstance();
            // Sends the stored email and password to getUserInfo; the request starts on subscribe
            // and is disposed along with the fragment's other subscriptions.
            Single<Users> request = new ApiClient().api.getUserInfo(email, password).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            DisposableSingleObserver observer = new DisposableSingleObserver() {
                @Override
                public void onError(Throwable e) {
                    // An error is shown through ErrorHandler as a short toast and the progress bar
                    // is hidden, leaving the user on this screen.
                    e.printStackTrace();
                    ErrorHandler.handle(e, ((ConstraintLayout) binding.root).getContext(), Toast.LENGTH_SHORT);
                    hideProgress(SplashFragment.this);
                }

                @Override
                public void onSuccess(Object result) {
                    Users data = (Users) result;
                    // isTf() on the returned control decides whether the login is accepted; only
                    // then is the user stored globally.
                    if (data.getControl().isTf()) {
                        // Stored before applyPackageTheme runs, because that method reads the
                        // packages from Users.getUser().
                        Users.setUser(data);
                        // A ban log id above zero sends the user to the banned screen before any
                        // theme or token work.
                        if (data.getBan_log().getId() > 0) {
                            NavigationHelper.navigate(Navigation.findNavController((ConstraintLayout) binding.root), R.id.action_splashFragment_to_bannedFragment, null);
                        } else {
                            applyPackageTheme();
                            // The profile counts as complete only when username, name, surname and
                            // phone are non-null and non-empty, gender is not -1 and country is
                            // non-null; for example, a user with everything set but gender -1 goes
                            // to profile completion with a toast.
                            if (data.getUsername() != null && !data.getUsername().equals("") && data.getName() != null && !data.getName().equals("") && data.getSurname() != null && !data.getSurname().equals("") && data.getPhone() != null && !data.getPhone().equals("") && data.getGender() != -1 && data.getCountry() != null) {
                                // Both branches send the messaging token for the user id before
                                // navigating.
                                sendFcmToken(SplashFragment.this, data.getId());
                                Navigation.findNavController((ConstraintLayout) binding.root).navigate(NavActions.toHome());
                            } else {
                                sendFcmToken(SplashFragment.this, data.getId());
                                NavigationHelper.navigate(Navigation.findNavController((ConstraintLayout) binding.root), R.id.action_splashFragment_to_completeProfileFragment, null);
                                Toast.makeText(((ConstraintLayout) binding.root).getContext(), ((ConstraintLayout) binding.root).getContext().getString(R.string.login_java_requiredField), Toast.LENGTH_SHORT).show();


                            }
                        }
                    } else {
                        // On a refused control, the message comes from ControlMessages for that
                        // control, the user still goes home, and the stored user is left
                        // unchanged.
                        Toast.makeText(((ConstraintLayout) binding.root).getContext(), ControlMessages.getMessage(data.getControl()), Toast.LENGTH_SHORT).show();
                        Navigation.findNavController((ConstraintLayout) binding.root).navigate(NavActions.toHome());
                        hideProgress(SplashFragment.this);
                    }
                }
            };
            request.subscribe(observer);
            disposables.add(observer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void sendFcmToken(SplashFragment fragment, int userId) {
        try {
            // Requests the current token asynchronously; FcmTokenListener receives the completed
            // task with the fragment and user id, so this returns before the token is known.
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(fragment, userId));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static counterpart to showProgress; a null binding after teardown is caught and printed.
     */
    public static void hideProgress(SplashFragment fragment) {
        try {
            fragment.binding.toolbar.progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called from onViewCreated and before a saved-credential login; failures are printed and
     * ignored.
     */
    public final void showProgress() {
        try {
            binding.toolbar.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
