package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiHolder;

import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.TicketAddFragment;
import com.meldero.earndoge.view.TicketDetailsFragment;
import com.meldero.earndoge.view.TicketsFragment;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class TicketsTest extends AppTestBase {

    private static final String PASSWORD = "secret1";
    private static final String MESSAGE = "The earn button does nothing.";

    @Test
    public void listShowsTheMembersTicketsAndARowOpensItsDetails() {
        String email = member();
        Users user = ApiHolder.getInstance().api.getUserInfo(email, PASSWORD).blockingGet();
        ApiHolder.getInstance().api.addTicket(user.getId(), email, 1, MESSAGE).blockingGet();
        openTickets(email);

        assertFalse(shown(R.id.tickets_lbl_emptyList));
        View row = row(R.id.tickets_recyclerView, 0);
        assertEquals("Bug report", rowText(row, R.id.singleTicket_lbl_title));
        assertEquals(MESSAGE, rowText(row, R.id.singleTicket_lbl_message));
        assertEquals(string(R.string.single_ticket_status_one), rowText(row, R.id.singleTicket_lbl_status));

        row.performClick();
        waitFor(TicketDetailsFragment.class);
        assertEquals(((TicketDetailsFragment) fragment()).ticket.getId(), tickets(email).get(0).getId());
        assertEquals(": Bug report", text(R.id.ticketDetails_lbl_title));
        assertEquals(": " + email, text(R.id.ticketDetails_lbl_userMail));
    }

    @Test
    public void aTicketWithAPickedTitleIsSentAndListed() {
        String email = member();
        openTickets(email);
        assertTrue(shown(R.id.tickets_lbl_emptyList));

        click(R.id.tickets_btn_add);
        waitFor(TicketAddFragment.class);
        assertEquals(email, text(R.id.ticketAdd_txt_mailAddress));
        click(R.id.ticketAdd_txt_title);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView titles = picker.findViewById(R.id.dialogSelect_listView);
        assertEquals(4, titles.getAdapter().getCount());
        titles.performItemClick(null, 1, 1);
        assertFalse(picker.isShowing());
        assertEquals("Bug report", text(R.id.ticketAdd_txt_title));
        type(R.id.ticketAdd_txt_message, MESSAGE);
        click(R.id.ticketAdd_btn_add);

        waitFor(TicketsFragment.class);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.tickets_recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("Your ticket has been created", toast());
        assertEquals("Bug report", rowText(row(R.id.tickets_recyclerView, 0), R.id.singleTicket_lbl_title));
        assertEquals(1, tickets(email).get(0).getTitle());
        assertFalse(shown(R.id.tickets_lbl_emptyList));
    }

    @Test
    public void aPaymentNotificationFromBuyDogeIsSentAndListed() {
        String email = member();
        openTickets(email);
        openForm(R.string.buyDoge_to_paymentTicket, 0);

        assertEquals("Payment notification", text(R.id.ticketAdd_txt_title));
        assertFalse(activity.findViewById(R.id.ticketAdd_txt_titleLayout).isEnabled());
        assertFalse(shown(R.id.ticketAdd_txt_userWalletAddressLayout));
        type(R.id.ticketAdd_txt_txID, "0xabcdef0123456789");
        type(R.id.ticketAdd_txt_date, "01.02.2022");
        type(R.id.ticketAdd_txt_amountPaid, "150.5");
        type(R.id.ticketAdd_txt_senderWalletAddress, "DSenderWallet");
        type(R.id.ticketAdd_txt_message, "I paid for the Bronze package.");
        click(R.id.ticketAdd_btn_add);

        waitFor(TicketsFragment.class);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.tickets_recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("Your payment notice has been received", toast());
        assertEquals("Payment notification", rowText(row(R.id.tickets_recyclerView, 0), R.id.singleTicket_lbl_title));
    }

    @Test
    public void aWithdrawTicketFromWithdrawAsksForTheAmountPassedOn() {
        String email = member();
        Users user = ApiHolder.getInstance().api.getUserInfo(email, PASSWORD).blockingGet();
        ApiHolder.getInstance().api.sendConfirmCode(email, "en").blockingGet();
        int code = Integer.parseInt(server.lastMail(email).replaceAll("\\D", ""));
        ApiHolder.getInstance().api.confirmEmail(user.getId(), code).blockingGet();
        ApiHolder.getInstance().api.editWallet(user.getId(), email, PASSWORD, "DMyWallet").blockingGet();
        server.advance(8 * 24 * 3600_000L);
        server.premium(email, 30);
        server.balance(email, 1000);
        openTickets(email);
        openForm(R.string.withdraw_to_withdrawTicket, 123.456);

        assertEquals("DOGE withdrawal", text(R.id.ticketAdd_txt_title));
        assertEquals("DMyWallet", text(R.id.ticketAdd_txt_userWalletAddress));
        assertEquals("123.46", text(R.id.ticketAdd_txt_requestedDogeQuantity));
        assertFalse(activity.findViewById(R.id.ticketAdd_txt_requestedDogeQuantityLayout).isEnabled());
        assertFalse(shown(R.id.ticketAdd_txt_txIDLayout));
        type(R.id.ticketAdd_txt_message, "Please send my DOGE.");
        click(R.id.ticketAdd_btn_add);

        waitFor(TicketsFragment.class);
        waitUntil(() -> ((RecyclerView) activity.findViewById(R.id.tickets_recyclerView)).getAdapter().getItemCount() == 1);
        assertEquals("DOGE withdrawal", rowText(row(R.id.tickets_recyclerView, 0), R.id.singleTicket_lbl_title));
        assertEquals(1000 - 123.46, ApiHolder.getInstance().api.getUserInfo(email, PASSWORD).blockingGet().getBalance(), 1e-9);
    }

    @Test
    public void eachFormRefusesMissingOrShortFieldsBeforeSending() {
        String email = member();
        openTickets(email);
        click(R.id.tickets_btn_add);
        waitFor(TicketAddFragment.class);

        type(R.id.ticketAdd_txt_mailAddress, "");
        assertRefused(R.string.ticketAdd_java_mailEmpty);
        type(R.id.ticketAdd_txt_mailAddress, "not-an-address");
        assertRefused(R.string.ticketAdd_java_mailNotValid);
        type(R.id.ticketAdd_txt_mailAddress, email);
        assertRefused(R.string.ticketAdd_java_titleEmpty);
        type(R.id.ticketAdd_txt_title, "Other");
        assertRefused(R.string.ticketAdd_java_messageEmpty);
        type(R.id.ticketAdd_txt_message, "Too short");
        assertEquals(string(R.string.ticketAdd_java_messageMin, 10), refusal());

        openForm(R.string.buyDoge_to_paymentTicket, 0);
        type(R.id.ticketAdd_txt_message, MESSAGE);
        assertRefused(R.string.ticketAdd_java_txEmpty);
        type(R.id.ticketAdd_txt_txID, "0xabc");
        assertEquals(string(R.string.ticketAdd_java_txMin, 10), refusal());
        type(R.id.ticketAdd_txt_txID, "0xabcdef0123456789");
        assertRefused(R.string.ticketAdd_java_txDateEmpty);
        type(R.id.ticketAdd_txt_date, "01.02.2022");
        assertRefused(R.string.ticketAdd_java_amountPaidEmpty);
        type(R.id.ticketAdd_txt_amountPaid, "10");
        assertRefused(R.string.ticketAdd_java_senderWalletEmpty);

        openForm(R.string.withdraw_to_withdrawTicket, 100);
        type(R.id.ticketAdd_txt_message, MESSAGE);
        assertRefused(R.string.ticketAdd_java_userWalletEmpty);
        assertTrue(tickets(email).isEmpty());
    }

    @Test
    public void detailsShowTheCommentsAndRepliesAreSentUntilTheyLookLikeSpam() {
        String email = member();
        openDetailsOfNewTicket(email);

        RecyclerView comments = activity.findViewById(R.id.ticketDetails_recyclerView);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals(MESSAGE, rowText(row(R.id.ticketDetails_recyclerView, 0), R.id.singleSupportMessage_lbl_message));
        assertEquals(string(R.string.single_ticket_comments_auto_message_wait), rowText(row(R.id.ticketDetails_recyclerView, 1), R.id.singleSupportMessage_lbl_message));
        assertTrue(comments.getAdapter().getItemViewType(0) != comments.getAdapter().getItemViewType(1));
        assertEquals(string(R.string.single_ticket_status_one), text(R.id.ticketDetails_lbl_status));

        click(R.id.ticketDetails_btn_sendComment);
        assertEquals(string(R.string.ticketDetails_java_messageEmpty), toast());
        for (int reply = 1; reply <= 3; reply++) {
            type(R.id.ticketDetails_txt_comment, "Reply number " + reply);
            click(R.id.ticketDetails_btn_sendComment);
            int count = 2 + reply;
            waitUntil(() -> comments.getAdapter().getItemCount() == count);
            assertEquals("", text(R.id.ticketDetails_txt_comment));
        }
        assertEquals("Reply number 3", rowText(row(R.id.ticketDetails_recyclerView, 4), R.id.singleSupportMessage_lbl_message));
        assertEquals(string(R.string.single_ticket_comments_created_now), rowText(row(R.id.ticketDetails_recyclerView, 4), R.id.singleSupportMessage_lbl_created));
        type(R.id.ticketDetails_txt_comment, "Reply number 4");
        click(R.id.ticketDetails_btn_sendComment);
        assertEquals(string(R.string.ticketDetails_java_spamMessage), toast());
        assertEquals(5, comments.getAdapter().getItemCount());
        assertEquals(4, tickets(email).get(0).getComments().size());
    }

    @Test
    public void aClosedTicketTakesNoReply() {
        String email = member();
        createTicket(email);
        server.ticketStatus(email, 0);
        openTickets(email);
        row(R.id.tickets_recyclerView, 0).performClick();
        waitFor(TicketDetailsFragment.class);

        assertEquals(string(R.string.single_ticket_status_zero), text(R.id.ticketDetails_lbl_status));
        assertFalse(activity.findViewById(R.id.ticketDetails_btn_sendComment).isEnabled());
        assertFalse(activity.findViewById(R.id.ticketDetails_txt_comment).isEnabled());
        assertEquals(string(R.string.single_ticket_comments_txt_hint_closed), ((TextView) activity.findViewById(R.id.ticketDetails_txt_comment)).getHint().toString());
        assertEquals(string(R.string.single_ticket_comments_auto_message_closed), rowText(row(R.id.ticketDetails_recyclerView, 1), R.id.singleSupportMessage_lbl_message));
    }

    @Test
    public void ownCommentIsEditedWhileWaitingAndCopiedOnALongPress() {
        String email = member();
        openDetailsOfNewTicket(email);

        row(R.id.ticketDetails_recyclerView, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View update = dialog.findViewById(R.id.dialogEditTicketComment_btn_updateComment);
        assertFalse(update.isEnabled());
        ((TextView) dialog.findViewById(R.id.dialogEditTicketComment_txt_comment)).setText("The earn button does nothing on Android 12.");
        assertTrue(update.isEnabled());
        update.performClick();
        waitUntil(() -> string(R.string.ticketDetails_java_messageUpdated).equals(toast()));
        assertFalse(dialog.isShowing());
        assertEquals("The earn button does nothing on Android 12.", rowText(row(R.id.ticketDetails_recyclerView, 0), R.id.singleSupportMessage_lbl_message));
        assertEquals("The earn button does nothing on Android 12.", tickets(email).get(0).getComments().get(0).getMessage());

        assertTrue(row(R.id.ticketDetails_recyclerView, 0).performLongClick());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("The earn button does nothing on Android 12.", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(string(R.string.ticketDetails_java_messageCoppied), toast());
    }

    @Test
    public void onlyOwnCommentsOfAWaitingTicketOpenTheEditor() {
        String email = member();
        openDetailsOfNewTicket(email);
        row(R.id.ticketDetails_recyclerView, 1).performClick();
        assertEquals(string(R.string.ticketDetails_java_onlyEditOwnMessage), toast());

        server.ticketStatus(email, 3);
        activity.onBackPressed();
        waitFor(TicketsFragment.class);
        waitUntil(() -> !shown(R.id.toolbarTickets_progressBar));
        row(R.id.tickets_recyclerView, 0).performClick();
        waitFor(TicketDetailsFragment.class);
        Dialog before = ShadowDialog.getLatestDialog();
        row(R.id.ticketDetails_recyclerView, 0).performClick();
        assertEquals(string(R.string.ticketDetails_java_notEditableMessages), toast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private static String member() {
        String email = newEmail();
        newMember(email, PASSWORD);
        return email;
    }

    private static void createTicket(String email) {
        Users user = ApiHolder.getInstance().api.getUserInfo(email, PASSWORD).blockingGet();
        ApiHolder.getInstance().api.addTicket(user.getId(), email, 1, MESSAGE).blockingGet();
    }

    private static List<Tickets> tickets(String email) {
        return ApiHolder.getInstance().api.getUserInfo(email, PASSWORD).blockingGet().getTickets();
    }

    /**
     * Logs the member in and opens the ticket list as the profile's support row does. Home's
     * layout belongs to another issue, so the list is opened as soon as the start lands on Home,
     * before Home's view is made: both navigations run in the same fragment transaction batch.
     */
    private void openTickets(String email) {
        rememberLogin(email, PASSWORD);
        // The stand-in answers under its own lock: holding it keeps the start's replies back
        // until the tasks below run one by one.
        synchronized (server) {
            activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        }
        runTasksUntil(() -> activity.navController.getCurrentDestination().getId() == R.id.navigation_home);
        activity.navController.navigate(R.id.navigation_profile);
        activity.navController.navigate(R.id.action_navigation_profile_to_supportFragment);
        waitFor(TicketsFragment.class);
        waitUntil(() -> !shown(R.id.toolbarTickets_progressBar));
    }

    private void openDetailsOfNewTicket(String email) {
        createTicket(email);
        openTickets(email);
        row(R.id.tickets_recyclerView, 0).performClick();
        waitFor(TicketDetailsFragment.class);
    }

    /** Opens the ticket form as Buy DOGE (payment) or Withdraw (with its amount) do. */
    private void openForm(int flag, double quantity) {
        Bundle args = new Bundle();
        args.putBoolean(string(flag), true);
        args.putDouble(string(R.string.withdraw_to_withdrawTicket_DogeQuantity), quantity);
        Object before = fragment();
        activity.navController.navigate(R.id.ticketAddFragment, args);
        waitUntil(() -> fragment() instanceof TicketAddFragment && fragment() != before);
    }

    private static void runTasksUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    private String refusal() {
        ShadowToast.reset();
        click(R.id.ticketAdd_btn_add);
        return toast();
    }

    private void assertRefused(int text) {
        assertEquals(string(text), refusal());
    }

    private View row(int list, int position) {
        RecyclerView recycler = activity.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
