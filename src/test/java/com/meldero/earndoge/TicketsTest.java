/*
 * Drives the ticket screens through the app's navigation and checks both what they show and what
 * stored(email) holds on the server side. Tickets come either straight from api() or from the add
 * form, and the list and details screens are reached by clicking rows. Each test starts from a
 * fresh member from newMember(), so the list is empty unless createTicket runs first. The private
 * helpers at the end wrap shared steps: openForm navigates with the arguments other screens hand
 * on, and refusal() clears recorded toasts before tapping send, so an older toast can't satisfy an
 * assertion.
 */
package com.meldero.earndoge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.view.TicketAddFragment;
import com.meldero.earndoge.view.TicketDetailsFragment;
import com.meldero.earndoge.view.TicketsFragment;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The support tickets, from the profile's tickets row; the forms from Buy DOGE and Withdraw are in EarnTest. */
public class TicketsTest extends AppTestBase {

    /**
     * The message is 29 characters, so it passes the form's minimum of 10 that "Too short" (9
     * characters) fails.
     */
    private static final String MESSAGE = "The earn button does nothing.";

    @Test
    public void listShowsTheMembersTicketsAndARowOpensItsDetails() {
        String email = newMember();
        // The ticket is stored through the API before the list opens, so the list's first load
        // already contains it.
        createTicket(email);
        openTickets(email);

        assertFalse(shown(R.id.tickets_lbl_emptyList));
        // createTicket sends title 1, which the row shows as "Bug report", the same label that
        // index 1 of the form's title picker gives.
        assertEquals("Bug report", rowText(R.id.tickets_recyclerView, 0, R.id.singleTicket_lbl_title));
        assertEquals(MESSAGE, rowText(R.id.tickets_recyclerView, 0, R.id.singleTicket_lbl_message));
        assertEquals(string(R.string.single_ticket_status_one), rowText(R.id.tickets_recyclerView, 0, R.id.singleTicket_lbl_status));

        openRow(R.id.tickets_recyclerView, 0, TicketDetailsFragment.class);
        // The screen's ticket is matched to the stored one by id, not just by the text of the row;
        // the member has exactly one ticket.
        assertEquals(((TicketDetailsFragment) fragment()).ticket.getId(), tickets(email).get(0).getId());
        // Detail labels put ": " in front of the value.
        assertEquals(": Bug report", text(R.id.ticketDetails_lbl_title));
        assertEquals(": " + email, text(R.id.ticketDetails_lbl_userMail));
    }

    @Test
    public void aTicketWithAPickedTitleIsSentAndListed() {
        String email = newMember();
        openTickets(email);
        // A new member has no tickets, so the empty-list label shows.
        assertTrue(shown(R.id.tickets_lbl_emptyList));

        open(R.id.tickets_btn_add, TicketAddFragment.class);
        assertEquals(email, text(R.id.ticketAdd_txt_mailAddress));
        // Opened from the list, without the Buy DOGE or Withdraw flags that openForm passes, the
        // form keeps all six payment and withdraw fields hidden.
        for (int field : new int[] {R.id.ticketAdd_txt_txIDLayout, R.id.ticketAdd_txt_dateLayout, R.id.ticketAdd_txt_amountPaidLayout,
                R.id.ticketAdd_txt_senderWalletAddressLayout, R.id.ticketAdd_txt_userWalletAddressLayout, R.id.ticketAdd_txt_requestedDogeQuantityLayout}) {
            assertFalse(shown(field));
        }
        pick(R.id.ticketAdd_txt_title, 1);
        // The title picker offers four titles, and picking one closes its dialog.
        assertEquals(4, ((ListView) dialog().findViewById(R.id.dialogSelect_listView)).getAdapter().getCount());
        assertFalse(dialog().isShowing());
        assertEquals("Bug report", text(R.id.ticketAdd_txt_title));
        type(R.id.ticketAdd_txt_message, MESSAGE);
        open(R.id.ticketAdd_btn_add, TicketsFragment.class);

        // Sending returns to the list, but the new row appears only after the request finishes, so
        // the test waits before reading the toast.
        waitUntil(() -> rows(R.id.tickets_recyclerView) == 1);
        assertEquals("Your ticket has been created", toast());
        assertEquals("Bug report", rowText(R.id.tickets_recyclerView, 0, R.id.singleTicket_lbl_title));
        // The picked title is stored as its index, 1, not as text.
        assertEquals(1, tickets(email).get(0).getTitle());
        assertFalse(shown(R.id.tickets_lbl_emptyList));
    }

    @Test
    public void eachFormRefusesMissingOrShortFieldsBeforeSending() {
        String email = newMember();
        openTickets(email);
        open(R.id.tickets_btn_add, TicketAddFragment.class);

        // Fields are filled one at a time, so each tap on send shows the next check in order: mail
        // empty, mail invalid, title empty, message empty, message too short.
        type(R.id.ticketAdd_txt_mailAddress, "");
        assertRefused(R.string.ticketAdd_java_mailEmpty);
        type(R.id.ticketAdd_txt_mailAddress, "not-an-address");
        assertRefused(R.string.ticketAdd_java_mailNotValid);
        type(R.id.ticketAdd_txt_mailAddress, email);
        assertRefused(R.string.ticketAdd_java_titleEmpty);
        type(R.id.ticketAdd_txt_title, "Other");
        assertRefused(R.string.ticketAdd_java_messageEmpty);
        type(R.id.ticketAdd_txt_message, "Too short");
        // The minimum, 10, is formatted into the refusal text, so the expected string is built
        // with the same argument.
        assertEquals(string(R.string.ticketAdd_java_messageMin, 10), refusal());

        // The payment form is a new fragment, so the message is typed again before the payment
        // checks are reached.
        openForm(R.string.buyDoge_to_paymentTicket, 0);
        type(R.id.ticketAdd_txt_message, MESSAGE);
        // The payment checks then run in form order: transaction id, its length, date, amount
        // paid, sender wallet.
        assertRefused(R.string.ticketAdd_java_txEmpty);
        type(R.id.ticketAdd_txt_txID, "0xabc");
        // "0xabc" has 5 characters, under the minimum of 10; the next id has 18.
        assertEquals(string(R.string.ticketAdd_java_txMin, 10), refusal());
        type(R.id.ticketAdd_txt_txID, "0xabcdef0123456789");
        assertRefused(R.string.ticketAdd_java_txDateEmpty);
        type(R.id.ticketAdd_txt_date, "01.02.2022");
        assertRefused(R.string.ticketAdd_java_amountPaidEmpty);
        type(R.id.ticketAdd_txt_amountPaid, "10");
        // The sequence stops at the sender wallet check, so the payment form is never sent.
        assertRefused(R.string.ticketAdd_java_senderWalletEmpty);

        // Withdraw opens its form only for a member with a wallet, so the arguments are handed on here.
        openForm(R.string.withdraw_to_withdrawTicket, 100);
        type(R.id.ticketAdd_txt_message, MESSAGE);
        // With the withdraw flag, the check reached after the message is the member's wallet.
        assertRefused(R.string.ticketAdd_java_userWalletEmpty);
        // None of the refused forms reached the server: the member still has no stored ticket.
        assertTrue(tickets(email).isEmpty());
    }

    @Test
    public void detailsShowTheCommentsAndRepliesAreSentUntilTheyLookLikeSpam() {
        String email = newMember();
        openDetailsOfNewTicket(email);

        // Details show the stored message and then an automatic note, so the rows are always one
        // more than the stored comments (2 rows for 1 comment here).
        assertEquals(2, rows(R.id.ticketDetails_recyclerView));
        assertEquals(MESSAGE, comment(0, R.id.singleSupportMessage_lbl_message));
        assertEquals(string(R.string.single_ticket_comments_auto_message_wait), comment(1, R.id.singleSupportMessage_lbl_message));
        RecyclerView.Adapter<?> comments = ((RecyclerView) activity.findViewById(R.id.ticketDetails_recyclerView)).getAdapter();
        // The member's comment and the automatic note use different row types.
        assertTrue(comments.getItemViewType(0) != comments.getItemViewType(1));
        assertEquals(string(R.string.single_ticket_status_one), text(R.id.ticketDetails_lbl_status));

        click(R.id.ticketDetails_btn_sendComment);
        assertEquals(string(R.string.ticketDetails_java_messageEmpty), toast());
        // Three replies are accepted; each adds one row (2 + reply gives 3, 4, 5) and clears the
        // input once sent.
        for (int reply = 1; reply <= 3; reply++) {
            type(R.id.ticketDetails_txt_comment, "Reply number " + reply);
            click(R.id.ticketDetails_btn_sendComment);
            // Copied to a local because the lambda below can only capture an effectively final
            // variable, and reply changes on every pass.
            int count = 2 + reply;
            waitUntil(() -> rows(R.id.ticketDetails_recyclerView) == count);
            assertEquals("", text(R.id.ticketDetails_txt_comment));
        }
        assertEquals("Reply number 3", comment(4, R.id.singleSupportMessage_lbl_message));
        // The newest reply is labelled as created just now.
        assertEquals(string(R.string.single_ticket_comments_created_now), comment(4, R.id.singleSupportMessage_lbl_created));
        // A fourth reply in a row is refused as spam: the toast shows, the list stays at 5 rows
        // and the server keeps 4 comments, the first message plus 3 replies.
        type(R.id.ticketDetails_txt_comment, "Reply number 4");
        click(R.id.ticketDetails_btn_sendComment);
        assertEquals(string(R.string.ticketDetails_java_spamMessage), toast());
        assertEquals(5, rows(R.id.ticketDetails_recyclerView));
        assertEquals(4, tickets(email).get(0).getComments().size());
    }

    @Test
    public void aClosedTicketTakesNoReply() {
        String email = newMember();
        createTicket(email);
        // Status 0 is set on the server before the list loads, so details show the closed status.
        server.ticketStatus(email, 0);
        openTickets(email);
        openRow(R.id.tickets_recyclerView, 0, TicketDetailsFragment.class);

        assertEquals(string(R.string.single_ticket_status_zero), text(R.id.ticketDetails_lbl_status));
        // Both the send button and the input are disabled and the hint changes, so no reply can be
        // entered.
        assertFalse(activity.findViewById(R.id.ticketDetails_btn_sendComment).isEnabled());
        assertFalse(activity.findViewById(R.id.ticketDetails_txt_comment).isEnabled());
        assertEquals(string(R.string.single_ticket_comments_txt_hint_closed), ((TextView) activity.findViewById(R.id.ticketDetails_txt_comment)).getHint().toString());
        // The automatic second row switches to the closed note.
        assertEquals(string(R.string.single_ticket_comments_auto_message_closed), comment(1, R.id.singleSupportMessage_lbl_message));
    }

    @Test
    public void ownCommentIsEditedWhileWaitingAndCopiedOnALongPress() {
        String email = newMember();
        openDetailsOfNewTicket(email);

        // Row 0 is the member's own comment and the ticket still waits, so the editor opens; the
        // change must show in the row and in the stored comment.
        edit(0, "The earn button does nothing on Android 12.");
        assertEquals("The earn button does nothing on Android 12.", comment(0, R.id.singleSupportMessage_lbl_message));
        assertEquals("The earn button does nothing on Android 12.", tickets(email).get(0).getComments().get(0).getMessage());

        // A reply sent in this visit is edited too.
        type(R.id.ticketDetails_txt_comment, "Reply number 1");
        click(R.id.ticketDetails_btn_sendComment);
        waitUntil(() -> rows(R.id.ticketDetails_recyclerView) == 3);
        // The reply is row 2 because row 1 is the automatic note, but it is index 1 among stored
        // comments, since the note is not stored.
        edit(2, "Reply number 1, with a screenshot.");
        assertEquals("Reply number 1, with a screenshot.", comment(2, R.id.singleSupportMessage_lbl_message));
        assertEquals("Reply number 1, with a screenshot.", tickets(email).get(0).getComments().get(1).getMessage());

        // performLongClick returns true when a handler took the long press; here it copies the
        // row's text and confirms with a toast.
        assertTrue(row(R.id.ticketDetails_recyclerView, 0).performLongClick());
        assertEquals("The earn button does nothing on Android 12.", clipboard());
        assertEquals(string(R.string.ticketDetails_java_messageCoppied), toast());
    }

    @Test
    public void onlyOwnCommentsOfAWaitingTicketOpenTheEditor() {
        String email = newMember();
        openDetailsOfNewTicket(email);
        // Row 1 is the automatic note, not a comment of the member, so tapping it only shows a
        // toast.
        row(R.id.ticketDetails_recyclerView, 1).performClick();
        assertEquals(string(R.string.ticketDetails_java_onlyEditOwnMessage), toast());

        // Status 3 is set on the server, then going back and reopening the row makes details load
        // it; with that status even the member's own comment is refused.
        server.ticketStatus(email, 3);
        activity.onBackPressed();
        waitFor(TicketsFragment.class);
        // Waiting for the progress bar to hide means the list has reloaded before a row is
        // clicked.
        waitUntil(() -> !shown(R.id.toolbarTickets_progressBar));
        openRow(R.id.tickets_recyclerView, 0, TicketDetailsFragment.class);
        // Keeping the latest dialog lets the test prove that the tap opened no editor.
        Dialog before = ShadowDialog.getLatestDialog();
        row(R.id.ticketDetails_recyclerView, 0).performClick();
        assertEquals(string(R.string.ticketDetails_java_notEditableMessages), toast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private static void createTicket(String email) {
        // blockingGet waits for the request, so the ticket exists before the test goes on; title 1
        // is the "Bug report" label.
        api().addTicket(stored(email).getId(), email, 1, MESSAGE).blockingGet();
    }

    private static List<Tickets> tickets(String email) {
        return stored(email).getTickets();
    }

    /** Logs the member in and opens the ticket list from the profile's tickets row. */
    private void openTickets(String email) {
        openProfile(email);
        open(R.id.profile_cl_tickets, TicketsFragment.class);
        // The list loads while the progress bar shows, so waiting for it to hide means the rows
        // are in place.
        waitUntil(() -> !shown(R.id.toolbarTickets_progressBar));
    }

    private void openDetailsOfNewTicket(String email) {
        createTicket(email);
        openTickets(email);
        openRow(R.id.tickets_recyclerView, 0, TicketDetailsFragment.class);
    }

    private void openRow(int list, int position, Class<? extends Fragment> screen) {
        // The screen opens through navigation after the click, so waitFor blocks until that
        // fragment is current.
        row(list, position).performClick();
        waitFor(screen);
    }

    /** Opens the ticket form with the arguments that Buy DOGE (payment) or Withdraw (its amount) hand on. */
    private void openForm(int flag, double quantity) {
        Bundle args = new Bundle();
        // Flag names are string resources used as bundle keys; the quantity is always put, with 0
        // for the payment form.
        args.putBoolean(string(flag), true);
        args.putDouble(string(R.string.withdraw_to_withdrawTicket_DogeQuantity), quantity);
        // Kept so the wait below tells the new form from one already shown, as when the payment
        // form is replaced by the withdraw form.
        Object before = fragment();
        activity.navController.navigate(R.id.ticketAddFragment, args);
        waitUntil(() -> fragment() instanceof TicketAddFragment && fragment() != before);
    }

    /** Taps the comment, changes its text in the editor and updates it. */
    private void edit(int position, String message) {
        row(R.id.ticketDetails_recyclerView, position).performClick();
        Dialog dialog = dialog();
        View update = dialog.findViewById(R.id.dialogEditTicketComment_btn_updateComment);
        // Update stays disabled until the text changes, so setting the text must enable it.
        assertFalse(update.isEnabled());
        ((TextView) dialog.findViewById(R.id.dialogEditTicketComment_txt_comment)).setText(message);
        assertTrue(update.isEnabled());
        // Recorded toasts are cleared first, so the wait below only matches the toast from this
        // update.
        ShadowToast.reset();
        update.performClick();
        waitUntil(() -> string(R.string.ticketDetails_java_messageUpdated).equals(toast()));
        assertFalse(dialog.isShowing());
    }

    private String comment(int position, int id) {
        return rowText(R.id.ticketDetails_recyclerView, position, id);
    }

    private String refusal() {
        // Cleared so that, if this tap shows no toast, an older toast is not returned in its
        // place.
        ShadowToast.reset();
        click(R.id.ticketAdd_btn_add);
        return toast();
    }

    private void assertRefused(int text) {
        assertEquals(string(text), refusal());
    }
}
