/*
 * Lists the user's support tickets in a RecyclerView, one card per ticket showing its title,
 * message, last update time and status. setNewTicketsList replaces the data, and onBindViewHolder
 * turns the numeric title and status codes into text and colors by matching them against integer
 * resources. Tapping a card is routed through DialogDismissListener, and handleItemClick passes
 * the ticket in a Bundle to the ticket details destination.
 */
package com.meldero.earndoge.adapter.tickets;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.earndoge.R;
import com.meldero.earndoge.model.Tickets;
import com.meldero.earndoge.util.VerticalTextView;

import helper.DialogDismissListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class TicketsAdapter extends RecyclerView.Adapter<TicketsAdapter.TicketViewHolder> {

    /**
     * The rows shown; getItemCount and onBindViewHolder read from it, and setNewTicketsList
     * refills both lists from the same input.
     */
    public List<Tickets> ticketsList;
    public List<Tickets> ticketsListFull;
    public LayoutInflater inflater;
    public Context context;


    public TicketsAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        ticketsList = new ArrayList<>();
        ticketsListFull = new ArrayList<>();

        Collections.reverse(ticketsList);
        Collections.reverse(ticketsListFull);

    }

    @Override
    public int getItemCount() {
        return ticketsList.size();
    }

    /**
     * Replaces the whole list with the given tickets, kept in the order they arrive. A null
     * argument makes addAll throw, and the exception is caught and printed with both lists left
     * empty.
     */
    public void setNewTicketsList(List<Tickets> updatedTickets) {

        try {

            ticketsList.clear();
            ticketsListFull.clear();

            ticketsList.addAll(updatedTickets);
            ticketsListFull.addAll(updatedTickets);


            // A full refresh is used since the whole list is replaced at once.
            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull TicketsAdapter.TicketViewHolder holder, int position) {

        final Tickets tickets = ticketsList.get(position);

        // Title is a numeric code compared with integer resources; each known code maps to its own
        // title string.
        int title = tickets.getTitle();

        if (title == context.getResources().getInteger(R.integer.ticket_title_offer))
            holder.titleLabel.setText(context.getString(R.string.single_ticket_title_offer));
        else if (title == context.getResources().getInteger(R.integer.ticket_title_bug))
            holder.titleLabel.setText(context.getString(R.string.single_ticket_title_bug));
        else if (title == context.getResources().getInteger(R.integer.ticket_title_ads))
            holder.titleLabel.setText(context.getString(R.string.single_ticket_title_ads));
        else if (title == context.getResources().getInteger(R.integer.ticket_title_payment_notification))
            holder.titleLabel.setText(context.getString(R.string.single_ticket_title_payment_notification));
        else if (title == context.getResources().getInteger(R.integer.ticket_title_withdraw))
            holder.titleLabel.setText(context.getString(R.string.single_ticket_title_withdraw_doge_notification));
        else if (title == context.getResources().getInteger(R.integer.ticket_title_other))
            holder.titleLabel.setText(context.getString(R.string.single_ticket_title_other));

        holder.messageLabel.setText(tickets.getMessage());
        // The date label shows when the ticket was last updated, not when it was created.
        holder.createdLabel.setText(tickets.getUpdated());

        // Each known status code gets its own text and color; closed and denied share red, and
        // under review and approved share blue.
        if (tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_closed)) {
            holder.statusLabel.setText(context.getString(R.string.single_ticket_status_zero));
            holder.statusLabel.setTextColor(context.getResources().getColor(R.color.text_red_dark, context.getTheme()));
        } else if (tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_waiting)) {
            holder.statusLabel.setText(context.getString(R.string.single_ticket_status_one));
            holder.statusLabel.setTextColor(context.getResources().getColor(R.color.text_orange_dark, context.getTheme()));
        } else if (tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_under_review)) {
            holder.statusLabel.setText(context.getString(R.string.single_ticket_status_two));
            holder.statusLabel.setTextColor(context.getResources().getColor(R.color.text_blue_dark, context.getTheme()));
        } else if (tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_replied)) {
            holder.statusLabel.setText(context.getString(R.string.single_ticket_status_three));
            holder.statusLabel.setTextColor(context.getResources().getColor(R.color.text_green_dark, context.getTheme()));
        } else if (tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_approved)) {
            holder.statusLabel.setText(context.getResources().getString(R.string.single_ticket_status_four));
            holder.statusLabel.setTextColor(context.getResources().getColor(R.color.text_blue_dark, context.getTheme()));
        }else if (tickets.getStatus() == context.getResources().getInteger(R.integer.ticket_denied)) {
            holder.statusLabel.setText(context.getResources().getString(R.string.single_ticket_status_five));
            holder.statusLabel.setTextColor(context.getResources().getColor(R.color.text_red_dark, context.getTheme()));
        } else {
            // An unknown status code is shown as its raw number, for example 9 appears as "9",
            // with the text color left as it was.
            holder.statusLabel.setText(String.valueOf(tickets.getStatus()));
        }

        // The click listener gets this adapter and the bound ticket, the same arguments
        // handleItemClick takes before the clicked view.
        holder.itemView.setOnClickListener(new DialogDismissListener(this, tickets));


    }

    /**
     * Opens the details screen for one ticket.
     */
    public static void handleItemClick(TicketsAdapter ticketsAdapter, Tickets tickets, View view) {
        Bundle args = new Bundle();
        // The key comes from a string resource, so the details screen has to read the ticket back
        // with that same key.
        args.putSerializable(ticketsAdapter.context.getString(R.string.ticket_to_ticketDetails), tickets);
        // The NavController is found from the clicked view, so the view must sit inside a
        // navigation host whose graph holds this action.
        Navigation.findNavController(view).navigate(R.id.action_ticketsFragment_to_ticketDetailsFragment, args, null);
    }

    @NonNull
    @Override
    public TicketsAdapter.TicketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflater built from the adapter's context in the constructor is reused for every
        // row.
        final View view = inflater.inflate(R.layout.single_ticket, parent, false);
        return new TicketViewHolder(view);
    }

    /**
     * Holds a ticket card's title, message, date and status labels; the title is a
     * VerticalTextView and the other three are plain TextViews.
     */
    public static class TicketViewHolder extends RecyclerView.ViewHolder {

        public VerticalTextView titleLabel;
        public TextView messageLabel, createdLabel, statusLabel;

        public TicketViewHolder(@NonNull View itemView) {
            super(itemView);
            titleLabel = itemView.findViewById(R.id.singleTicket_lbl_title);
            messageLabel = itemView.findViewById(R.id.singleTicket_lbl_message);
            createdLabel = itemView.findViewById(R.id.singleTicket_lbl_created);
            statusLabel = itemView.findViewById(R.id.singleTicket_lbl_status);
        }
    }
}
