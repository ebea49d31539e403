/*
 * Handles the reply to the profile-completion request. An accepted reply picks a colour theme from
 * the current user's first active package, shows the reply's message and navigates to the splash
 * screen. A rejected reply or an error shows a message, re-enables the submit button and hides the
 * progress bar. The theme is stored through Packages.setUserTheme and coloured through
 * Packages.getUserTheme, so both calls refer to the same shared object.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;
import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.UserPackages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ProfileCompleteFragment;

import java.util.List;

import feedback.ErrorHandler;
import feedback.MessageShower;
import androidx.navigation.Navigation;
import io.reactivex.observers.DisposableSingleObserver;

public class ProfileCompleteObserver
extends DisposableSingleObserver {
    public final ProfileCompleteFragment fragment;

    public ProfileCompleteObserver(ProfileCompleteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        ErrorHandler.handle(e, this.fragment.binding.getRoot().getContext(), Toast.LENGTH_SHORT);
        // Re-enabling submit and hiding the progress bar lets the user retry
        // after an error.
        this.fragment.binding.okButton.setEnabled(true);
        this.fragment.binding.toolbar.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onSuccess(Object object) {
        // The theme below is built from the stored current user, Users.getUser(), not from this
        // reply, which is used only for its control flag and message.
        Users user = (Users)object;
        if (user.getControl().isTf()) {
            // Apply the colour theme of the user's first active package
            applyTheme: {
                try {
                    // With no active packages the theme is left unchanged and the step ends.
                    if (Users.getUser().getUser_active_packages().size() > 0) {
                        // Only the first active package counts: active packages with ids 3 and 5
                        // give the theme of package 3.
                        List<UserPackages> list = Users.getUser().getUser_active_packages();
                        // Scans the user's package list for the entry whose id matches; the
                        // continue skips every other entry.
                        for (Packages packages : Users.getUser().getPackages()) {
                            if (packages.getId() != list.get(0).getPackage_id()) continue;
                            // The matched package becomes the theme first, so the setColor and
                            // setTrack_color calls below act on this same object.
                            Packages.setUserTheme(packages);
                            // Each known package id, read from integer resources, maps to a colour
                            // and a track colour resource; the first match sets both and leaves
                            // the labelled block.
                            if (packages.getId() == this.fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_free)) {
                                Packages.getUserTheme().setColor(R.color.package_free);
                                Packages.getUserTheme().setTrack_color(R.color.track_package_free);
                                break applyTheme;
                            }
                            if (packages.getId() == this.fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_lucky)) {
                                Packages.getUserTheme().setColor(R.color.package_lucky);
                                Packages.getUserTheme().setTrack_color(R.color.track_package_lucky);
                                break applyTheme;
                            }
                            if (packages.getId() == this.fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_bronze)) {
                                Packages.getUserTheme().setColor(R.color.package_bronze);
                                Packages.getUserTheme().setTrack_color(R.color.track_package_bronze);
                                break applyTheme;
                            }
                            if (packages.getId() == this.fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_stable)) {
                                Packages.getUserTheme().setColor(R.color.package_stable);
                                Packages.getUserTheme().setTrack_color(R.color.track_package_stable);
                                break applyTheme;
                            }
                            if (packages.getId() == this.fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_silver)) {
                                Packages.getUserTheme().setColor(R.color.package_silver);
                                Packages.getUserTheme().setTrack_color(R.color.track_package_silver);
                                break applyTheme;
                            }
                            // An id matching none of the six known packages breaks only the for
                            // loop, so that package stays as the theme with the colour fields it
                            // already carried.
                            if (packages.getId() != this.fragment.binding.getRoot().getContext().getResources().getInteger(R.integer.package_gold)) break;
                            Packages.getUserTheme().setColor(R.color.package_gold);
                            Packages.getUserTheme().setTrack_color(R.color.track_package_gold);
                            break applyTheme;
                        }
                    }
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            MessageShower.show(user, this.fragment.binding.getRoot().getContext(), Toast.LENGTH_LONG);
            Navigation.findNavController(this.fragment.binding.getRoot()).navigate(R.id.action_completeProfileFragment_to_splashFragment, null, null);
        } else {
            // The rejected reply's message is shown long, like the accepted one, before the form
            // is unlocked for another try.
            MessageShower.show(user, this.fragment.binding.getRoot().getContext(), Toast.LENGTH_LONG);
            this.fragment.binding.okButton.setEnabled(true);
            this.fragment.binding.toolbar.progressBar.setVisibility(View.GONE);
        }
    }
}
