/*
 * Each test creates its own accounts through newMember, newUser or newEmail. It then uses
 * AppTestBase's helpers to launch, type, click and wait until a fragment or a toast appears.
 * Results are read from toasts, the fragment shown, the visibility of views and the login saved in
 * preferences. Some tests change the server's version answer, and it is restored after each test.
 */
package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.meldero.earndoge.model.BanLog;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.BannedFragment;
import com.meldero.earndoge.view.ForgotPasswordFragment;
import com.meldero.earndoge.view.HomeFragment;
import com.meldero.earndoge.view.LoginFragment;
import com.meldero.earndoge.view.ProfileCompleteFragment;
import com.meldero.earndoge.view.RegisterFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Start-up and account jobs (issue 7): splash and its version gate, log in, register, forgot
 * password, complete profile, banned and log out, from MainActivity against the back-end stand-in.
 */
public class AccountJobsTest extends AppTestBase {

    @After
    public void defaultVersion() {
        // Restores the version answer under which the app starts with no update dialog, since
        // versionGate changes it.
        server.version(1, 26, 26, "2.6");
    }

    /** Starts the app as a guest and opens the log-in screen from the guest panel. */
    private void openLogin() {
        launch();
        open(R.id.main_btn_login, LoginFragment.class);
    }

    private void logIn(String login, String password) {
        type(R.id.login_txt_mail, login);
        type(R.id.login_txt_password, password);
        click(R.id.login_btn_login);
    }

    private static String savedLogin() {
        // Reads the email the app saved for automatic log-in, or null when nothing was ever saved
        // under that key.
        Context context = RuntimeEnvironment.getApplication();
        return context.getSharedPreferences(context.getString(R.string.sharedPref_login_id), Context.MODE_PRIVATE)
                .getString(context.getString(R.string.sharedPref_login_email), null);
    }

    /** A user who has registered and not completed the profile yet. */
    private static String newUser() {
        String email = newEmail();
        // The account is only registered, so it has no completed profile and any log-in sends it
        // to the profile screen.
        api().register(email, PASSWORD, "0").blockingGet();
        return email;
    }

    @Test
    public void splashWithoutSavedLoginOpensHomeAsAGuest() {
        launch();
        waitFor(HomeFragment.class);

        // A guest still gets a Users object, with a failed control and the announcements loaded;
        // the guest sees the log-in panel and no bottom ad.
        assertFalse(Users.getUser().getControl().isTf());
        assertFalse(Users.getUser().getAnnouncements().isEmpty());
        assertTrue(shown(R.id.main_layout_notLogin));
        assertFalse(shown(R.id.main_ads_bottom));
    }

    @Test
    public void versionGate() {
        // With the first value at 0, the splash shows a maintenance dialog with no secondary
        // button; its primary button closes the app while the splash is still shown.
        server.version(0, 26, 26, "2.6");
        startApp();
        Dialog maintenance = dialog();
        assertFalse(maintenance.findViewById(R.id.dialogUpdateLogs_btn_secondary).isShown());
        assertEquals("Maintenance", dialogText(R.id.dialogUpdateLogs_txt_title));
        maintenance.findViewById(R.id.dialogUpdateLogs_btn_primary).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(R.id.splashFragment, destination());

        // Clears Robolectric's record of shown dialogs, so the lookups below find the dialog that
        // the next start opens.
        ShadowDialog.reset();
        // Raising both numbers to 27 gives the update dialog whose secondary button reads exit;
        // its primary button starts an ACTION_VIEW intent and finishes the activity.
        server.version(1, 27, 27, "2.7");
        startApp();
        assertEquals(string(R.string.dialog_update_logs_lbl_newVersion, "2.7"), dialogText(R.id.dialogUpdateLogs_txt_newVersion));
        assertEquals(string(R.string.dialog_update_logs_btn_exit), dialogText(R.id.dialogUpdateLogs_btn_secondary));
        dialog().findViewById(R.id.dialogUpdateLogs_btn_primary).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());

        ShadowDialog.reset();
        // Raising only the third number gives the optional update: the splash waits on the dialog,
        // and the secondary button closes it and goes on to home.
        server.version(1, 26, 27, "2.7");
        startApp();
        Dialog optional = dialog();
        assertEquals(R.id.splashFragment, destination());
        optional.findViewById(R.id.dialogUpdateLogs_btn_secondary).performClick();
        waitFor(HomeFragment.class);
        assertFalse(optional.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void splashLogsTheSavedLoginIn() {
        String member = newMember(), incomplete = newUser();

        // A member with a saved login goes straight to home, signed in, with the ad shown and no
        // guest panel.
        launchAs(member);
        waitFor(HomeFragment.class);
        assertEquals(member, Users.getUser().getEmail());
        assertTrue(shown(R.id.main_ads_bottom));
        assertFalse(shown(R.id.main_layout_notLogin));

        // A saved login for an account without a profile lands on profile completion with the
        // required-field toast.
        launchAs(incomplete);
        waitFor(ProfileCompleteFragment.class);
        assertEquals(string(R.string.login_java_requiredField), toast());

        // A saved login with a wrong password starts the app as a guest, after the server's
        // message is shown.
        rememberLogin(member, "changed");
        // Clears the user kept from the launch above, so this start cannot reuse it.
        Users.setUser(null);
        launch();
        waitFor(HomeFragment.class);
        assertEquals("Wrong password", toast());
        assertTrue(shown(R.id.main_layout_notLogin));
    }

    @Test
    public void logInRemembersTheLogin() {
        String email = newMember();
        openLogin();
        assertFalse(shown(R.id.main_layout_notLogin));

        // Ticks remember-me before logging in, so the email is saved; the incomplete-profile case
        // in the next test shows nothing saved without it.
        activity.findViewById(R.id.login_cb_rememberMe).performClick();
        logIn(email, PASSWORD);
        waitFor(HomeFragment.class);

        assertTrue(Users.getUser().getControl().isTf());
        assertEquals(email, savedLogin());
    }

    @Test
    public void logInChecksTheFieldsAndShowsTheServersAnswer() {
        String email = newMember(), incomplete = newUser();
        openLogin();

        // Each local check shows its own toast. The login needs at least 4 characters, so abc with
        // 3 fails; the password needs at least 6, so 12345 with 5 fails.
        logIn("", PASSWORD);
        assertEquals(string(R.string.login_java_mailOrUsernameEmpty), toast());
        logIn("abc", PASSWORD);
        assertEquals(string(R.string.login_java_mailOrUsernameMin, 4), toast());
        logIn(email, "");
        assertEquals(string(R.string.login_java_passwordEmpty), toast());
        logIn(email, "12345");
        assertEquals(string(R.string.login_java_passwordMin, 6), toast());

        // The server's refusal leaves the button enabled and the log-in screen in place for
        // another try.
        logIn(email, "wrong-password");
        waitUntil(() -> "Wrong password".equals(toast()));
        assertTrue(activity.findViewById(R.id.login_btn_login).isEnabled());
        assertTrue(fragment() instanceof LoginFragment);

        // An incomplete account is sent to profile completion, with no login saved and the bottom
        // bar hidden.
        logIn(incomplete, PASSWORD);
        waitFor(ProfileCompleteFragment.class);
        assertEquals(string(R.string.login_java_requiredField), toast());
        assertNull(savedLogin());
        assertFalse(shown(R.id.main_layout_constraintBottom));
    }

    @Test
    public void registerFromTheGuestPanelThenLogIn() {
        launch();
        open(R.id.main_btn_register, RegisterFragment.class);

        String email = newEmail();
        type(R.id.register_txt_mail, email);
        type(R.id.register_txt_password, PASSWORD);
        type(R.id.register_txt_confirmPassword, PASSWORD);
        click(R.id.register_btn_register);
        waitFor(LoginFragment.class);

        assertEquals("Registration successful, you can log in", toast());
        assertTrue(stored(email).getControl().isTf());
    }

    @Test
    public void registerChecksEveryField() {
        String taken = newUser();
        launch();
        open(R.id.main_btn_register, RegisterFragment.class);

        // Each row holds an email, a password, a confirmation and the expected toast. Each row
        // fixes the previous row's problem so that the next check is reached. The taken address
        // passes every local check.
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
            // The assertion message names the row's inputs, so a failure shows which case broke.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], toast());
        }

        // Fixing the last row's mismatch leaves only the taken address, which the server refuses,
        // and the button comes back enabled.
        type(R.id.register_txt_confirmPassword, PASSWORD);
        click(R.id.register_btn_register);
        waitUntil(() -> "This e-mail is already registered".equals(toast()));
        assertTrue(activity.findViewById(R.id.register_btn_register).isEnabled());
        assertTrue(fragment() instanceof RegisterFragment);
    }

    @Test
    public void forgotPasswordSendsANewOneAndGoesBackToLogIn() {
        String email = newMember();
        openLogin();
        open(R.id.login_lbl_forgotPassword, ForgotPasswordFragment.class);

        // The address is tried empty, then malformed, then unknown, each with its own toast; after
        // the server's refusal the send button shows the forgotPassword_btn_ok text.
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
        // The new password is the text after the first colon and space of the mail, and logging in
        // with it reaches home.
        String mail = server.lastMail(email);
        logIn(email, mail.substring(mail.indexOf(": ") + 2));
        waitFor(HomeFragment.class);
    }

    @Test
    public void completeProfileWithThePickersThenSplashOpensHome() {
        launchAs(newUser());
        waitFor(ProfileCompleteFragment.class);

        // The nanoTime suffix keeps the username unique on the server that all tests share.
        type(R.id.profileComplete_txt_username, "Ada" + System.nanoTime());
        // An uppercase letter typed at the end is lowercased and the cursor stays after it.
        EditText username = activity.findViewById(R.id.profileComplete_txt_username);
        username.getText().append("L");
        assertTrue(username.getText().toString().endsWith("l"));
        assertEquals(username.length(), username.getSelectionEnd());
        type(R.id.profileComplete_txt_name, "Ada");
        type(R.id.profileComplete_txt_surname, "Lovelace");
        // Gender choice 0 shows as female and is stored as 0.
        pick(R.id.profileComplete_txt_gender, 0);
        assertEquals(string(R.string.female), text(R.id.profileComplete_txt_gender));
        // Waits until the four countries have loaded before picking from them.
        waitUntil(() -> ((ProfileCompleteFragment) fragment()).list.size() == 4);
        // Entry 2 is the United Kingdom; picking it fills the phone field with +44, and the stored
        // country code is GB.
        pick(R.id.profileComplete_txt_country, 2);
        assertEquals("United Kingdom", text(R.id.profileComplete_txt_country));
        assertEquals("+44", text(R.id.profileComplete_txt_phone));
        type(R.id.profileComplete_txt_phone, "+44123");
        click(R.id.profileComplete_btn_ok);
        waitFor(HomeFragment.class);

        assertEquals("Your profile is complete", toast());
        Users user = Users.getUser();
        assertEquals("Lovelace", user.getSurname());
        assertEquals(0, user.getGender());
        assertEquals("GB", user.getCountry().getCode());
    }

    @Test
    public void completeProfileChecksEveryField() {
        String taken = stored(newMember()).getUsername();
        launchAs(newUser());
        waitFor(ProfileCompleteFragment.class);

        // Each row holds a username, name, surname, phone and the expected toast. The minimum
        // lengths are 4, 2 and 2, and the phone must not be empty. No gender is picked yet, so the
        // otherwise valid last row stops at the gender check.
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
        // Once a gender is picked, the next missing field is the country.
        pick(R.id.profileComplete_txt_gender, 1);
        click(R.id.profileComplete_btn_ok);
        assertEquals(string(R.string.completeProfile_java_countryEmpty), toast());
        waitUntil(() -> ((ProfileCompleteFragment) fragment()).list.size() == 4);
        pick(R.id.profileComplete_txt_country, 0);
        // A username made only of digits and special characters is refused locally; a taken
        // username then reaches the server, which refuses it.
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
        String email = newMember();
        // Bans the member with the reason Spam before the app reads the account.
        server.ban(email, "Spam", 3);
        launchAs(email);
        waitFor(BannedFragment.class);

        BanLog ban = Users.getUser().getBan_log();
        // Start and end dates are shown with the pattern in userPackages_java_dateFormat and the
        // default locale.
        SimpleDateFormat format = new SimpleDateFormat(string(R.string.userPackages_java_dateFormat), Locale.getDefault());
        assertEquals("Spam", text(R.id.banned_lbl_reason));
        assertEquals(format.format(new Date(ban.getBan_start_date())), text(R.id.banned_lbl_start));
        assertEquals(format.format(new Date(ban.getBan_end_date())), text(R.id.banned_lbl_end));
        assertFalse(shown(R.id.main_layout_constraintBottom));

        // The ban screen hides the bottom bar, and its log-out button finishes the activity.
        click(R.id.banned_btn_logout);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void logInAsABannedUserOpensTheBanScreen() {
        String email = newMember();
        server.ban(email, "Spam", 3);
        openLogin();
        logIn(email, PASSWORD);
        waitFor(BannedFragment.class);
        // A ban found at log-in opens the same screen as a ban found by the splash.
        assertFalse(shown(R.id.main_layout_constraintBottom));
    }

    @Test
    public void logOutAsksThenClearsTheSavedLoginAndShowsHomeAsAGuest() {
        openProfile(newMember());
        click(R.id.profile_cl_logout);
        Dialog signOut = dialog();
        assertEquals(string(R.string.dialog_information_sign_out_lbl_description), dialogText(R.id.dialogInformation_lbl_description));
        // Confirming the sign-out dialog sets the saved login to the sharedPref_login_not string
        // rather than removing it.
        clickInDialog(R.id.dialogInformation_btn_action);
        waitFor(HomeFragment.class);

        assertEquals(string(R.string.sharedPref_login_not), savedLogin());
        assertFalse(Users.getUser().getControl().isTf());
        assertTrue(shown(R.id.main_layout_notLogin));
        assertFalse(shown(R.id.main_ads_bottom));
        assertFalse(signOut.isShowing());
    }
}
