/*
 * Checks the profile screen and every screen it opens, each test starting from a fresh member
 * reached through openProfile. Actions go through the views, and results are read back both from
 * the screen and from stored(email), so a change has to reach the server as well as the UI. The
 * server object sets up states the UI can't reach (balance, premium, a shifted clock, the last
 * mail sent), and every clock shift is undone in a finally block so that later tests run at the
 * normal time.
 */
package com.meldero.earndoge.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.earndoge.AppTestBase;
import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.UserPackagesAdapter;
import com.meldero.earndoge.model.Users;

import org.junit.Test;

/**
 * The profile screens (issue 8), driven from MainActivity against the back-end stand-in.
 */
public class ProfileJobsTest extends AppTestBase {

    /**
     * Milliseconds in a day, as a long so that products such as 40 * DAY (3,456,000,000) or 80 *
     * 365 * DAY (about 2.5e12) are computed in long and do not overflow int.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void profileShowsTheMemberAndEachRowOpensItsScreen() {
        String email = newMember();
        openProfile(email);

        // Name and surname are shown upper-cased, and the balance with eight decimals.
        assertEquals("ADA LOVELACE", text(R.id.profile_lbl_nameSurname));
        assertEquals(email, text(R.id.profile_lbl_email));
        assertEquals("0.00000000 Doge", text(R.id.profile_lbl_currentDoge));
        // A new member is free and has not confirmed the email, so the confirm row shows.
        assertEquals(string(R.string.profile_lbl_user_free), text(R.id.profile_lbl_userStatus));
        assertEquals(string(R.string.profile_lbl_notPremium), text(R.id.toolbarEarn_btn_premium));
        assertTrue(shown(R.id.profile_lbl_confirmEmail));

        // Each pair is a view to click and the navigation destination it must reach; help and
        // tickets both lead to the tickets screen.
        int[][] rows = {{R.id.toolbarEarn_btn_premium, R.id.premiumFragment},
                {R.id.profile_lbl_confirmEmail, R.id.confirmEmailFragment},
                {R.id.profile_cl_changePassword, R.id.changePasswordFragment},
                {R.id.profile_cl_currentPackages, R.id.userPackagesFragment},
                {R.id.profile_cv_editProfile, R.id.editProfileFragment},
                {R.id.profile_cl_editWallet, R.id.editWalletFragment},
                {R.id.profile_cl_reference, R.id.navigation_reference},
                {R.id.profile_cl_tickets, R.id.ticketsFragment},
                {R.id.profile_cl_help, R.id.ticketsFragment}};
        for (int[] row : rows) {
            click(row[0]);
            // The resource name is the assertion message, so a failure names the row that went
            // wrong.
            assertEquals(activity.getResources().getResourceName(row[0]), row[1], destination());
            // Back returns to the profile before the next row is tried.
            activity.onBackPressed();
            waitFor(ProfileFragment.class);
        }
    }

    @Test
    public void aGuestIsSentToLogIn() {
        // With no member logged in, the profile tab leads to login.
        launch();
        open(R.id.navigation_profile, LoginFragment.class);
    }

    @Test
    public void confirmingTheEmailHidesTheConfirmRow() {
        String email = newMember();
        openProfile(email);
        open(R.id.profile_lbl_confirmEmail, ConfirmEmailFragment.class);
        // The notice is the general text and the member's address, joined by a blank line.
        String notice = string(R.string.confirmEmail_lbl_notice) + "\n\n" + string(R.string.confirmEmail_java_userMail, email);
        assertEquals(notice, text(R.id.confirmEmail_lbl_notice));
        // Leaving for the earn screen and coming back must rebuild the same notice.
        open(R.id.main_fab, EarnFragment.class);
        activity.onBackPressed();
        waitFor(ConfirmEmailFragment.class);
        assertEquals(notice, text(R.id.confirmEmail_lbl_notice));

        // Five digits are under the minimum of 6, so the code is refused with a toast.
        type(R.id.confirmEmail_txt_code, "12345");
        click(R.id.confirmEmail_btn_confirm);
        assertEquals(string(R.string.confirmEmail_java_enterCodeMin, 6), toast());

        click(R.id.confirmEmail_btn_sendCode);
        waitUntil(() -> text(R.id.confirmEmail_btn_sendCode).equals(string(R.string.confirmEmail_btn_sent)));
        assertEquals("The confirmation code has been sent", toast());
        // The code is taken from the last mail the server sent, keeping only its digits.
        int code = Integer.parseInt(server.lastMail(email).replaceAll("\\D", ""));

        // A wrong code is made by adding 1, with 999999 wrapped to 100000 so that it keeps six
        // digits and passes the length check.
        type(R.id.confirmEmail_txt_code, Integer.toString(code == 999999 ? 100000 : code + 1));
        click(R.id.confirmEmail_btn_confirm);
        waitUntil(() -> "Confirmation code is wrong".equals(toast()));
        assertTrue(fragment() instanceof ConfirmEmailFragment);

        // The confirm button must be enabled again before the right code is sent.
        waitUntil(() -> activity.findViewById(R.id.confirmEmail_btn_confirm).isEnabled());
        type(R.id.confirmEmail_txt_code, Integer.toString(code));
        click(R.id.confirmEmail_btn_confirm);
        waitFor(ProfileFragment.class);
        assertEquals("Your e-mail has been confirmed", toast());
        assertFalse(shown(R.id.profile_lbl_confirmEmail));
        // Status 1 in the stored user marks the confirmed email.
        assertEquals(1, stored(email).getStatus());
    }

    @Test
    public void changingThePasswordChecksTheFormAndTheOldPassword() {
        String email = newMember();
        openProfile(email);
        open(R.id.profile_cl_changePassword, ChangePasswordFragment.class);

        // Checks run in order: empty old password, new password under 6 characters ("new12" has
        // 5), new password and its repeat not matching.
        click(R.id.changePassword_btn_changePassword);
        assertEquals(string(R.string.changePassword_java_currentPasswordEmpty), toast());
        type(R.id.changePassword_txt_changePasswordOld, "wrong1");
        type(R.id.changePassword_txt_changePasswordNew, "new12");
        click(R.id.changePassword_btn_changePassword);
        assertEquals(string(R.string.changePassword_java_newPasswordMin, 6), toast());
        type(R.id.changePassword_txt_changePasswordNew, "new123");
        type(R.id.changePassword_txt_changePasswordNewAgain, "new124");
        click(R.id.changePassword_btn_changePassword);
        assertEquals(string(R.string.changePassword_java_currentAndNewPassNotMatch), toast());

        type(R.id.changePassword_txt_changePasswordNewAgain, "new123");
        click(R.id.changePassword_btn_changePassword);
        // "wrong1" passes the form checks, so the refusal comes back from the server after the
        // request.
        waitUntil(() -> "Wrong password".equals(toast()));
        assertTrue(fragment() instanceof ChangePasswordFragment);

        // With "secret1" the change succeeds, so that is the new member's password.
        type(R.id.changePassword_txt_changePasswordOld, "secret1");
        click(R.id.changePassword_btn_changePassword);
        waitFor(ProfileFragment.class);
        assertEquals("Your password has been changed", toast());

        // A relaunch with no user in memory and the new password remembered must reach the
        // profile, which works only if the server took "new123".
        Users.setUser(null);
        rememberLogin(email, "new123");
        launch();
        open(R.id.navigation_profile, ProfileFragment.class);
        assertEquals(email, text(R.id.profile_lbl_email));
    }

    @Test
    public void editingTheProfileSavesItAndTheProfileShowsIt() {
        String email = newMember();
        openProfile(email);
        open(R.id.profile_cv_editProfile, EditProfileFragment.class);
        // The form is filled from the server, so the test waits for the country to load; the new
        // member is from Türkiye and female.
        waitUntil(() -> text(R.id.editProfile_txt_country).equals("Türkiye"));
        assertEquals(string(R.string.female), text(R.id.editProfile_txt_gender));

        type(R.id.editProfile_txt_name, "");
        click(R.id.editProfile_btn_save);
        assertEquals(string(R.string.editProfile_java_nameEmpty), toast());
        type(R.id.editProfile_txt_name, "Grace");
        // "H" has one character, under the surname minimum of 2.
        type(R.id.editProfile_txt_surname, "H");
        click(R.id.editProfile_btn_save);
        assertEquals(string(R.string.editProfile_java_surnameMin, 2), toast());
        type(R.id.editProfile_txt_surname, "Hopper");

        // male, then back to female: the saved gender is the last one picked
        pick(R.id.editProfile_txt_gender, 1);
        pick(R.id.editProfile_txt_gender, 0);
        // Index 1 of the country picker is Germany, which the server stores as id 2.
        pick(R.id.editProfile_txt_country, 1);
        assertEquals("Germany", text(R.id.editProfile_txt_country));

        click(R.id.editProfile_btn_save);
        waitFor(ProfileFragment.class);
        assertEquals("Your profile has been updated", toast());
        assertEquals("GRACE HOPPER", text(R.id.profile_lbl_nameSurname));
        Users saved = stored(email);
        assertEquals("Hopper", saved.getSurname());
        // Gender 0 is the last pick, index 0, which is female.
        assertEquals(0, saved.getGender());
        assertEquals(2, saved.getCountry().getId());
    }

    @Test
    public void editingTheWalletRefusesAnEmptyOneAndSavesANewOne() {
        String email = newMember();
        openProfile(email);
        open(R.id.profile_cl_editWallet, EditWalletFragment.class);

        // The wallet field starts empty for a new member, so saving at once is refused.
        click(R.id.editWallet_btn_save);
        assertEquals(string(R.string.editWallet_java_walletAddressEmpty), toast());

        type(R.id.editWallet_txt_wallet, "DWallet123");
        click(R.id.editWallet_btn_save);
        waitFor(ProfileFragment.class);
        assertEquals("Your wallet has been updated", toast());
        assertEquals("DWallet123", stored(email).getWallet());

        // Reopening shows the saved wallet, and saving it unchanged still returns to the profile.
        open(R.id.profile_cl_editWallet, EditWalletFragment.class);
        assertEquals("DWallet123", text(R.id.editWallet_txt_wallet));
        click(R.id.editWallet_btn_save);
        waitFor(ProfileFragment.class);
    }

    @Test
    public void buyingPremiumNeedsTheBalanceAndMakesTheMemberPremium() {
        String email = newMember();
        // The balance is set before the profile opens so that it shows 150; a free member sees the
        // bottom ad.
        server.balance(email, 150);
        openProfile(email);
        assertEquals("150.00000000 Doge", text(R.id.profile_lbl_currentDoge));
        assertTrue(shown(R.id.main_ads_bottom));
        open(R.id.toolbarEarn_btn_premium, PremiumFragment.class);
        assertEquals(string(R.string.premium_lbl_benefitDesc, 4, 8, 1, 3, 30), text(R.id.premium_lbl_benefitsDesc));

        // The balance drops to 50 after the screen has opened, so the purchase is refused by the
        // server answer rather than by what the screen loaded.
        server.balance(email, 50);
        click(R.id.premium_btn_buy);
        // The confirm dialog gives the price 100.0 and 30, the same number the premium dialog
        // later shows as remaining time.
        assertEquals(string(R.string.dialog_information_buy_premium_lbl_description, 100.0, 30), dialogText(R.id.dialogInformation_lbl_description));
        clickInDialog(R.id.dialogInformation_btn_action);
        waitUntil(() -> "Insufficient balance".equals(toast()));
        assertTrue(fragment() instanceof PremiumFragment);

        server.balance(email, 150);
        // The buy button must be enabled again before the second attempt.
        waitUntil(() -> activity.findViewById(R.id.premium_btn_buy).isEnabled());
        click(R.id.premium_btn_buy);
        clickInDialog(R.id.dialogInformation_btn_action);
        waitFor(ProfileFragment.class);
        assertEquals("You are now premium", toast());
        assertEquals(string(R.string.profile_lbl_premium), text(R.id.profile_lbl_userStatus));
        // 150 - 100 leaves 50.00000000, and premium hides the bottom ad.
        assertEquals("50.00000000 Doge", text(R.id.profile_lbl_currentDoge));
        assertFalse(shown(R.id.main_ads_bottom));

        click(R.id.toolbarEarn_btn_premium);
        assertEquals(string(R.string.dialog_premium_java_remaining_time, 30), dialogText(R.id.dialogPremium_lbl_remainingTime));
        // trim() drops surrounding whitespace from the label before comparing.
        assertEquals("FREE", dialogText(R.id.dialogPremium_lbl_activePackage).trim());
        clickInDialog(R.id.dialogPremium_btn);
        waitFor(PremiumFragment.class);
        // Buy is disabled while the member is premium.
        assertFalse(activity.findViewById(R.id.premium_btn_buy).isEnabled());
    }

    @Test
    public void myPackagesListsActiveAndExpiredPackages() throws Exception {
        String email = newMember();
        Users user = stored(email);
        server.balance(email, 60);
        // The server clock is moved back 40 days, so package 2 bought now is 40 days old once the
        // clock returns and shows as expired; finally restores the clock even if the purchase
        // throws.
        server.advance(-40 * DAY);
        try {
            // execute() runs the request synchronously, so the purchase is finished before the
            // clock is restored.
            api().buyPackage(user.getId(), 2).execute();
        } finally {
            server.advance(40 * DAY);
        }
        openProfile(email);
        open(R.id.profile_cl_currentPackages, UserPackagesFragment.class);

        assertEquals(string(R.string.userPackages_lbl_activePackages, 1), text(R.id.userPackages_lbl_active));
        assertEquals(string(R.string.userPackages_lbl_expiredPackages, 1), text(R.id.userPackages_lbl_expired));
        RecyclerView expired = activity.findViewById(R.id.userPackages_recyclerView_expired);
        assertEquals(1, expired.getChildCount());
        // Only the start of the expiry text is checked, by formatting the expected text with an
        // empty date.
        assertTrue(((TextView) expired.getChildAt(0).findViewById(R.id.singlePackage_lbl_expireDate)).getText().toString()
                .startsWith(string(R.string.userPackages_java_expireDate, "")));

        // An active package ends while the list is shown: the list keeps the rows it was given.
        RecyclerView active = activity.findViewById(R.id.userPackages_recyclerView_active);
        ((UserPackagesAdapter) active.getAdapter()).activePackages.get(0).setExpire_date(System.currentTimeMillis());
        // The expiry is changed on the adapter's own list without notifying it, and idling the
        // main looper runs the layout pass, which must still show one active row.
        active.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, rows(R.id.userPackages_recyclerView_active));
        assertEquals(1, active.getChildCount());
    }

    @Test
    public void premiumDetailsShowNoPackageOnceTheLastOneHasEnded() {
        String email = newMember();
        // Moving the clock 80 * 365 days ahead is meant to end every package, so the package label
        // is empty; finally moves the clock back so that other tests are unaffected.
        server.premium(email, 40000);
        server.advance(80 * 365 * DAY);
        try {
            openProfile(email);
            click(R.id.toolbarEarn_btn_premium);
            assertEquals("", dialogText(R.id.dialogPremium_lbl_activePackage));
        } finally {
            server.advance(-80 * 365 * DAY);
        }
    }
}
