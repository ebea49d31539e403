/*
 * Adapts a comment row's long press to the adapter's static handler, keeping the adapter and the
 * comment that the row was bound with so the handler receives both.
 */
package helper;

import android.view.View;

import com.meldero.earndoge.adapter.tickets.TicketCommentsAdapter;
import com.meldero.earndoge.model.TicketsComments;

/**
 * A long press on a ticket comment: TicketCommentsAdapter.handleCommentLongClick copies it.
 */
public final class CommentLongClickListener implements View.OnLongClickListener {
    public final TicketCommentsAdapter adapter;
    public final TicketsComments comments;

    public CommentLongClickListener(TicketCommentsAdapter adapter, TicketsComments comments) {
        this.adapter = adapter;
        this.comments = comments;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The handler's boolean is returned unchanged; to Android, true means the press was
        // consumed.
        return TicketCommentsAdapter.handleCommentLongClick(adapter, comments, view);
    }
}
