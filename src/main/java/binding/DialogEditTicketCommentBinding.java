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
    /** The update button. */
    public final ImageButton button;
    /** The comment input. */
    public final EditText text;
    /** The included comment row with its created and message labels. */
    public final LabelPairBinding labels;

    public DialogEditTicketCommentBinding(ScrollView root, ConstraintLayout layout, ImageButton updateButton, EditText commentText,
            LabelPairBinding labels, View divider) {
        this.root = root;
        this.button = updateButton;
        this.text = commentText;
        this.labels = labels;
    }
}
