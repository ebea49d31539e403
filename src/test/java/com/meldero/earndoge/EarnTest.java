/*
 * Tests the Earn screens and the screens reached from it through the AppTestBase helpers. Each
 * test first makes a fresh member with member(), often sets server state through server hooks or
 * api() before launching, then navigates with open and click and checks both the screen and the
 * server's record from stored(). Time-based behaviour runs through idle(Duration), which advances
 * the main looper's clock; the server's clock moves separately with server.advance. Alarms are
 * read from ShadowAlarmManager and fired by hand to check the notifications their receivers post.
 */
package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.meldero.earndoge.model.Ads;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.util.ReminderBonus;
import com.meldero.earndoge.util.ReminderBroadcast;
import com.meldero.earndoge.view.EarnFragment;
import com.meldero.earndoge.view.HomeFragment;
import com.meldero.earndoge.view.PaymentOptionDogeFragment;
import com.meldero.earndoge.view.PaymentOptionFragment;
import com.meldero.earndoge.view.PremiumFragment;
import com.meldero.earndoge.view.TicketAddFragment;
import com.meldero.earndoge.view.TicketsFragment;
import com.meldero.earndoge.view.ToolsFragment;
import com.meldero.earndoge.view.WithdrawFragment;
import com.meldero.earndoge.view.WithdrawalFragment;
import com.robinhood.ticker.TickerView;

import java.time.Duration;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** The earn jobs: mining, bonus, reminders, packages, buying DOGE, withdrawing and the withdrawal list. */
public class EarnTest extends AppTestBase {

    /**
     * Worked through, a 4-hour session earns 4 × 3600 × RATE = 0.2 DOGE, the credit the collect
     * toast reports.
     */
    private static final double RATE = 0.05 / 3600; // the free package's one_hour per second
    /**
     * Sets the withdrawal amount: 10 / DOGE_PRICE is about 67.208, which shows as 67.21 to two
     * decimals.
     */
    private static final double DOGE_PRICE = 0.148792; // stubs/data/coin_list.json

    /**
     * Set by member(), which each test calls before anything that uses them.
     */
    private Users user;
    private String email;

    private void member() {
        email = newMember();
        user = stored(email);
    }

    /** Logs the member in and opens Earn with the bottom bar's earn button. */
    private void openEarn() {
        launchAs(email);
        open(R.id.main_fab, EarnFragment.class);
        // The toolbar's progress bar shows while Earn loads, so waiting for it to hide means the
        // user's data is on screen.
        waitUntil(() -> !shown(R.id.toolbarEarn_progressBar));
    }

    private static void idle(Duration duration) {
        // Advances the main looper's clock by the duration and runs every task due in that span,
        // so countdowns and delays move without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private String balance() {
        // The balance is read as the TickerView's text, which has eight decimals, e.g. 0.70000000.
        return ((TickerView) activity.findViewById(R.id.earn_lbl_userDoge)).getText();
    }

    private void startMiningInTheApp() {
        // Starting asks for confirmation first; the stop button appears only after the dialog's
        // action is tapped and the start completes.
        click(R.id.earn_btn_start);
        assertEquals(string(R.string.dialog_information_earn_start_lbl_title), dialogText(R.id.dialogInformation_lbl_title));
        clickInDialog(R.id.dialogInformation_btn_action);
        waitUntil(() -> shown(R.id.earn_btn_stop));
    }

    private static ScheduledAlarm alarmFor(Class<?> receiver) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
            // Matches the alarm by the receiver class named in its PendingIntent's saved intent;
            // the first match is returned, and no match fails the test.
            if (shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName().equals(receiver.getName())) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm for " + receiver.getSimpleName());
    }

    /** Fires the alarm as AlarmManager would, and gives the notification its receiver posts. */
    private static Notification fire(ScheduledAlarm alarm) {
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Firing sends the alarm's broadcast, and idling lets the receiver run; the notification
        // is then looked up by id 200, giving null if the receiver posted none under that id.
        shadowOf(alarms).fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(notifications).getNotification(200);
    }

    private View buyButton(int position) {
        // The buy button in a package row; in these tests row 0 is the free package and row 1 is
        // LUCKY.
        return row(R.id.earn_recyclerView, position).findViewById(R.id.singlePackage_btn_buy);
    }

    /** Meets every withdrawal rule on the stand-in: old enough, confirmed, a wallet, a balance, premium. */
    private void qualifyForWithdrawal(String wallet) {
        // Sets on the server each thing the six rules check: registration age, confirmed e-mail,
        // wallet, a balance of 1000 and premium.
        server.registered(email, 8);
        confirmEmail(email);
        api().editWallet(user.getId(), email, PASSWORD, wallet).blockingGet();
        server.balance(email, 1000);
        server.premium(email, 30);
    }

    private void withdrawOnTheStandIn() {
        // Withdraws 10 / DOGE_PRICE, about 67.21 DOGE, straight through the API; the reply's
        // control flag must be true, and its English text becomes the failure message otherwise.
        Users reply = api().addTicketWithdraw(user.getId(), email, 5, 10 / DOGE_PRICE, "Please send my DOGE").blockingGet();
        assertTrue(reply.getControl().getText_en(), reply.getControl().isTf());
    }

    /** Opens Withdraw from Earn and runs its check, as the control button does. */
    private void checkWithdrawal() {
        open(R.id.earn_btn_withdrawal, WithdrawFragment.class);
        // The result title fills in once Withdraw has loaded, before the check is run.
        waitUntil(() -> !text(R.id.withdraw_lbl_controlResultTitle).isEmpty());
        click(R.id.withdraw_btn_control);
        // One second of looper time lets any delayed step of the check run before waiting for the
        // description to show and the button to be enabled again.
        idle(Duration.ofSeconds(1));
        waitUntil(() -> shown(R.id.withdraw_lbl_controlResultDesc) && activity.findViewById(R.id.withdraw_btn_control).isEnabled());
    }

    /** The six result lines' colours, in order. */
    private int[] ruleColours() {
        Spanned result = (Spanned) ((TextView) activity.findViewById(R.id.withdraw_lbl_controlResultDesc)).getText();
        ForegroundColorSpan[] spans = result.getSpans(0, result.length(), ForegroundColorSpan.class);
        // getSpans gives no set order, so the spans are sorted by start to line up with rules 1 to
        // 6.
        Arrays.sort(spans, Comparator.comparingInt(result::getSpanStart));
        return Arrays.stream(spans).mapToInt(ForegroundColorSpan::getForegroundColor).toArray();
    }

    private static int colour(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    private void assertTapOpens(int card, String url) {
        click(card);
        // A tap is checked through the next activity it starts: a VIEW intent carrying the card's
        // link.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
    }

    /** Sends the ticket form and finds the ticket listed under this title. */
    private void sendTicket(String title) {
        open(R.id.ticketAdd_btn_add, TicketsFragment.class);
        // A new member has no tickets, so exactly one row means the sent ticket is listed.
        waitUntil(() -> rows(R.id.tickets_recyclerView) == 1);
        assertEquals(title, rowText(R.id.tickets_recyclerView, 0, R.id.singleTicket_lbl_title));
    }

    @Test
    public void miningStartsCountsDownAndIsCollected() {
        member();
        openEarn();
        // The sponsor and Telegram cards show the back end's ads entry, and each opens its link.
        Ads ads = Users.getUser().getAds();
        assertEquals("Our sponsor", text(R.id.earn_lbl_adsTitle));
        assertTrue(Arrays.asList(ads.getText_one_en(), ads.getText_two_en(), ads.getText_three_en()).contains(text(R.id.earn_lbl_adsDesc)));
        assertEquals("Join us on Telegram for news and bonus codes.", text(R.id.earn_lbl_telegramDesc));
        assertTapOpens(R.id.earn_cv_ads, "https://sponsor.example/earn-doge");
        assertTapOpens(R.id.earn_cv_telegram, "https://telegram.example/earndoge");
        // A new member starts at zero and, with no session running, the timer shows its idle
        // label.
        assertEquals("0.00000000", balance());
        assertEquals(string(R.string.earn_lbl_showTime), text(R.id.earn_lbl_remainingTime));

        startMiningInTheApp();
        // One minute into a 4-hour session the countdown reads 03:58:xx and the ticker about 60 ×
        // RATE ≈ 0.000833, within two seconds' worth of earning.
        idle(Duration.ofMinutes(1));
        assertTrue(text(R.id.earn_lbl_remainingTime), text(R.id.earn_lbl_remainingTime).startsWith("03:58:"));
        assertEquals(60 * RATE, Double.parseDouble(balance()), 2 * RATE);

        // Both clocks move 4 hours: the server's so it treats the session as over, the looper's so
        // the app's countdown ends and shows the finished dialog.
        server.advance(Duration.ofHours(4).toMillis());
        idle(Duration.ofHours(4));
        assertEquals(string(R.string.dialog_information_earn_finished_lbl_title), dialogText(R.id.dialogInformation_lbl_title));
        clickInDialog(R.id.dialogInformation_btn_action);
        waitUntil(() -> Users.getUser().getBalance() > 0);
        assertEquals("0.2000 DOGE added to your balance", toast());
        // The stand-in has also credited the session's bonus, whose time is over.
        assertEquals(0.2 + Users.getUser().getConfig().getBonus(), Users.getUser().getBalance(), 1e-9);
        // 0.2 from mining plus the 0.5 bonus gives 0.70000000.
        assertEquals("0.70000000", balance());
        assertTrue(shown(R.id.earn_btn_start));
        assertEquals(string(R.string.earn_lbl_showTime), text(R.id.earn_lbl_remainingTime));
    }

    @Test
    public void stoppingEndsTheSessionWithoutCredit() throws InterruptedException {
        member();
        // The session is started on the server before launch, so Earn opens already mining.
        api().startMining(user.getId()).blockingGet();
        openEarn();
        assertTrue(shown(R.id.earn_btn_stop));

        click(R.id.earn_btn_stop);
        assertEquals(string(R.string.dialog_information_earn_stop_lbl_title), dialogText(R.id.dialogInformation_lbl_title));
        // The stop is sent once the interstitial has closed, not while it shows.
        dialog().findViewById(R.id.dialogInformation_btn_action).performClick();
        // Half a second without idling gives any background call time to reach the server; status
        // 1 still stored shows the stop waits for main-thread work.
        Thread.sleep(500);
        assertEquals(1, stored(email).getUser_active_packages().get(0).getStatus());
        // Idling now runs the main-thread work that sends the stop.
        shadowOf(Looper.getMainLooper()).idle();
        waitUntil(() -> shown(R.id.earn_btn_start));

        Users stored = stored(email);
        // Status 0 with the balance still zero: the session ended and nothing was credited.
        assertEquals(0, stored.getUser_active_packages().get(0).getStatus());
        assertEquals(0, stored.getBalance(), 0);
        assertEquals("0.00000000", balance());
        assertEquals(string(R.string.earn_lbl_showTime), text(R.id.earn_lbl_remainingTime));
    }

    @Test
    public void bonusCountsDownThenAddsTheBonusAndItsReminderFires() {
        member();
        api().startMining(user.getId()).blockingGet();
        openEarn();
        // A session started moments ago shows about 30 minutes left on the bonus, e.g. 29:59, and
        // no bonus button yet.
        assertTrue(text(R.id.toolbarEarn_lbl_bonusRemaining), text(R.id.toolbarEarn_lbl_bonusRemaining).startsWith("29:5"));
        assertFalse(shown(R.id.toolbarEarn_btn_bonus));
        open(R.id.navigation_home, HomeFragment.class);
        open(R.id.main_fab, EarnFragment.class);
        waitUntil(() -> !shown(R.id.toolbarEarn_progressBar));
        ScheduledAlarm reminder = alarmFor(ReminderBonus.class);
        // The bonus reminder is due 30 minutes from now, within ten seconds.
        assertEquals(System.currentTimeMillis() + Duration.ofMinutes(30).toMillis(), reminder.triggerAtTime, 10000);

        double before = Users.getUser().getBalance();
        // Thirty minutes of looper time end the countdown: the label empties, the button appears
        // and the balance gains 0.5.
        idle(Duration.ofMinutes(30));
        assertEquals("", text(R.id.toolbarEarn_lbl_bonusRemaining));
        assertTrue(shown(R.id.toolbarEarn_btn_bonus));
        assertEquals(before + 0.5, Users.getUser().getBalance(), 1e-9);

        click(R.id.toolbarEarn_btn_bonus);
        // The bonus button is disabled as soon as it is tapped, before the dialog is answered.
        assertFalse(activity.findViewById(R.id.toolbarEarn_btn_bonus).isEnabled());
        clickInDialog(R.id.dialogInformation_btn_action);
        assertEquals(string(R.string.dialog_information_bonus_java_wait), toast());

        // The reminder found earlier is fired by hand and must post the bonus-end notification.
        Notification notification = fire(reminder);
        assertEquals(string(R.string.notification_bonusEnd_title), notification.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void startingSetsTheEarnFinishedReminderWhichPostsItsNotification() {
        member();
        openEarn();
        startMiningInTheApp();

        ScheduledAlarm reminder = alarmFor(ReminderBroadcast.class);
        // A wakeup alarm set for the end of the 4-hour session, within ten seconds.
        assertEquals(AlarmManager.RTC_WAKEUP, reminder.type);
        assertEquals(System.currentTimeMillis() + Duration.ofHours(4).toMillis(), reminder.triggerAtTime, 10000);
        Notification notification = fire(reminder);
        assertEquals(string(R.string.notification_earnFinished_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(Users.getUser().getUsername(), notification.extras.getString(Notification.EXTRA_SUB_TEXT));
    }

    @Test
    public void buyingAPackageReloadsTheAppWithItsColours() {
        member();
        // 60 DOGE buys LUCKY and leaves 10, so LUCKY costs 50; the next test shows that 10 alone
        // is too little.
        server.balance(email, 60);
        openEarn();
        View free = buyButton(0);
        // The free package, already active, is shown with the available label and cannot be
        // bought.
        assertFalse(free.isEnabled());
        assertEquals(string(R.string.singlePackage_btn_available), ((TextView) free).getText().toString());

        buyButton(1).performClick();
        assertEquals(string(R.string.dialog_buy_package_lbl_title, "LUCKY"), dialogText(R.id.dialog_buy_package_lbl_title));
        clickInDialog(R.id.dialogBuyPackage_btn_buy);
        waitUntil(() -> "Your package is ready".equals(toast()));
        // After the purchase the app reloads to Home with two active packages, the new one first.
        waitUntil(() -> fragment() instanceof HomeFragment && Users.getUser().getUser_active_packages().size() == 2);

        assertEquals(2, Users.getUser().getUser_active_packages().get(0).getPackage_id());
        assertEquals(10, Users.getUser().getBalance(), 1e-9);
        assertEquals(R.color.package_lucky, Packages.getUserTheme().getColor());
        open(R.id.main_fab, EarnFragment.class);
        waitUntil(() -> !shown(R.id.toolbarEarn_progressBar));
        // Earn's toolbar line now takes the LUCKY colour from the user's theme.
        assertEquals(colour(R.color.package_lucky), ((ColorDrawable) activity.findViewById(R.id.toolbarEarn_line).getBackground()).getColor());
    }

    @Test
    public void aPackageIsNotSoldForAShortBalanceNorWhileMining() {
        member();
        server.balance(email, 10);
        openEarn();
        View buy = buyButton(1);
        buy.performClick();
        TextView dialogBuy = dialog().findViewById(R.id.dialogBuyPackage_btn_buy);
        // With 10 DOGE the dialog's buy button is disabled and labelled as short of DOGE; closing
        // the dialog leaves the row's button usable.
        assertFalse(dialogBuy.isEnabled());
        assertEquals(string(R.string.dialog_buy_package_btn_buyInsufficientDoge), dialogBuy.getText().toString());
        clickInDialog(R.id.dialogBuyPackage_btn_close);
        assertTrue(buy.isEnabled());

        startMiningInTheApp();
        // While mining a buy tap only shows a toast: the latest dialog is still the same one, so
        // no buy dialog opened.
        Dialog last = dialog();
        buyButton(1).performClick();
        assertEquals(string(R.string.singlePackage_java_notBuyWhileTimeStarted), toast());
        assertEquals(last, dialog());
        assertTrue(buyButton(1).isEnabled());
    }

    @Test
    public void buyingDogeCopiesTheAddressesAndSendsThePaymentNotification() {
        member();
        openEarn();
        open(R.id.earn_btn_buyDoge, PaymentOptionFragment.class);
        open(R.id.paymentOption_btn_doge, PaymentOptionDogeFragment.class);

        click(R.id.paymentOption_btn_doge);
        assertEquals(string(R.string.address_doge), clipboard());
        assertEquals(string(R.string.paymentOptionDoge_java_dogeCopied), toast());
        // The information dialog's button starts disabled and becomes enabled after ten seconds of
        // looper time.
        View ok = dialog().findViewById(R.id.dialogInformation_btn_action);
        assertFalse(ok.isEnabled());
        idle(Duration.ofSeconds(10));
        assertTrue(ok.isEnabled());
        clickInDialog(R.id.dialogInformation_btn_action);
        // dialog() still returns the dismissed dialog, so isShowing tells whether it closed.
        assertFalse(dialog().isShowing());

        click(R.id.paymentOption_btn_bep20);
        assertEquals(string(R.string.address_bep20), clipboard());

        open(R.id.paymentOption_btn_paymentNotification, TicketAddFragment.class);
        // The payment form opens with its title filled in and locked, a TxID field and no wallet
        // field.
        assertEquals(string(R.string.single_ticket_title_payment_notification), text(R.id.ticketAdd_txt_title));
        assertFalse(activity.findViewById(R.id.ticketAdd_txt_titleLayout).isEnabled());
        assertTrue(shown(R.id.ticketAdd_txt_txIDLayout));
        assertFalse(shown(R.id.ticketAdd_txt_userWalletAddressLayout));
        // Fields are filled directly; the ticket must then be the only row of the tickets list.
        type(R.id.ticketAdd_txt_txID, "0xabcdef0123456789");
        type(R.id.ticketAdd_txt_date, "01.02.2022");
        type(R.id.ticketAdd_txt_amountPaid, "150.5");
        type(R.id.ticketAdd_txt_senderWalletAddress, "DSenderWallet");
        type(R.id.ticketAdd_txt_message, "I paid for the Bronze package.");
        sendTicket(string(R.string.single_ticket_title_payment_notification));
        assertEquals("Your payment notice has been received", toast());
    }

    @Test
    public void theDogeAddressDialogGoesWithItsScreenWhenTheScreenIsRebuilt() {
        member();
        openEarn();
        open(R.id.earn_btn_buyDoge, PaymentOptionFragment.class);
        open(R.id.paymentOption_btn_doge, PaymentOptionDogeFragment.class);
        click(R.id.paymentOption_btn_doge);
        Dialog payment = dialog();

        // Recreating the activity rebuilds its fragments; ten seconds later, past the button's
        // delay, the old dialog must not be showing.
        activity.recreate();
        idle(Duration.ofSeconds(10));
        assertFalse(payment.isShowing());
    }

    @Test
    public void eachWithdrawalRuleRefusesWithItsMessage() {
        member();
        openEarn();
        checkWithdrawal();
        // Green marks a passed rule and dark orange a failed one.
        int green = colour(R.color.line_green), orange = colour(R.color.text_orange_dark);
        assertEquals(string(R.string.withdraw_lbl_resultTitleNo), text(R.id.withdraw_lbl_controlResultTitle));
        assertFalse(activity.findViewById(R.id.withdraw_btn_addTicket).isEnabled());
        // A new member fails every rule but the fifth; the messages are joined as numbered lines
        // separated by blank lines, each formatted with the values the app passes, e.g. rule 4
        // with 10.0 and 0.0.
        assertEquals("1- " + string(R.string.withdraw_lbl_resultDesc1, 7, 0L)
                + "\n\n2- " + string(R.string.withdraw_lbl_resultDesc2)
                + "\n\n3- " + string(R.string.withdraw_lbl_resultDesc3)
                + "\n\n4- " + string(R.string.withdraw_lbl_resultDesc4, 10.0, 0.0)
                + "\n\n5- " + string(R.string.withdraw_lbl_resultDesc5NoDay, 2)
                + "\n\n6- " + string(R.string.withdraw_lbl_resultDesc6), text(R.id.withdraw_lbl_controlResultDesc));
        assertEquals(Arrays.toString(new int[] {orange, orange, orange, orange, green, orange}), Arrays.toString(ruleColours()));

        // With the rules met and two withdrawals made on the server, only rule 5 fails, now
        // formatted with 1 and 29.
        qualifyForWithdrawal("DWallet" + user.getId());
        withdrawOnTheStandIn();
        withdrawOnTheStandIn();
        // Back returns to Earn, which reloads before Withdraw is opened again.
        activity.onBackPressed();
        waitFor(EarnFragment.class);
        waitUntil(() -> !shown(R.id.toolbarEarn_progressBar));
        checkWithdrawal();
        assertEquals(Arrays.toString(new int[] {green, green, green, green, orange, green}), Arrays.toString(ruleColours()));
        assertTrue(text(R.id.withdraw_lbl_controlResultDesc).contains("5- " + string(R.string.withdraw_lbl_resultDesc5, 1, 29L)));
        assertEquals(string(R.string.withdraw_lbl_resultTitleNo), text(R.id.withdraw_lbl_controlResultTitle));
        assertFalse(activity.findViewById(R.id.withdraw_btn_addTicket).isEnabled());

        // The premium button still leads to Premium while withdrawal is refused.
        click(R.id.withdraw_btn_premium);
        waitFor(PremiumFragment.class);
    }

    @Test
    public void whenEveryWithdrawalRulePassesTheWithdrawTicketIsSentWithTheAmount() {
        member();
        String wallet = "DWallet" + user.getId();
        qualifyForWithdrawal(wallet);
        openEarn();
        checkWithdrawal();
        int green = colour(R.color.line_green);
        assertEquals(Arrays.toString(new int[] {green, green, green, green, green, green}), Arrays.toString(ruleColours()));
        assertEquals(string(R.string.withdraw_lbl_resultTitleOk), text(R.id.withdraw_lbl_controlResultTitle));

        open(R.id.withdraw_btn_addTicket, TicketAddFragment.class);
        assertEquals(string(R.string.single_ticket_title_withdraw_doge_notification), text(R.id.ticketAdd_txt_title));
        // The requested amount is 10 / DOGE_PRICE to two decimals, 67.21, filled in and locked.
        String amount = String.format(Locale.ROOT, "%.2f", 10 / DOGE_PRICE);
        assertEquals(amount, text(R.id.ticketAdd_txt_requestedDogeQuantity));
        assertFalse(activity.findViewById(R.id.ticketAdd_txt_requestedDogeQuantityLayout).isEnabled());
        assertEquals(wallet, text(R.id.ticketAdd_txt_userWalletAddress));
        assertTrue(shown(R.id.ticketAdd_txt_userWalletAddressLayout));
        assertFalse(shown(R.id.ticketAdd_txt_txIDLayout));
        type(R.id.ticketAdd_txt_message, "Please send my DOGE.");
        sendTicket(string(R.string.single_ticket_title_withdraw_doge_notification));
        // Sending the ticket takes the shown amount from the balance: 1000 − 67.21 = 932.79.
        assertEquals(1000 - Double.parseDouble(amount), stored(email).getBalance(), 1e-9);
    }

    @Test
    public void theWithdrawalListShowsTheStandInsWithdrawals() {
        member();
        String wallet = "DWallet" + user.getId();
        qualifyForWithdrawal(wallet);
        withdrawOnTheStandIn();
        // The withdrawal was made on the server before login, so the list must load it from there.
        launchAs(email);
        open(R.id.toolsFragment, ToolsFragment.class);
        open(R.id.tools_btn_withdrawal, WithdrawalFragment.class);

        assertEquals(wallet, rowText(R.id.withdrawal_recyclerView, 0, R.id.singleWithdrawal_lbl_wallet));
        // The quantity row shows the same 10 / DOGE_PRICE, formatted by formatting.Formatter.
        assertEquals(string(R.string.single_withdrawal_quantity, formatting.Formatter.format(10 / DOGE_PRICE)),
                rowText(R.id.withdrawal_recyclerView, 0, R.id.singleWithdrawal_lbl_quantity));
    }
}
