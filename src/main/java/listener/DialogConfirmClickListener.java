/*
 * Captures, when the edit dialog is built, the adapter, the dialog's binding holding the edited
 * text, the comment, its row holder and the dialog itself. On a click it passes all of these, with
 * the clicked view, to the adapter's static edit handler. The class adds no logic of its own, so
 * any change to what the update does belongs in that handler.
 */
package listener;

import android.app.Dialog;
import android.view.View;

import com.meldero.earndoge.adapter.tickets.TicketCommentsAdapter;
import com.meldero.earndoge.model.TicketsComments;

import binding.DialogEditTicketCommentBinding;

/**
 * The edit-comment dialog's update button: TicketCommentsAdapter.handleEditClick sends the edit.
 */
public final class DialogConfirmClickListener implements View.OnClickListener {
    public final TicketCommentsAdapter adapter;
    public final DialogEditTicketCommentBinding binding;
    public final TicketsComments comments;
    public final TicketCommentsAdapter.CommentViewHolder holder;
    public final Dialog dialog;

    public DialogConfirmClickListener(TicketCommentsAdapter adapter, DialogEditTicketCommentBinding binding, TicketsComments comments, TicketCommentsAdapter.CommentViewHolder holder, Dialog dialog) {
        this.adapter = adapter;
        this.binding = binding;
        this.comments = comments;
        this.holder = holder;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TicketCommentsAdapter.handleEditClick(adapter, binding, comments, holder, dialog, view);
    }
}
