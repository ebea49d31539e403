/*
 * Gson model of a support ticket that also moves between screens as a Serializable. Its comments
 * list is created on first access when the JSON has none. Callers then add to that same stored
 * list, so the additions stay on the ticket, including when it is serialized. Apart from the
 * comments, only status can change after parsing.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A support ticket with its comments, oldest first. created and updated are display strings, not
 * epoch times. It travels to the details screen as a Serializable argument.
 */
@Keep
public class Tickets implements Serializable {

    @SerializedName("comments")
    private List<TicketsComments> comments;

    @SerializedName("created")
    private String created;

    @SerializedName("id")
    private int id;

    @SerializedName("message")
    private String message;

    /**
     * The only scalar field with a setter, so a screen can update the status locally.
     */
    @SerializedName("status")
    private int status;

    /**
     * The title is an int, not text. It is read through getTitle as a number.
     */
    @SerializedName("title")
    private int title;

    @SerializedName("updated")
    private String updated;

    @SerializedName("user_id")
    private int user_id;

    @SerializedName("user_mail")
    private String user_mail;

    /**
     * Returns the stored list, so callers append comments to it. A null field becomes an empty
     * ArrayList first.
     */
    public List<TicketsComments> getComments() {
        // Creating the list lazily makes a missing or null JSON key look like an empty list, and
        // the object keeps that same ArrayList from then on.
        if (comments == null) {
            comments = new ArrayList<>();
        }
        return comments;
    }

    public String getCreated() {
        return created;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public int getStatus() {
        return status;
    }

    public int getTitle() {
        return title;
    }

    public String getUpdated() {
        return updated;
    }

    public String getUser_mail() {
        return user_mail;
    }

    /**
     * Changes only this object. Nothing here sends the new status anywhere.
     */
    public void setStatus(int status) {
        this.status = status;
    }
}
