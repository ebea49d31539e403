/*
 * Gson model of one ticket comment, also Serializable so it can travel inside a serialized
 * Tickets. Unlike the ticket, it has setters, so code can build a comment itself and add it to a
 * ticket's list. There is no setter for updated, which stays as parsed or null.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A comment of a ticket. id is a numeric string; sender_id is a user id, or a negative comment box
 * value for support and automatic comments.
 */
@Keep
public class TicketsComments implements Serializable {

    @SerializedName("created")
    private String created;

    /**
     * The id is a String, so any comparison with a number needs a parse first.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("message")
    private String message;

    /**
     * An int, so a missing key leaves it at 0.
     */
    @SerializedName("sender_id")
    private int sender_id;

    /**
     * The ticket this comment belongs to, by its numeric id.
     */
    @SerializedName("ticket_id")
    private int ticket_id;

    @SerializedName("updated")
    private String updated;

    public String getCreated() {
        return created;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getSender_id() {
        return sender_id;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public String getUpdated() {
        return updated;
    }

    /**
     * The setters let a comment be assembled outside Gson parsing, field by field.
     */
    public void setCreated(String created) {
        this.created = created;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSender_id(int sender_id) {
        this.sender_id = sender_id;
    }

    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
    }
}
