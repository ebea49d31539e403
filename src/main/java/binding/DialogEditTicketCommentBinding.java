/*
 * Holds the views of the edit-comment dialog: the shown comment row, the input for the new text
 * and the button that sends the update. The inner ConstraintLayout and the divider are accepted
 * but not kept.
 */
package binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding of dialog_edit_ticket_comment: the comment being edited (the included comment row), the
 * comment input and the update button.
 */
public final class DialogEditTicketCommentBinding {
    public final ScrollView root;
    public final ImageButton updateButton;
    public final EditText commentText;
    /** The included comment row with its created and message labels. */
    public final LabelPairBinding labels;

    /**
     * The layout and divider arguments are never read, so only the other four need to be real
     * views.
     */
    public DialogEditTicketCommentBinding(ScrollView root, ConstraintLayout layout, ImageButton updateButton, EditText commentText,
            LabelPairBinding labels, View divider) {
        this.root = root;
        this.updateButton = updateButton;
        this.commentText = commentText;
        this.labels = labels;
    }
}
