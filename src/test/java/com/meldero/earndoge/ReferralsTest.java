package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiHolder;
import api.EarnDogeApi;

import com.github.vipulasri.timelineview.TimelineView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.model.Config;
import com.meldero.earndoge.model.Referrals;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.ReferenceDetailsFragment;
import com.meldero.earndoge.view.ReferenceFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Referrals: the reference code, the referred users' list, claiming a reward, the level details. */
public class ReferralsTest extends AppTestBase {

    private static final String PASSWORD = "secret1";

    private String email;
    private Users referrer;

    @Test
    public void referralsShowTheCodeListTheReferredUserAndClaimTheReward() throws Exception {
        referrer();
        Users friend = referred(true, true);
        openReferrals(1);

        String code = referrer.getUsername();
        assertEquals(code, text(R.id.reference_lbl_userReferenceCode));
        assertEquals(string(R.string.reference_lbl_currentLevel, 1), text(R.id.reference_lbl_currentLevel));
        assertEquals(string(R.string.reference_lbl_levelUp, 0, 5), text(R.id.reference_lbl_level));
        assertFalse(shown(R.id.reference_lbl_noReferenceMessage));
        assertEquals(friend.getUsername().toLowerCase(), rowText(0, R.id.singleReference_lbl_referrer));
        assertEquals(string(R.string.dialog_reference_java_getEarnings), rowText(0, R.id.singleTicket_lbl_status));

        click(R.id.reference_lbl_userReferenceCode);
        assertEquals(string(R.string.reference_java_referenceCodeCopied), toast());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        click(R.id.toolbarEarn_btn_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://play.google.com/store/apps/details?id="));

        row(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.dialog_reference_lbl_titleAddBalance), ((TextView) dialog.findViewById(R.id.dialogReference_lbl_title)).getText().toString());
        dialog.findViewById(R.id.dialogReference_btn_addBalance).performClick();
        waitUntil(() -> !dialog.isShowing());
        assertEquals(string(R.string.adapter_reference_earned_doge, 1.0), rowText(0, R.id.singleTicket_lbl_status));
        assertEquals(1.0, api().getUserInfo(email, PASSWORD).blockingGet().getBalance(), 1e-9);
    }

    @Test
    public void levelDetailsShowTheLevelReachedWithFiveCompletedReferrals() throws Exception {
        referrer();
        for (int i = 0; i < 5; i++) {
            referred(true, false);
        }
        for (Referrals referral : api().getReferrals(referrer.getId()).blockingGet()) {
            assertTrue(api().addReferralBalance(referral.getId()).execute().body().getControl().isTf());
        }
        openReferrals(5);

        // Five completed reach the second level: its progress starts again from nought of its ten.
        assertEquals(string(R.string.reference_lbl_currentLevel, 2), text(R.id.reference_lbl_currentLevel));
        assertEquals(string(R.string.reference_lbl_levelUp, 5, 15), text(R.id.reference_lbl_level));
        assertEquals(string(R.string.reference_lbl_totalEarned, 5.0), text(R.id.reference_lbl_totalEarned));
        LinearProgressIndicator progress = activity.findViewById(R.id.reference_progressBar_level);
        assertEquals(10, progress.getMax());
        assertEquals(0, progress.getProgress());

        click(R.id.reference_lbl_showDetails);
        waitFor(ReferenceDetailsFragment.class);
        assertEquals(100, fragment().getArguments().getInt(string(R.string.reference_to_referenceDetails_maximumReference)));
        assertEquals(string(R.string.reference_lbl_currentLevel, 2), text(R.id.referenceDetails_lbl_currentLevel));
        Config config = referrer.getConfig();
        assertEquals(string(R.string.reference_details_lbl_level_five_description, config.getReference_level_five(),
                config.getReference_level_five_earn(), config.getReference_maximum_referred()), text(R.id.referenceDetails_lbl_levelFive));
        assertEquals(R.drawable.ic_marker_reference_active, marker(R.id.referenceDetails_timeLineView_levelOne));
        assertEquals(R.drawable.ic_marker_reference_active, marker(R.id.referenceDetails_timeLineView_levelTwo));
        assertEquals(R.drawable.ic_marker_reference_inactive, marker(R.id.referenceDetails_timeLineView_levelThree));
        assertEquals(R.drawable.ic_marker_reference_inactive, marker(R.id.referenceDetails_timeLineView_levelFive));
    }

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
        assertEquals(string(R.string.adapter_reference_profileNotCompleted), rowText(1, R.id.singleReference_lbl_referrer));
        assertEquals(string(R.string.adapter_reference_earned_doge, 1.0), rowText(1, R.id.singleTicket_lbl_status));
        assertEquals(string(R.string.reference_lbl_levelUp, 1, 5), text(R.id.reference_lbl_level));
        assertEquals(string(R.string.reference_lbl_totalEarned, 1.0), text(R.id.reference_lbl_totalEarned));

        row(1).performClick();
        assertEquals(string(R.string.dialog_reference_java_earnedTaken), toast());

        row(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(string(R.string.dialog_reference_lbl_title), ((TextView) dialog.findViewById(R.id.dialogReference_lbl_title)).getText().toString());
        assertFalse(dialog.findViewById(R.id.dialogReference_btn_addBalance).isEnabled());
        assertTrue(dialog.findViewById(R.id.dialogReference_lbl_confirmEmail).isShown());
    }

    @Test
    public void noReferralsShowTheEmptyMessageAndAFailedRequestTheZeroPlaceholders() {
        referrer();
        openReferrals(0);
        assertTrue(shown(R.id.reference_lbl_noReferenceMessage));
        assertEquals(string(R.string.reference_lbl_levelUp, 0, 5), text(R.id.reference_lbl_level));

        System.setProperty("earndoge.api.url", "http://127.0.0.1:1/");
        try {
            activity.navController.navigate(R.id.navigation_reference);
            waitUntil(() -> toast() != null && toast().contains("127.0.0.1"));
        } finally {
            System.setProperty("earndoge.api.url", server.baseUrl());
        }
        assertEquals(string(R.string.reference_lbl_currentLevel, 0), text(R.id.reference_lbl_currentLevel));
        assertEquals(string(R.string.reference_lbl_levelUp, 0, 0), text(R.id.reference_lbl_level));
    }

    private static EarnDogeApi api() {
        return ApiHolder.getInstance().api;
    }

    /** A member whose login is remembered, so the app starts logged in as this referrer. */
    private void referrer() {
        email = newEmail();
        newMember(email, PASSWORD);
        referrer = api().getUserInfo(email, PASSWORD).blockingGet();
        rememberLogin(email, PASSWORD);
    }

    /**
     * A user registered with the referrer's code; qualified: e-mail confirmed and a mining session
     * finished, the stand-in's conditions for the reward.
     */
    private Users referred(boolean qualified, boolean profile) {
        String friend = newEmail();
        api().register(friend, PASSWORD, referrer.getUsername()).blockingGet();
        int id = api().getUserInfo(friend, PASSWORD).blockingGet().getId();
        if (profile) {
            api().completeProfile("F" + id + "Friend", "Bob", "Smith", "+44123", 0, 1, id).blockingGet();
        }
        if (qualified) {
            api().sendConfirmCode(friend, "en").blockingGet();
            Matcher code = Pattern.compile("\\d{6}").matcher(server.lastMail(friend));
            code.find();
            api().confirmEmail(id, Integer.parseInt(code.group())).blockingGet();
            api().startMining(id).blockingGet();
            server.advance(5 * 3_600_000L);
            api().finishMining(id).blockingGet();
        }
        return api().getUserInfo(friend, PASSWORD).blockingGet();
    }

    /** Starts the app logged in and opens the referrals screen once the start lands on Home. */
    private void openReferrals(int rows) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        activity.navController.addOnDestinationChangedListener(new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController navController, NavDestination destination, Bundle arguments) {
                if (destination.getId() == R.id.navigation_home) {
                    navController.removeOnDestinationChangedListener(this);
                    navController.navigate(R.id.navigation_reference);
                }
            }
        });
        controller.start().postCreate(null).resume().visible();
        waitFor(ReferenceFragment.class);
        RecyclerView list = activity.findViewById(R.id.reference_recyclerView);
        waitUntil(() -> list.getAdapter().getItemCount() == rows && !text(R.id.reference_lbl_level).equals(string(R.string.reference_lbl_levelUp, 0, 0)));
    }

    private View row(int position) {
        RecyclerView list = activity.findViewById(R.id.reference_recyclerView);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String rowText(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    private int marker(int id) {
        return shadowOf(((TimelineView) activity.findViewById(id)).getMarker()).getCreatedFromResId();
    }
}
