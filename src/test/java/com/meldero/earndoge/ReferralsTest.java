/*
 * Exercises the referral screens reached from the profile: the reference code and share link, the
 * list of referred users with their statuses, claiming a reward, and the level details. Each test
 * creates a referrer with referrer() and adds referred users through the API with referred(). Some
 * tests then claim rewards through the API before logging in and opening the list with
 * openReferrals. The email and referrer fields carry the referrer between these helpers, so
 * referrer() must run first. The row helpers read the reference list by position.
 */
package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.model.Config;
import com.meldero.earndoge.model.Referrals;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ProfileFragment;
import com.meldero.earndoge.view.ReferenceDetailsFragment;
import com.meldero.earndoge.view.ReferenceFragment;

import org.junit.Test;

/** Referrals: the reference code, the referred users' list, claiming a reward, the level details. */
public class ReferralsTest extends AppTestBase {

    /**
     * Set by referrer(). openReferrals logs in with email, and referred() uses referrer's username
     * as the code.
     */
    private String email;
    private Users referrer;

    /**
     * One qualified friend with a profile: the list shows their lowercased username and a
     * claimable status, and claiming adds 1.0 to the referrer's stored balance.
     */
    @Test
    public void referralsShowTheCodeListTheReferredUserAndClaimTheReward() throws Exception {
        referrer();
        Users friend = referred(true, true);
        openReferrals(1);

        // The reference code is the referrer's username.
        String code = referrer.getUsername();
        assertEquals(code, text(R.id.reference_lbl_userReferenceCode));
        assertEquals(string(R.string.reference_lbl_currentLevel, 1), text(R.id.reference_lbl_currentLevel));
        assertEquals(string(R.string.reference_lbl_levelUp, 0, 5), text(R.id.reference_lbl_level));
        assertFalse(shown(R.id.reference_lbl_noReferenceMessage));
        assertEquals(friend.getUsername().toLowerCase(), rowText(0, R.id.singleReference_lbl_referrer));
        assertEquals(string(R.string.dialog_reference_java_getEarnings), rowText(0, R.id.singleTicket_lbl_status));

        // Tapping the code copies it to the clipboard and confirms with a toast.
        click(R.id.reference_lbl_userReferenceCode);
        assertEquals(string(R.string.reference_java_referenceCodeCopied), toast());
        assertEquals(code, clipboard());

        click(R.id.toolbarEarn_btn_share);
        // The share button starts a chooser that wraps an ACTION_SEND intent under EXTRA_INTENT.
        // The shared text begins with the app's store link.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));

        row(0).performClick();
        Dialog dialog = dialog();
        assertEquals(string(R.string.dialog_reference_lbl_titleAddBalance), dialogText(R.id.dialogReference_lbl_title));
        dialog.findViewById(R.id.dialogReference_btn_addBalance).performClick();
        // The claim runs asynchronously, and the dialog closes once it has succeeded.
        waitUntil(() -> !dialog.isShowing());
        assertEquals(string(R.string.adapter_reference_earned_doge, 1.0), rowText(0, R.id.singleTicket_lbl_status));
        // The balance is a double, so it is compared within a tolerance.
        assertEquals(1.0, stored(email).getBalance(), 1e-9);
    }

    /**
     * Five qualified referrals claimed through the API lift the referrer to level 2. On the
     * details screen, the first two level markers become active.
     */
    @Test
    public void levelDetailsShowTheLevelReachedWithFiveCompletedReferrals() throws Exception {
        referrer();
        for (int i = 0; i < 5; i++) {
            referred(true, false);
        }
        for (Referrals referral : api().getReferrals(referrer.getId()).blockingGet()) {
            // execute() runs each claim synchronously, and each claim's control flag must be true.
            assertTrue(api().addReferralBalance(referral.getId()).execute().body().getControl().isTf());
        }
        openReferrals(5);

        // Five completed reach the second level: its progress starts again from nought of its ten.
        assertEquals(string(R.string.reference_lbl_currentLevel, 2), text(R.id.reference_lbl_currentLevel));
        // Level 2 spans 5 to 15, so the bar's maximum is 15 − 5 = 10 and its progress is 5 − 5 =
        // 0. The total earned is five claims of 1.0 each, 5.0.
        assertEquals(string(R.string.reference_lbl_levelUp, 5, 15), text(R.id.reference_lbl_level));
        assertEquals(string(R.string.reference_lbl_totalEarned, 5.0), text(R.id.reference_lbl_totalEarned));
        LinearProgressIndicator progress = activity.findViewById(R.id.reference_progressBar_level);
        assertEquals(10, progress.getMax());
        assertEquals(0, progress.getProgress());

        open(R.id.reference_lbl_showDetails, ReferenceDetailsFragment.class);
        // The details screen receives a maximum-reference argument of 100.
        assertEquals(100, fragment().getArguments().getInt(string(R.string.reference_to_referenceDetails_maximumReference)));
        assertEquals(string(R.string.reference_lbl_currentLevel, 2), text(R.id.referenceDetails_lbl_currentLevel));
        Config config = referrer.getConfig();
        // The level-five line is formatted from three config values on the referrer's record.
        assertEquals(string(R.string.reference_details_lbl_level_five_description, config.getReference_level_five(),
                config.getReference_level_five_earn(), config.getReference_maximum_referred()), text(R.id.referenceDetails_lbl_levelFive));
        assertEquals(R.drawable.ic_marker_reference_active, marker(R.id.referenceDetails_timeLineView_levelOne));
        assertEquals(R.drawable.ic_marker_reference_active, marker(R.id.referenceDetails_timeLineView_levelTwo));
        assertEquals(R.drawable.ic_marker_reference_inactive, marker(R.id.referenceDetails_timeLineView_levelThree));
        assertEquals(R.drawable.ic_marker_reference_inactive, marker(R.id.referenceDetails_timeLineView_levelFive));
    }

    /**
     * A claimed referral shows its earned amount and answers a second tap with a toast. An
     * unqualified one shows as waiting, and its dialog keeps the claim button disabled and shows
     * the e-mail confirmation label.
     */
    @Test
    public void aClaimedRewardIsNotClaimedAgainAndAnUnqualifiedOneWaits() throws Exception {
        referrer();
        referred(true, false);
        Referrals claimed = api().getReferrals(referrer.getId()).blockingGet().get(0);
        api().addReferralBalance(claimed.getId()).execute();
        referred(false, true);
        openReferrals(2);

        // Newest first: the unqualified referral, then the claimed one, which counts towards the level.
        assertEquals(string(R.string.adapter_reference_waiting), rowText(0, R.id.singleTicket_lbl_status));
        // The claimed friend registered without a profile, so their row shows the
        // profile-not-completed text instead of a username.
        assertEquals(string(R.string.adapter_reference_profileNotCompleted), rowText(1, R.id.singleReference_lbl_referrer));
        assertEquals(string(R.string.adapter_reference_earned_doge, 1.0), rowText(1, R.id.singleTicket_lbl_status));
        // The one claimed referral gives a level label of 1 of 5 and a total of 1.0.
        assertEquals(string(R.string.reference_lbl_levelUp, 1, 5), text(R.id.reference_lbl_level));
        assertEquals(string(R.string.reference_lbl_totalEarned, 1.0), text(R.id.reference_lbl_totalEarned));

        row(1).performClick();
        assertEquals(string(R.string.dialog_reference_java_earnedTaken), toast());

        row(0).performClick();
        Dialog dialog = dialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.dialog_reference_lbl_title), dialogText(R.id.dialogReference_lbl_title));
        assertFalse(dialog.findViewById(R.id.dialogReference_btn_addBalance).isEnabled());
        assertTrue(dialog.findViewById(R.id.dialogReference_lbl_confirmEmail).isShown());
    }

    @Test
    public void noReferralsShowTheEmptyMessageAndAFailedRequestTheZeroPlaceholders() {
        referrer();
        openReferrals(0);
        assertTrue(shown(R.id.reference_lbl_noReferenceMessage));
        assertEquals(string(R.string.reference_lbl_levelUp, 0, 5), text(R.id.reference_lbl_level));

        activity.onBackPressed();
        waitFor(ProfileFragment.class);
        // An unreachable URL makes the referrals request fail, and the toast names the unreachable
        // host. The finally block restores the server's URL.
        System.setProperty("earndoge.api.url", "http://127.0.0.1:1/");
        try {
            open(R.id.profile_cl_reference, ReferenceFragment.class);
            waitUntil(() -> toast() != null && toast().contains("127.0.0.1"));
        } finally {
            System.setProperty("earndoge.api.url", server.baseUrl());
        }
        assertEquals(string(R.string.reference_lbl_currentLevel, 0), text(R.id.reference_lbl_currentLevel));
        assertEquals(string(R.string.reference_lbl_levelUp, 0, 0), text(R.id.reference_lbl_level));
    }

    /**
     * Registers a new member as the referrer and keeps their email and stored record in the
     * fields.
     */
    private void referrer() {
        email = newMember();
        referrer = stored(email);
    }

    /**
     * A user registered with the referrer's code; qualified: e-mail confirmed and a mining session
     * finished, the stand-in's conditions for the reward.
     */
    private Users referred(boolean qualified, boolean profile) {
        String friend = newEmail();
        // Registering with the referrer's username as the code links the new user to the referrer.
        api().register(friend, PASSWORD, referrer.getUsername()).blockingGet();
        int id = stored(friend).getId();
        // With a completed profile, the referrer's list shows the friend's username; without one,
        // it shows the profile-not-completed text.
        if (profile) {
            api().completeProfile("F" + id + "Friend", "Bob", "Smith", "+44123", 0, 1, id).blockingGet();
        }
        if (qualified) {
            confirmEmail(friend);
            api().startMining(id).blockingGet();
            // 5 × 3,600,000 ms is five hours, passed to server.advance between starting and
            // finishing the mining session.
            server.advance(5 * 3_600_000L);
            api().finishMining(id).blockingGet();
        }
        // The record is read again so the returned user reflects the steps above.
        return stored(friend);
    }

    /** Logs the referrer in and opens the referrals from the profile's row. */
    private void openReferrals(int count) {
        openProfile(email);
        open(R.id.profile_cl_reference, ReferenceFragment.class);
        // Waiting until the level label differs from its 0-of-0 placeholder makes sure the level
        // figures have loaded as well as the rows.
        waitUntil(() -> rows(R.id.reference_recyclerView) == count && !text(R.id.reference_lbl_level).equals(string(R.string.reference_lbl_levelUp, 0, 0)));
    }

    /**
     * Shorthand for the base class's row lookup on the reference list; rowText below does the same
     * for text.
     */
    private View row(int position) {
        return row(R.id.reference_recyclerView, position);
    }

    private String rowText(int position, int id) {
        return rowText(R.id.reference_recyclerView, position, id);
    }

    /**
     * Returns the resource id that the TimelineView's marker drawable was created from, which
     * tells the active marker from the inactive one.
     */
    private int marker(int id) {
        return shadowOf(((TimelineView) activity.findViewById(id)).getMarker()).getCreatedFromResId();
    }
}
