/*
 * Handles the ticket details buttons. Mode 0 goes back. Any other mode sends the typed comment,
 * unless the comment is empty or the user already has three or more comments in a row at the end
 * of the thread.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Users;
import com.meldero.earndoge.view.TicketDetailsFragment;

public final class TicketDetailsClickListener implements View.OnClickListener {
    public final int mode;
    public final TicketDetailsFragment fragment;

    public TicketDetailsClickListener(TicketDetailsFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                fragment.requireActivity().onBackPressed();
                break;
            default:
                if (!fragment.binding.commentInput.getEditableText().toString().isEmpty()) {
                    // Counts the user's own comments at the end of the thread
                    int ownCommentsInRow = 0;
                    try {
                        for (int i = 0; i < fragment.ticket.getComments().size(); i++) {
                            if (fragment.ticket.getComments().get(i).getSender_id() == Users.getUser().getId()) {
                                ownCommentsInRow++;
                            } else {
                                ownCommentsInRow = 0;
                            }
                        }
                        if (ownCommentsInRow >= 3) {
                            Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketDetails_java_spamMessage), Toast.LENGTH_SHORT).show();
                        } else {
                            fragment.sendComment();
                        }
                    } catch (Exception e) {
                        // Any exception while counting or sending is only printed, so the user
                        // sees no message.
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(fragment.binding.getRoot().getContext(), fragment.getString(R.string.ticketDetails_java_messageEmpty), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
