package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentFactory;

import app.listeners.ProfileDialogClickListener;
import binding.ProfileBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.meldero.earndoge.model.BanLog;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.BannedFragment;
import com.meldero.earndoge.view.ForgotPasswordFragment;
import com.meldero.earndoge.view.HomeFragment;
import com.meldero.earndoge.view.LoginFragment;
import com.meldero.earndoge.view.ProfileCompleteFragment;
import com.meldero.earndoge.view.ProfileFragment;
import com.meldero.earndoge.view.RegisterFragment;

import api.ApiHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start-up and account jobs (issue 7): splash and its version gate, log in, register, forgot
 * password, complete profile, banned and log out, from MainActivity against the back-end stand-in.
 */
public class AccountJobsTest extends AppTestBase {

    private static final String PASSWORD = "secret1";

    /**
     * Home and the profile hub are other issues' screens: Home is a blank screen here, and the
     * profile screen is the least that sign-out needs (its root, under the navigation host).
     */
    public static class BareProfile extends ProfileFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout root = new LinearLayout(inflater.getContext());
            binding = new ProfileBinding(root, null, null, null, null, null, null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null);
            return root;
        }
    }

    @After
    public void defaultVersion() {
        server.version(1, 26, 26, "2.6");
    }

    private MainActivity start() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        controller.get().getSupportFragmentManager().setFragmentFactory(new FragmentFactory() {
            @Override
            public Fragment instantiate(ClassLoader classLoader, String className) {
                if (className.equals(HomeFragment.class.getName())) {
                    return new Fragment();
                }
                return className.equals(ProfileFragment.class.getName()) ? new BareProfile() : super.instantiate(classLoader, className);
            }
        });
        activity = controller.setup().get();
        return activity;
    }

    private int destination() {
        return activity.navController.getCurrentDestination().getId();
    }

    private void waitForDestination(int id) {
        waitUntil(() -> destination() == id);
    }

    /** Starts the app as a guest and opens the log-in screen from the guest panel. */
    private void openLogin() {
        start();
        waitForDestination(R.id.navigation_home);
        click(R.id.main_btn_login);
        waitFor(LoginFragment.class);
    }

    private void logIn(String login, String password) {
        type(R.id.login_txt_mail, login);
        type(R.id.login_txt_password, password);
        click(R.id.login_btn_login);
    }

    private static String savedLogin() {
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.sharedPref_login_id), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.sharedPref_login_email), null);
    }

    private static Users newUser(String email) {
        ApiHolder.getInstance().api.register(email, PASSWORD, "0").blockingGet();
        return ApiHolder.getInstance().api.getUserInfo(email, PASSWORD).blockingGet();
    }

    private static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        return ShadowDialog.getLatestDialog();
    }

    private void pick(int field, int position) {
        click(field);
        ListView list = dialog().findViewById(R.id.dialogSelect_listView);
        shadowOf(list).performItemClick(position);
    }

    @Test
    public void splashWithoutSavedLoginOpensHomeAsAGuest() {
        start();
        waitForDestination(R.id.navigation_home);

        assertFalse(Users.getUser().getControl().isTf());
        assertFalse(Users.getUser().getAnnouncements().isEmpty());
        assertTrue(shown(R.id.main_layout_notLogin));
        assertFalse(shown(R.id.main_ads_bottom));
    }

    @Test
    public void versionGate() {
        server.version(0, 26, 26, "2.6");
        start();
        Dialog maintenance = dialog();
        assertFalse(maintenance.findViewById(R.id.dialogUpdateLogs_btn_secondary).isShown());
        assertEquals("Maintenance", text(maintenance, R.id.dialogUpdateLogs_txt_title));
        maintenance.findViewById(R.id.dialogUpdateLogs_btn_primary).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.id.splashFragment, destination());

        ShadowDialog.reset();
        server.version(1, 27, 27, "2.7");
        start();
        Dialog mustUpdate = dialog();
        assertEquals(string(R.string.dialog_update_logs_lbl_newVersion, "2.7"), text(mustUpdate, R.id.dialogUpdateLogs_txt_newVersion));
        assertEquals(string(R.string.dialog_update_logs_btn_exit), text(mustUpdate, R.id.dialogUpdateLogs_btn_secondary));
        mustUpdate.findViewById(R.id.dialogUpdateLogs_btn_primary).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        ShadowDialog.reset();
        server.version(1, 26, 27, "2.7");
        start();
        Dialog optional = dialog();
        assertEquals(R.id.splashFragment, destination());
        optional.findViewById(R.id.dialogUpdateLogs_btn_secondary).performClick();
        waitForDestination(R.id.navigation_home);
        assertFalse(optional.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashLogsTheSavedLoginIn() {
        String member = newEmail(), incomplete = newEmail();
        newMember(member, PASSWORD);
        newUser(incomplete);

        rememberLogin(member, PASSWORD);
        start();
        waitForDestination(R.id.navigation_home);
        assertEquals(member, Users.getUser().getEmail());
        assertTrue(shown(R.id.main_ads_bottom));
        assertFalse(shown(R.id.main_layout_notLogin));

        rememberLogin(incomplete, PASSWORD);
        start();
        waitFor(ProfileCompleteFragment.class);
        assertEquals(string(R.string.login_java_requiredField), toast());

        rememberLogin(member, "changed");
        Users.setUser(null);
        start();
        waitForDestination(R.id.navigation_home);
        assertEquals("Wrong password", toast());
        assertTrue(shown(R.id.main_layout_notLogin));
    }

    @Test
    public void logInRemembersTheLogin() {
        String email = newEmail();
        newMember(email, PASSWORD);
        openLogin();
        assertFalse(shown(R.id.main_layout_notLogin));

        activity.findViewById(R.id.login_cb_rememberMe).performClick();
        logIn(email, PASSWORD);
        waitForDestination(R.id.navigation_home);

        assertTrue(Users.getUser().getControl().isTf());
        assertEquals(email, savedLogin());
    }

    @Test
    public void logInChecksTheFieldsAndShowsTheServersAnswer() {
        String email = newEmail(), incomplete = newEmail();
        newMember(email, PASSWORD);
        newUser(incomplete);
        openLogin();

        logIn("", PASSWORD);
        assertEquals(string(R.string.login_java_mailOrUsernameEmpty), toast());
        logIn("abc", PASSWORD);
        assertEquals(string(R.string.login_java_mailOrUsernameMin, 4), toast());
        logIn(email, "");
        assertEquals(string(R.string.login_java_passwordEmpty), toast());
        logIn(email, "12345");
        assertEquals(string(R.string.login_java_passwordMin, 6), toast());

        logIn(email, "wrong-password");
        waitUntil(() -> "Wrong password".equals(toast()));
        assertTrue(activity.findViewById(R.id.login_btn_login).isEnabled());
        assertTrue(fragment() instanceof LoginFragment);

        logIn(incomplete, PASSWORD);
        waitFor(ProfileCompleteFragment.class);
        assertEquals(string(R.string.login_java_requiredField), toast());
        assertNull(savedLogin());
        assertFalse(shown(R.id.main_layout_constraintBottom));
    }

    @Test
    public void registerFromTheGuestPanelThenLogIn() {
        start();
        waitForDestination(R.id.navigation_home);
        click(R.id.main_btn_register);
        waitFor(RegisterFragment.class);

        String email = newEmail();
        type(R.id.register_txt_mail, email);
        type(R.id.register_txt_password, PASSWORD);
        type(R.id.register_txt_confirmPassword, PASSWORD);
        click(R.id.register_btn_register);
        waitFor(LoginFragment.class);

        assertEquals("Registration successful, you can log in", toast());
        assertTrue(ApiHolder.getInstance().api.getUserInfo(email, PASSWORD).blockingGet().getControl().isTf());
    }

    @Test
    public void registerChecksEveryField() {
        String taken = newEmail();
        newUser(taken);
        start();
        waitForDestination(R.id.navigation_home);
        click(R.id.main_btn_register);
        waitFor(RegisterFragment.class);

        String[][] cases = {
                {"", PASSWORD, PASSWORD, string(R.string.register_java_mailEmpty)},
                {"not-an-address", PASSWORD, PASSWORD, string(R.string.register_java_mailNotValid)},
                {taken, "", PASSWORD, string(R.string.register_java_passwordEmpty)},
                {taken, "12345", PASSWORD, string(R.string.register_java_passwordMin, 6)},
                {taken, PASSWORD, "", string(R.string.register_java_confirmPasswordEmpty)},
                {taken, PASSWORD, "12345", string(R.string.register_java_confirmPasswordMin, 6)},
                {taken, PASSWORD, "secret2", string(R.string.register_java_passwordAndConfirmPasswordNotMatch)},
        };
        for (String[] c : cases) {
            type(R.id.register_txt_mail, c[0]);
            type(R.id.register_txt_password, c[1]);
            type(R.id.register_txt_confirmPassword, c[2]);
            click(R.id.register_btn_register);
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], toast());
        }

        type(R.id.register_txt_confirmPassword, PASSWORD);
        click(R.id.register_btn_register);
        waitUntil(() -> "This e-mail is already registered".equals(toast()));
        assertTrue(activity.findViewById(R.id.register_btn_register).isEnabled());
        assertTrue(fragment() instanceof RegisterFragment);
    }

    @Test
    public void forgotPasswordSendsANewOneAndGoesBackToLogIn() {
        String email = newEmail();
        newMember(email, PASSWORD);
        openLogin();
        click(R.id.login_lbl_forgotPassword);
        waitFor(ForgotPasswordFragment.class);

        click(R.id.forgotPassword_btn_send);
        assertEquals(string(R.string.forgotPassword_java_mailEmpty), toast());
        type(R.id.forgotPassword_txt_mail, "no-address");
        click(R.id.forgotPassword_btn_send);
        assertEquals(string(R.string.forgotPassword_java_mailNotValid), toast());
        type(R.id.forgotPassword_txt_mail, newEmail());
        click(R.id.forgotPassword_btn_send);
        waitUntil(() -> "User not found".equals(toast()));
        assertEquals(string(R.string.forgotPassword_btn_ok), text(R.id.forgotPassword_btn_send));

        type(R.id.forgotPassword_txt_mail, email);
        click(R.id.forgotPassword_btn_send);
        waitFor(LoginFragment.class);
        assertEquals("A new password has been sent to your e-mail", toast());
        String mail = server.lastMail(email);
        logIn(email, mail.substring(mail.indexOf(": ") + 2));
        waitForDestination(R.id.navigation_home);
    }

    @Test
    public void completeProfileWithThePickersThenSplashOpensHome() {
        String email = newEmail();
        newUser(email);
        rememberLogin(email, PASSWORD);
        start();
        waitFor(ProfileCompleteFragment.class);

        type(R.id.profileComplete_txt_username, "Ada" + System.nanoTime());
        type(R.id.profileComplete_txt_name, "Ada");
        type(R.id.profileComplete_txt_surname, "Lovelace");
        pick(R.id.profileComplete_txt_gender, 0);
        assertEquals(string(R.string.female), text(R.id.profileComplete_txt_gender));
        waitUntil(() -> ((ProfileCompleteFragment) fragment()).list.size() == 4);
        pick(R.id.profileComplete_txt_country, 2);
        assertEquals("United Kingdom", text(R.id.profileComplete_txt_country));
        assertEquals("+44", text(R.id.profileComplete_txt_phone));
        type(R.id.profileComplete_txt_phone, "+44123");
        click(R.id.profileComplete_btn_ok);
        waitForDestination(R.id.navigation_home);

        assertEquals("Your profile is complete", toast());
        Users user = Users.getUser();
        assertEquals("Lovelace", user.getSurname());
        assertEquals(0, user.getGender());
        assertEquals("GB", user.getCountry().getCode());
    }

    @Test
    public void completeProfileChecksEveryField() {
        String email = newEmail(), other = newEmail();
        newUser(email);
        newMember(other, PASSWORD);
        String taken = ApiHolder.getInstance().api.getUserInfo(other, PASSWORD).blockingGet().getUsername();
        rememberLogin(email, PASSWORD);
        start();
        waitFor(ProfileCompleteFragment.class);

        String[][] cases = {
                {"", "Ada", "Lovelace", "+44", string(R.string.completeProfile_java_usernameEmpty)},
                {"ada", "Ada", "Lovelace", "+44", string(R.string.completeProfile_java_usernameMin, 4)},
                {"adalove", "", "Lovelace", "+44", string(R.string.completeProfile_java_nameEmpty)},
                {"adalove", "A", "Lovelace", "+44", string(R.string.completeProfile_java_nameMin, 2)},
                {"adalove", "Ada", "", "+44", string(R.string.completeProfile_java_surnameEmpty)},
                {"adalove", "Ada", "L", "+44", string(R.string.completeProfile_java_surnameMin, 2)},
                {"adalove", "Ada", "Lovelace", "", string(R.string.completeProfile_java_phoneEmpty)},
                {"adalove", "Ada", "Lovelace", "+44", string(R.string.completeProfile_java_genderEmpty)},
        };
        for (String[] c : cases) {
            type(R.id.profileComplete_txt_username, c[0]);
            type(R.id.profileComplete_txt_name, c[1]);
            type(R.id.profileComplete_txt_surname, c[2]);
            type(R.id.profileComplete_txt_phone, c[3]);
            click(R.id.profileComplete_btn_ok);
            assertEquals(c[4], toast());
        }
        pick(R.id.profileComplete_txt_gender, 1);
        click(R.id.profileComplete_btn_ok);
        assertEquals(string(R.string.completeProfile_java_countryEmpty), toast());
        waitUntil(() -> ((ProfileCompleteFragment) fragment()).list.size() == 4);
        pick(R.id.profileComplete_txt_country, 0);
        type(R.id.profileComplete_txt_username, "1234_-");
        click(R.id.profileComplete_btn_ok);
        assertEquals(string(R.string.completeProfile_java_username_not_only_digits_or_special_characters), toast());

        type(R.id.profileComplete_txt_username, taken);
        click(R.id.profileComplete_btn_ok);
        waitUntil(() -> "This username is taken".equals(toast()));
        assertTrue(activity.findViewById(R.id.profileComplete_btn_ok).isEnabled());
        assertTrue(fragment() instanceof ProfileCompleteFragment);
    }

    @Test
    public void bannedShowsTheBanAndItsButtonLeaves() {
        String email = newEmail();
        newMember(email, PASSWORD);
        server.ban(email, "Spam", 3);
        rememberLogin(email, PASSWORD);
        start();
        waitFor(BannedFragment.class);

        BanLog ban = Users.getUser().getBan_log();
        SimpleDateFormat format = new SimpleDateFormat(string(R.string.userPackages_java_dateFormat), Locale.getDefault());
        assertEquals("Spam", text(R.id.banned_lbl_reason));
        assertEquals(format.format(new Date(ban.getBan_start_date())), text(R.id.banned_lbl_start));
        assertEquals(format.format(new Date(ban.getBan_end_date())), text(R.id.banned_lbl_end));
        assertFalse(shown(R.id.main_layout_constraintBottom));

        click(R.id.banned_btn_logout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInAsABannedUserOpensTheBanScreen() {
        String email = newEmail();
        newMember(email, PASSWORD);
        server.ban(email, "Spam", 3);
        openLogin();
        logIn(email, PASSWORD);
        waitFor(BannedFragment.class);
        assertFalse(shown(R.id.main_layout_constraintBottom));
    }

    @Test
    public void logOutClearsTheSavedLoginAndShowsHomeAsAGuest() {
        String email = newEmail();
        newMember(email, PASSWORD);
        rememberLogin(email, PASSWORD);
        start();
        waitForDestination(R.id.navigation_home);
        ((BottomNavigationView) activity.findViewById(R.id.main_bottomNavigationView)).setSelectedItemId(R.id.navigation_profile);
        waitFor(ProfileFragment.class);

        Dialog signOut = new Dialog(activity);
        signOut.show();
        new ProfileDialogClickListener((ProfileFragment) fragment(), signOut, 1).onClick(null);
        waitForDestination(R.id.navigation_home);

        assertEquals(string(R.string.sharedPref_login_not), savedLogin());
        assertFalse(Users.getUser().getControl().isTf());
        assertTrue(shown(R.id.main_layout_notLogin));
        assertFalse(shown(R.id.main_ads_bottom));
        assertFalse(signOut.isShowing());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
