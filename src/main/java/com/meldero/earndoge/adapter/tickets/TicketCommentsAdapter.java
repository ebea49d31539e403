/*
 * Shows one ticket's comment thread in a RecyclerView and lets the signed-in user edit their own
 * comments. setNewTicketCommentsList swaps in a ticket and its comments, getItemViewType splits
 * rows into the user's own (right-hand layout) and everyone else's (left-hand layout), and
 * onBindViewHolder fills and colors each card. Tapping a row checks the ticket status and the
 * sender, then builds an edit dialog by hand whose update button is wired through
 * DialogConfirmClickListener. handleEditClick sends the edit and on success writes the new text
 * into the comment and rebinds its row, while a long press copies the message through
 * handleCommentLongClick.
 */
package com.meldero.earndoge.adapter.tickets;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiClient;
import api.ApiHolder;

import binding.DialogEditTicketCommentBinding;
import binding.LabelPairBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.model.TicketsComments;
import com.meldero.earndoge.model.Users;

import androidx.viewbinding.ViewBindings;

import helper.CardColorHelper;
import helper.CommentLongClickListener;
import helper.DialogHelper;
import feedback.ErrorHandler;
import feedback.MessageShower;

import listener.DialogConfirmClickListener;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

@Keep
public class TicketCommentsAdapter extends RecyclerView.Adapter<TicketCommentsAdapter.CommentViewHolder> {


    /**
     * View types returned by getItemViewType and read back in onCreateViewHolder to pick the
     * right-hand or left-hand row layout.
     */
    private static final int SENDER_USER = 0;
    private static final int SENDER_ADMIN = 1;

    /**
     * The rows shown; getItemCount, getItemViewType and onBindViewHolder all index into it, and
     * both lists are refilled together from the same ticket.
     */
    public List<TicketsComments> ticketsCommentsList;
    public List<TicketsComments> ticketsCommentsListFull;
    public Context context;
    public LayoutInflater inflater;
    /**
     * The ticket the comments belong to; its status decides in the row click whether any comment
     * may be edited, so it must be replaced whenever the list is.
     */
    public Tickets tickets;


    public TicketCommentsAdapter(Context context) {

        this.context = context;
        inflater = LayoutInflater.from(context);
        ticketsCommentsList = new ArrayList<>();
        ticketsCommentsListFull = new ArrayList<>();
        tickets = new Tickets();

    }

    @Override
    public int getItemCount() {
        return ticketsCommentsList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Compares each comment's sender with the signed-in user's id, so only the user's own
        // messages get the right-hand layout. Example: with user id 7, a comment from sender 7 is
        // SENDER_USER and any other sender is SENDER_ADMIN.
        return ticketsCommentsList.get(position).getSender_id() == Users.getUser().getId() ? SENDER_USER : SENDER_ADMIN;
    }

    public void setNewTicketCommentsList(Tickets updatedTickets) {
        try {

            // Both lists are cleared before refilling so that a new ticket replaces the old thread
            // instead of adding to it. If updatedTickets or its comment list is null, the
            // exception is caught and printed, and the lists are left empty.
            this.tickets = null;
            ticketsCommentsList.clear();
            ticketsCommentsListFull.clear();

            this.tickets = updatedTickets;
            ticketsCommentsList.addAll(updatedTickets.getComments());
            ticketsCommentsListFull.addAll(updatedTickets.getComments());

            // A full refresh is used because the whole thread can change at once, not single rows.
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull CommentViewHolder holder, int position) {

        final TicketsComments comments = ticketsCommentsList.get(position);

        // The sender id is matched against four ids from integer resources, each mapped to its own
        // card color. Any other sender, the signed-in user included, gets the user background.
        if (comments.getSender_id() == context.getResources().getInteger(R.integer.comment_box_green)) {
            CardColorHelper.setCardColor(context, context.getResources(), R.color.sender_admin_box_green, holder.cardView);
        } else if (comments.getSender_id() == context.getResources().getInteger(R.integer.comment_box_red)) {
            CardColorHelper.setCardColor(context, context.getResources(), R.color.sender_admin_box_red, holder.cardView);
        } else if (comments.getSender_id() == context.getResources().getInteger(R.integer.comment_box_orange)) {
            CardColorHelper.setCardColor(context, context.getResources(), R.color.sender_admin_box_orange, holder.cardView);
        } else if (comments.getSender_id() == context.getResources().getInteger(R.integer.comment_box_blue)) {
            CardColorHelper.setCardColor(context, context.getResources(), R.color.sender_admin_box_blue, holder.cardView);
        } else {
            CardColorHelper.setCardColor(context, context.getResources(), R.color.senderUserBoxBackground, holder.cardView);
        }

        // The click listener registered below reads this same comments object, so a later edit can
        // change its message and a rebind will show the new text.
        holder.messageLabel.setText(comments.getMessage());
        holder.createdLabel.setText(comments.getCreated());

        holder.itemView.setOnClickListener(v -> {


            // Editing is refused for a ticket that is replied, closed, under review, denied or
            // approved. Any other status, such as ticket_waiting, goes on to the sender check.
            if (tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_replied) ||
                        tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_closed) ||
                        tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_under_review) ||
                        tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_denied) ||
                        tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_approved)) {
                    Toast.makeText(context, context.getString(R.string.ticketDetails_java_notEditableMessages), Toast.LENGTH_SHORT).show();
                } else {
                    // Only the user's own comments open the edit dialog; a tap on anyone else's
                    // shows a short message instead.
                    if (comments.getSender_id() == Users.getUser().getId()) {

                        // Inflate the edit dialog and look up its views; a missing view fails like a generated binding
                        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_edit_ticket_comment, null, false);
                        ConstraintLayout layout = ViewBindings.findChildViewById(dialogView, R.id.constraintLayout);
                        if (layout == null) {
                            throw missingViewException(dialogView, R.id.constraintLayout);
                        }
                        ImageButton updateButton = ViewBindings.findChildViewById(dialogView, R.id.dialogEditTicketComment_btn_updateComment);
                        if (updateButton == null) {
                            throw missingViewException(dialogView, R.id.dialogEditTicketComment_btn_updateComment);
                        }
                        EditText commentText = ViewBindings.findChildViewById(dialogView, R.id.dialogEditTicketComment_txt_comment);
                        if (commentText == null) {
                            throw missingViewException(dialogView, R.id.dialogEditTicketComment_txt_comment);
                        }
                        View includedView = ViewBindings.findChildViewById(dialogView, R.id.inc_dialogEditTicketComment);
                        if (includedView == null) {
                            throw missingViewException(dialogView, R.id.inc_dialogEditTicketComment);
                        }
                        CardView includedCard = ViewBindings.findChildViewById(includedView, R.id.singleSupportMessage_cardView);
                        if (includedCard == null) {
                            throw missingViewException(includedView, R.id.singleSupportMessage_cardView);
                        }
                        TextView includedCreated = ViewBindings.findChildViewById(includedView, R.id.singleSupportMessage_lbl_created);
                        if (includedCreated == null) {
                            throw missingViewException(includedView, R.id.singleSupportMessage_lbl_created);
                        }
                        TextView includedMessage = ViewBindings.findChildViewById(includedView, R.id.singleSupportMessage_lbl_message);
                        if (includedMessage == null) {
                            throw missingViewException(includedView, R.id.singleSupportMessage_lbl_message);
                        }
                        // The included message card is wrapped in its own binding so the dialog
                        // can show a live preview of the comment in the same card style as the
                        // list rows.
                        LabelPairBinding labels = new LabelPairBinding((ConstraintLayout) includedView, includedCard, includedCreated, includedMessage, 1);
                        View divider = ViewBindings.findChildViewById(dialogView, R.id.view8);
                        if (divider == null) {
                            throw missingViewException(dialogView, R.id.view8);
                        }
                        // The root is cast to ScrollView, so the dialog layout's top-level view
                        // has to be one.
                        DialogEditTicketCommentBinding binding = new DialogEditTicketCommentBinding((ScrollView) dialogView, layout, updateButton, commentText, labels, divider);

                        //Dialog
                        Dialog dialog = new Dialog(binding.root.getContext());
                        // The dialog uses the binding's root as its content, so every view reached
                        // through binding lives in this dialog.
                        dialog.setContentView(binding.root);
                        // The width is 90 percent of the screen width, for example 1080 px gives
                        // 972, and the height wraps the content. The transparent background lets
                        // the layout's own shapes show.
                        DialogHelper.setLayout(dialog, (int) (binding.root.getContext().getResources().getDisplayMetrics().widthPixels * 0.9), WindowManager.LayoutParams.WRAP_CONTENT).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setCancelable(true);
                        dialog.show();

                        //Config
                        binding.updateButton.setEnabled(false);
                        binding.updateButton.setImageTintList(ColorStateList.valueOf(binding.root.getContext().getResources().getColor(R.color.text_gray_light, context.getTheme())));
                        binding.labels.createdLabel.setText(comments.getCreated());
                        binding.commentText.setText(comments.getMessage());
                        binding.labels.messageLabel.setText(comments.getMessage());


                        // The message is captured before any edits so afterTextChanged can compare
                        // against the text the comment had when the dialog opened.
                        String oldTicketMessage = comments.getMessage();
                        binding.commentText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // Mirrors every keystroke into the preview card, so the user sees
                                // the message as it will look in the thread.
                                binding.labels.messageLabel.setText(s.toString());
                            }

                            @Override
                            public void afterTextChanged(Editable s) {

                                // The comparison is exact, so a single added space counts as a
                                // change. Example: with old text "Hi", typing "Hi!" enables the
                                // button, and deleting back to "Hi" disables and greys it again.
                                if (s.toString().equals(oldTicketMessage)) {
                                    binding.updateButton.setEnabled(false);
                                    binding.updateButton.setImageTintList(ColorStateList.valueOf(binding.root.getContext().getResources().getColor(R.color.text_gray_light, binding.root.getContext().getTheme())));
                                } else {
                                    binding.updateButton.setEnabled(true);
                                    binding.updateButton.setImageTintList(ColorStateList.valueOf(binding.root.getContext().getResources().getColor(R.color.text_gray, binding.root.getContext().getTheme())));
                                }


                            }
                        });

                        // The listener gets the adapter, the binding, the comment, the holder and
                        // the dialog, which are the same arguments handleEditClick takes before
                        // the clicked view.
                        binding.updateButton.setOnClickListener(new DialogConfirmClickListener(this, binding, comments, holder, dialog));


                    } else {
                        // Reached when the ticket is still editable but the comment was sent by
                        // someone other than the signed-in user.
                        Toast.makeText(context, context.getString(R.string.ticketDetails_java_onlyEditOwnMessage), Toast.LENGTH_SHORT).show();
                    }
                }


        });


        // The long-click listener gets this adapter and the bound comment, the same arguments
        // handleCommentLongClick takes before the view.
        holder.itemView.setOnLongClickListener(new CommentLongClickListener(this, comments));

    }

    /**
     * Copies a comment's text to the system clipboard and confirms with a toast.
     */
    public static boolean handleCommentLongClick(TicketCommentsAdapter ticketCommentsAdapter, TicketsComments comments, View view) {
        ClipboardManager clipboardManager = (ClipboardManager) ticketCommentsAdapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label comes from a string resource, and the toast below reads that label back
        // out of the clipboard, so the confirmation text is exactly this resource string.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(ticketCommentsAdapter.context.getString(R.string.ticketDetails_java_messageCoppied), comments.getMessage()));
        Toast.makeText(ticketCommentsAdapter.context, clipboardManager.getPrimaryClip().getDescription().getLabel().toString(), Toast.LENGTH_SHORT).show();
        // Returns true, the value a long-click handler uses to mark the press as consumed.
        return true;
    }

    /**
     * Sends the edited text of one comment to the server and, on success, updates the local copy
     * and closes the dialog.
     */
    public static void handleEditClick(TicketCommentsAdapter ticketCommentsAdapter, DialogEditTicketCommentBinding binding, TicketsComments comments, CommentViewHolder holder, Dialog dialog, View view) {
        // The button is disabled before the request so repeated taps cannot send the same edit
        // twice while the call is in flight.
        binding.updateButton.setEnabled(false);
        int userId = Users.getUser().getId();
        String userPassword = Users.getUser().getPassword();
        int ticketId = comments.getTicket_id();
        // The comment id is held as a string and must parse as an int; otherwise Integer.parseInt
        // throws NumberFormatException before any request is made.
        int commentId = Integer.parseInt(comments.getId());
        String message = binding.commentText.getEditableText().toString();

        ApiHolder.getInstance();
        // The call is enqueued, so the callbacks below run later and only touch the adapter, the
        // dialog and the binding captured here.
        new ApiClient().api.editTicketComment(userId, userPassword, ticketId, commentId, message).enqueue(new Callback<Users>() {
            @Override
            public void onResponse(@NotNull Call<Users> call, @NotNull Response<Users> response) {
                if (response.isSuccessful()) {
                    // A successful HTTP response can still carry a refusal, and the control flag
                    // in the body decides which case applies.
                    if (response.body().getControl().isTf()) {
                        // The message is written into the same object held in ticketsCommentsList,
                        // so rebinding the row is enough to show the new text.
                        comments.setMessage(message);

                        Toast.makeText(ticketCommentsAdapter.context, ticketCommentsAdapter.context.getString(R.string.ticketDetails_java_messageUpdated), Toast.LENGTH_SHORT).show();
                        // The holder's current position is used rather than the one at bind time,
                        // because the row may have moved since the dialog opened.
                        ticketCommentsAdapter.notifyItemChanged(holder.getBindingAdapterPosition());
                        dialog.dismiss();
                    } else {
                        // A refusal is shown to the user while the dialog stays open.
                        MessageShower.show(response.body(), ticketCommentsAdapter.context, Toast.LENGTH_SHORT);
                    }

                } else {
                    // An HTTP error is reported and leaves the text as it is, to be sent again.
                    ErrorHandler.handle(new HttpException(response), ticketCommentsAdapter.context, Toast.LENGTH_SHORT);
                    binding.updateButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(@NotNull Call<Users> call, @NotNull Throwable t) {
                // A network or conversion failure is reported, and the button is enabled again so
                // the same text can be retried.
                t.printStackTrace();
                ErrorHandler.handle(t, ticketCommentsAdapter.context, Toast.LENGTH_SHORT);
                binding.updateButton.setEnabled(true);
            }
        });
    }

    @NonNull
    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // SENDER_USER rows use the right-hand layout and every other type uses the left-hand
        // layout. Both layouts must contain the three ids that CommentViewHolder looks up.
        if (viewType == SENDER_USER) {
            view = LayoutInflater.from(context).inflate(R.layout.single_ticket_comment_right, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.single_ticket_comment_left, parent, false);
        }

        return new CommentViewHolder(view);
    }

    /**
     * Builds the same kind of error a generated view binding raises when a required view is
     * missing, naming the resource so the faulty layout can be found.
     */
    private static NullPointerException missingViewException(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    /**
     * Holds the card and the two labels found in a comment row, so onBindViewHolder does not look
     * them up again on every bind.
     */
    public static class CommentViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public TextView messageLabel, createdLabel;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            // findViewById returns null if a layout lacks an id, and that would only fail later,
            // when onBindViewHolder touches the view.
            cardView = itemView.findViewById(R.id.singleSupportMessage_cardView);
            messageLabel = itemView.findViewById(R.id.singleSupportMessage_lbl_message);
            createdLabel = itemView.findViewById(R.id.singleSupportMessage_lbl_created);
        }
    }


}
