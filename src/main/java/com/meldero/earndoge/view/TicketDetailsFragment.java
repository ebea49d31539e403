/*
 * Shows one support ticket taken from the fragment arguments, with its title, mail, created time,
 * colored status and comment thread, and lets the user post a reply. onCreateView binds the views
 * by hand once and keeps that binding for later views. onViewCreated reads the ticket, may append
 * a local placeholder comment, then calls setupCommentsList, which builds the adapter and calls
 * setupListeners, which calls applyTheme, which calls updateTicketView. sendComment posts a reply
 * off the main thread and, when the server accepts it, appends it to the ticket's comment list and
 * redraws. All these methods share that ticket and append to its list in place.
 */
package com.meldero.earndoge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.disposables.CompositeDisposable;

import binding.BannedBinding;
import binding.ToolbarFrameBinding;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.meldero.earndoge.R;
import com.meldero.earndoge.adapter.tickets.TicketCommentsAdapter;
import com.meldero.earndoge.model.Packages;
import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.model.TicketsComments;
import com.meldero.earndoge.model.Users;

import api.ApiHolder;

import app.listeners.TicketDetailsClickListener;

import androidx.viewbinding.ViewBindings;

import feedback.ErrorHandler;
import feedback.MessageShower;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TicketDetailsFragment extends Fragment {
    /**
     * Built once in onCreateView and kept after onDestroyView. A later onCreateView finds it
     * non-null and returns its root instead of inflating again.
     */
    public BannedBinding binding;
    /**
     * Created in setupCommentsList and cleared in onDestroyView. sendComment adds each request's
     * observer here so a pending reply can be dropped when the view goes away.
     */
    public CompositeDisposable subscriptions;
    /**
     * Read from the arguments in onViewCreated. Its comment list is what the adapter draws, and
     * onViewCreated, updateTicketView and sendComment all append local entries to that same list.
     */
    public Tickets ticket;
    /**
     * Created in setupCommentsList. updateTicketView hands it the whole ticket on each redraw.
     */
    public TicketCommentsAdapter commentsAdapter;

    // Send comment
    public final void sendComment() {
        try {
            // Disabling first keeps a second tap from posting the same text while the request is
            // pending. Both onError and onSuccess turn the button back on.
            binding.sendButton.setEnabled(false);     // Disable send button

            // The stored password is what goes into the API key argument of the comment call.
            String apiKey = Users.getUser().getPassword();
            int ticketId = ticket.getId();
            int userId = Users.getUser().getId();
            // The message is captured here, before the request starts, so the comment appended in
            // onSuccess holds exactly what was sent even if the input changes meanwhile.
            final String message = binding.commentInput.getEditableText().toString();
            // The server is asked to move the ticket to ticket_waiting. onSuccess applies the same
            // status locally.
            int nextStatus = getResources().getInteger(R.integer.ticket_waiting);

            ApiHolder.getInstance();
            // The call runs on the io scheduler and reports on the main thread, so both callbacks
            // below may touch views directly.
            Single<Users> request = new ApiHolder().api
                    .addTicketComment(apiKey, ticketId, userId, message, nextStatus)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
            DisposableSingleObserver observer = new DisposableSingleObserver() {

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // The input is cleared only on success, so after a failure the typed text
                    // stays and re-enabling the button lets the user send it again.
                    ErrorHandler.handle(e, binding.getRoot().getContext(), Toast.LENGTH_SHORT);
                    binding.sendButton.setEnabled(true);
                }

                @Override
                public void onSuccess(Object o) {
                    // The reply is a Users object. Only when its control flag is true is the
                    // comment treated as accepted; otherwise nothing is appended and the input
                    // keeps its text.
                    Users user = (Users) o;
                    if(user.getControl().isTf()) {
                        binding.commentInput.setText("");   // Clear comment input
                        ticket.setStatus(getResources().getInteger(R.integer.ticket_waiting)); // Set waiting response

                        // Add latest item
                        TicketsComments comment = new TicketsComments();
                        comment.setSender_id(Users.getUser().getId());
                        comment.setMessage(message);
                        comment.setTicket_id(ticket.getId());
                        comment.setCreated(getString(R.string.single_ticket_comments_created_now));
                        // The back end's copy of this ticket ends with this comment; its id lets the
                        // comment be edited in this visit.
                        for (Tickets sent : user.getTickets()) {
                            // Example: if the response's copy of this ticket holds comments with
                            // ids 3, 5 and 9, the local comment gets id 9. If no ticket in the
                            // response has this id, the local comment keeps whatever id a new
                            // TicketsComments has.
                            if (sent.getId() == ticket.getId()) comment.setId(sent.getComments().get(sent.getComments().size() - 1).getId());
                        }
                        // Appending to the ticket's own list puts the comment in the thread that
                        // updateTicketView redraws next.
                        ticket.getComments().add(comment);

                        // The status was just set to waiting, so this redraw shows the waiting
                        // label and leaves the input enabled.
                        updateTicketView(); // Update view
                    }
                    // Runs whether or not the control flag was true, so the response is handed to
                    // MessageShower in both outcomes.
                    MessageShower.show(user, binding.getRoot().getContext(), Toast.LENGTH_SHORT);
                    // Re-enabled in both outcomes of the response, matching onError.
                    binding.sendButton.setEnabled(true);
                }
            };
            // The observer is also handed to subscriptions, on which onDestroyView calls clear().
            request.subscribe(observer);
            // subscribe runs before add, so the request has already started when the observer is
            // registered for clearing.
            subscriptions.add(observer);

        } catch (Exception e) {e.printStackTrace();}
    }

    // Apply theme
    public final void applyTheme() {
        try {
            // The line and the indicator share the theme's main color resource, and the track uses
            // its separate track color. Each is resolved against the view context's theme.
            binding.toolbarFrame.line.setBackgroundColor(getResources().getColor(
                    Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.toolbarFrame.progressBar.setIndicatorColor(getResources().getColor(
                    Packages.getUserTheme().getColor(), binding.getRoot().getContext().getTheme()));
            binding.toolbarFrame.progressBar.setTrackColor(getResources().getColor(
                    Packages.getUserTheme().getTrack_color(), binding.getRoot().getContext().getTheme()));

            // This is the end of the setup chain. The first drawing of the ticket happens here,
            // after the listeners and colors are in place.
            updateTicketView();
        } catch (Exception e) {e.printStackTrace();}
    }

    // Load ticket comment list
    public final void setupCommentsList() {
        try {
            //Create subscription
            subscriptions = new CompositeDisposable();

            // Init RecyclerView
            commentsAdapter = new TicketCommentsAdapter(binding.getRoot().getContext());
            // A default LinearLayoutManager gives a vertical list, so the last comment is at the
            // bottom and updateTicketView scrolls to it.
            LinearLayoutManager manager = new LinearLayoutManager(binding.getRoot().getContext());
            binding.recyclerView.setLayoutManager(manager);
            binding.recyclerView.setAdapter(commentsAdapter);

            // Listeners are attached only after the adapter exists, because the chain they start
            // ends in updateTicketView, which uses commentsAdapter.
            setupListeners();

        } catch (Exception e) {e.printStackTrace();}
    }

    // Update ticket view
    public final void updateTicketView() {
        // Redraws the header, the status and the list from the ticket. A closed, denied or
        // approved ticket gets one auto comment at the end, however often it is redrawn.
        try {
            // Ticket title set
            int title = ticket.getTitle();
            // The label starts as ": " and a recognized title code appends its string. An unknown
            // code leaves the text as ": " alone.
            StringBuilder ticketTitle = new StringBuilder(": ");

            if(title == getResources().getInteger(R.integer.ticket_title_offer))
                ticketTitle.append(getString(R.string.single_ticket_title_offer));
            else if(title == getResources().getInteger(R.integer.ticket_title_bug))
                ticketTitle.append(getString(R.string.single_ticket_title_bug));
            else if(title == getResources().getInteger(R.integer.ticket_title_ads))
                ticketTitle.append(getString(R.string.single_ticket_title_ads));
            else if(title == getResources().getInteger(R.integer.ticket_title_payment_notification))
                ticketTitle.append(getString(R.string.single_ticket_title_payment_notification));
            else if(title == getResources().getInteger(R.integer.ticket_title_withdraw))
                ticketTitle.append(getString(R.string.single_ticket_title_withdraw_doge_notification));
            else if(title == getResources().getInteger(R.integer.ticket_title_other))
                ticketTitle.append(getString(R.string.single_ticket_title_other));
            // The title code is matched against integer resources rather than literals, so the
            // mapping follows the values in the resources.
            binding.title.setText(ticketTitle.toString());

            // User mail set
            final String userMailText = ": " + ticket.getUser_mail();
            // Uses the same ": " prefix as the title label.
            binding.userMail.setText(userMailText);

            // Ticket created time set
            binding.created.setText(ticket.getCreated());

            // Status set
            int status = ticket.getStatus();
            // Each known status gets its own string and color. An unknown status gets the empty
            // string and keeps the text color from the previous drawing.
            if(status == getResources().getInteger(R.integer.ticket_closed)) {
                binding.status.setText(getString(R.string.single_ticket_status_zero));
                binding.status.setTextColor(getResources().getColor(R.color.text_red_dark, binding.getRoot().getContext().getTheme()));
            } else if(status == getResources().getInteger(R.integer.ticket_waiting)) {
                binding.status.setText(getString(R.string.single_ticket_status_one));
                binding.status.setTextColor(getResources().getColor(R.color.text_orange_dark, binding.getRoot().getContext().getTheme()));
            } else if(status == getResources().getInteger(R.integer.ticket_under_review)) {
                binding.status.setText(getString(R.string.single_ticket_status_two));
                binding.status.setTextColor(getResources().getColor(R.color.text_blue_dark, binding.getRoot().getContext().getTheme()));
            } else if(status == getResources().getInteger(R.integer.ticket_replied)) {
                binding.status.setText(getString(R.string.single_ticket_status_three));
                binding.status.setTextColor(getResources().getColor(R.color.text_green_dark, binding.getRoot().getContext().getTheme()));
            } else if(status == getResources().getInteger(R.integer.ticket_approved)) {
                binding.status.setText(getString(R.string.single_ticket_status_four));
                binding.status.setTextColor(getResources().getColor(R.color.text_blue_dark, binding.getRoot().getContext().getTheme()));
            } else if(status == getResources().getInteger(R.integer.ticket_denied)) {
                binding.status.setText(getString(R.string.single_ticket_status_five));
                binding.status.setTextColor(getResources().getColor(R.color.text_red_dark, binding.getRoot().getContext().getTheme()));
            } else binding.status.setText(getString(R.string.emptyString));

            // If ticket is closed, disable send comment
            if(ticket.getStatus() == binding.getRoot().getContext().getResources().getInteger(R.integer.ticket_closed) || ticket.getStatus() == binding.getRoot().getContext().getResources().getInteger(R.integer.ticket_denied) || ticket.getStatus() == binding.getRoot().getContext().getResources().getInteger(R.integer.ticket_approved)) {
                // Closed, denied and approved all lock the send button and the input, and the hint
                // switches to the closed text in red.
                binding.sendButton.setEnabled(false);
                binding.commentInput.setEnabled(false);
                binding.commentInput.setHint(getString(R.string.single_ticket_comments_txt_hint_closed));
                binding.commentInput.setHintTextColor(getResources().getColor(R.color.text_red_dark, binding.getRoot().getContext().getTheme()));

                // Add latest item, unless an earlier drawing of this ticket already did
                List<TicketsComments> drawn = ticket.getComments();
                // Example: a denied ticket with comments [A, B] becomes [A, B, auto] on its first
                // drawing. A later redraw, after applyTheme or a sent comment, sees the auto
                // message last and adds nothing. An empty list always gets the auto comment.
                if (drawn.isEmpty() || !getString(R.string.single_ticket_comments_auto_message_closed).equals(drawn.get(drawn.size() - 1).getMessage())) {
                    TicketsComments comment = new TicketsComments();
                    // For these local entries, sender_id holds a comment box resource value rather
                    // than a user id. Approved gets the blue box, while closed and denied get the
                    // red one.
                    if(ticket.getStatus() == binding.getRoot().getContext().getResources().getInteger(R.integer.ticket_approved))
                        comment.setSender_id(getResources().getInteger(R.integer.comment_box_blue));
                    else comment.setSender_id(getResources().getInteger(R.integer.comment_box_red));
                    comment.setMessage(getString(R.string.single_ticket_comments_auto_message_closed));
                    comment.setTicket_id(ticket.getId());
                    // The ticket's updated time stands as the auto comment's time, unlike the
                    // created_now string used for comments added on this screen.
                    comment.setCreated(ticket.getUpdated());
                    ticket.getComments().add(comment);
                }
            }

            // Update comments list
            try {
                // The adapter receives the whole ticket. The scroll then targets the last index,
                // so with five comments it goes to position 4.
                commentsAdapter.setNewTicketCommentsList(ticket);
                binding.recyclerView.scrollToPosition(commentsAdapter.getItemCount() -1);
            }catch (Exception e){e.printStackTrace();}
        } catch (Exception e) {e.printStackTrace();}
    }

    // Init listeners
    public final void setupListeners() {
        try {
            // Both controls use the same listener class, told apart by the second argument: 0 for
            // the toolbar navigation and 1 for the send button.
            binding.toolbarFrame.toolbar.setNavigationOnClickListener(new TicketDetailsClickListener(this, 0));
            binding.sendButton.setOnClickListener(new TicketDetailsClickListener(this, 1));
            // Theme, and through it the first updateTicketView, is applied only after the
            // listeners are set.
            applyTheme();   // Apply theme
        } catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if(binding == null) {
            // attachToRoot is false because the fragment manager attaches the returned root
            // itself.
            View view = inflater.inflate(R.layout.fragment_ticket_details, container, false);
            int id;
            // Each step stores the id before looking it up, so a break leaves id naming the first
            // view not found. The NullPointerException after the block then reports that view's
            // resource name.
            missingId: {
                id = R.id.constraintLayout;
                ConstraintLayout constraintLayout = ViewBindings.findChildViewById(view, R.id.constraintLayout);
                if (constraintLayout == null) break missingId;
                id = R.id.constraintLayout4;
                ConstraintLayout constraintLayout4 = ViewBindings.findChildViewById(view, R.id.constraintLayout4);
                if (constraintLayout4 == null) break missingId;
                id = R.id.inc_toolbar_ticket_details;
                View toolbarView = ViewBindings.findChildViewById(view, R.id.inc_toolbar_ticket_details);
                if (toolbarView == null) break missingId;

                // Bind included toolbar
                int toolbarId;
                // The included toolbar is searched under its own root with the same pattern.
                // toolbarId names the first missing child for the exception that follows this
                // inner block.
                missingToolbarId: {
                    toolbarId = R.id.toolbarTicketDetails_line;
                    View line = ViewBindings.findChildViewById(toolbarView, R.id.toolbarTicketDetails_line);
                    if (line == null) break missingToolbarId;
                    toolbarId = R.id.toolbarTicketDetails_progressBar;
                    LinearProgressIndicator progressBar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarTicketDetails_progressBar);
                    if (progressBar == null) break missingToolbarId;
                    toolbarId = R.id.toolbarTicketDetails_toolBar;
                    Toolbar toolbar = ViewBindings.findChildViewById(toolbarView, R.id.toolbarTicketDetails_toolBar);
                    if (toolbar == null) break missingToolbarId;
                    toolbarId = R.id.view2;
                    View toolbarDivider = ViewBindings.findChildViewById(toolbarView, R.id.view2);
                    if (toolbarDivider == null) break missingToolbarId;
                    // The four toolbar children are wrapped with the toolbar's root so the rest of
                    // the class can reach them as binding.toolbarFrame.
                    ToolbarFrameBinding toolbarFrame = new ToolbarFrameBinding((ConstraintLayout) toolbarView, line, progressBar, toolbar, toolbarDivider, 9);

                    id = R.id.linearLayout10;
                    LinearLayout linearLayout10 = ViewBindings.findChildViewById(view, R.id.linearLayout10);
                    if (linearLayout10 == null) break missingId;
                    id = R.id.ticketDetails_btn_sendComment;
                    ImageButton sendButton = ViewBindings.findChildViewById(view, R.id.ticketDetails_btn_sendComment);
                    if (sendButton == null) break missingId;
                    id = R.id.ticketDetails_lbl_created;
                    TextView created = ViewBindings.findChildViewById(view, R.id.ticketDetails_lbl_created);
                    if (created == null) break missingId;
                    id = R.id.ticketDetails_lbl_status;
                    TextView status = ViewBindings.findChildViewById(view, R.id.ticketDetails_lbl_status);
                    if (status == null) break missingId;
                    id = R.id.ticketDetails_lbl_title;
                    TextView title = ViewBindings.findChildViewById(view, R.id.ticketDetails_lbl_title);
                    if (title == null) break missingId;
                    id = R.id.ticketDetails_lbl_userMail;
                    TextView userMail = ViewBindings.findChildViewById(view, R.id.ticketDetails_lbl_userMail);
                    if (userMail == null) break missingId;
                    id = R.id.ticketDetails_recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(view, R.id.ticketDetails_recyclerView);
                    if (recyclerView == null) break missingId;
                    id = R.id.ticketDetails_txt_comment;
                    EditText commentInput = ViewBindings.findChildViewById(view, R.id.ticketDetails_txt_comment);
                    if (commentInput == null) break missingId;
                    id = R.id.view5;
                    View view5 = ViewBindings.findChildViewById(view, R.id.view5);
                    if (view5 == null) break missingId;
                    id = R.id.view8;
                    View view8 = ViewBindings.findChildViewById(view, R.id.view8);
                    if (view8 == null) break missingId;

                    // All fourteen views go into one BannedBinding whose root is the inflated
                    // layout. Later methods reach every widget only through this object.
                    binding = new BannedBinding((ConstraintLayout) view, constraintLayout, constraintLayout4, toolbarFrame, linearLayout10, sendButton, created, status, title, userMail, recyclerView, commentInput, view5, view8);

                    //Hide bottom navigation view
                    requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);
                    // Returning from inside the labeled block skips both throws below, which are
                    // reached only through a break.
                    return binding.getRoot();
                }
                // Reached only by a break out of the toolbar block, so toolbarView is non-null
                // here.
                throw new NullPointerException("Missing required view with ID: ".concat(toolbarView.getResources().getResourceName(toolbarId)));
            }
            // Reached only by a break out of the outer block, and id names the view that was not
            // found.
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        //Hide bottom navigation view
        requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.GONE);
        // Return root view
        return binding.getRoot();
    }

    /**
     * Shows the bottom bar again and calls clear() on subscriptions. The binding is kept, so
     * onCreateView can reuse it.
     */
    @Override
    public void onDestroyView() {
        // The bottom bar is shown again here because both branches of onCreateView hide it.
        super.onDestroyView();

        //Show bottom navigation view
        requireActivity().findViewById(R.id.main_layout_constraintBottom).setVisibility(View.VISIBLE);

        //Clear subscriptions
        if (subscriptions != null)
            subscriptions.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Without arguments, no ticket is read and setupCommentsList is not called, so the list,
        // listeners and theme are never set up for this view.
        super.onViewCreated(view, savedInstanceState);

        // Check item
        if (getArguments() != null) {
            // Get ticket from arguments
            ticket = (Tickets) getArguments().getSerializable(getString(R.string.ticket_to_ticketDetails));

            // Load comments
            try {
                // Counts comments whose sender_id equals the signed-in user's id. The check below
                // compares this count with the list size.
                int ownCommentCount = 0;
                for(TicketsComments c:ticket.getComments())
                    if(c.getSender_id() == Users.getUser().getId())
                        ownCommentCount++;

                // Add latest item
                if(ticket.getStatus() != getResources().getInteger(R.integer.ticket_closed) && ticket.getStatus() != getResources().getInteger(R.integer.ticket_replied) && ticket.getStatus() != binding.getRoot().getContext().getResources().getInteger(R.integer.ticket_denied) && ticket.getStatus() != getResources().getInteger(R.integer.ticket_approved) && ownCommentCount == ticket.getComments().size()) {

                    // A placeholder is added only when every existing comment is the user's own
                    // and the status is not closed, replied, denied or approved. An empty comment
                    // list qualifies, since 0 equals 0. For example, two comments both from the
                    // user, on a waiting ticket, get a placeholder; one comment from any other
                    // sender gets none.
                    TicketsComments comment = new TicketsComments();
                    // An under-review ticket gets the blue box and other open statuses get the
                    // orange one.
                    if(ticket.getStatus() == getResources().getInteger(R.integer.ticket_under_review))
                        comment.setSender_id(getResources().getInteger(R.integer.comment_box_blue));
                    else comment.setSender_id(getResources().getInteger(R.integer.comment_box_orange));
                    // For the ads title the message changes to the ads text, and the box is forced
                    // to blue whatever the status.
                    if(ticket.getTitle() == binding.getRoot().getContext().getResources().getInteger(R.integer.ticket_title_ads)) {
                        comment.setMessage(getString(R.string.single_ticket_comments_auto_message_ads));
                        comment.setSender_id(binding.getRoot().getContext().getResources().getInteger(R.integer.comment_box_blue));
                    } else comment.setMessage(getString(R.string.single_ticket_comments_auto_message_wait));
                    // The placeholder exists only in this local list and is not sent to the
                    // server.
                    comment.setTicket_id(ticket.getId());
                    comment.setCreated(getString(R.string.single_ticket_comments_created_now));
                    // Added before setupCommentsList so the first drawing already includes it.
                    ticket.getComments().add(comment);
                }

                // This starts the setup chain that ends in the first updateTicketView.
                setupCommentsList();    // Init list
            } catch (Exception e) {e.printStackTrace();}
        }
    }

}
