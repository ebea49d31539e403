/*
 * Holds one payment notification record as Gson reads it from JSON: balances and amount as
 * doubles, three status times as longs, transaction text, and numeric links to a user and a
 * ticket. Accessors only read and write the fields, with no validation, rounding or arithmetic
 * between them.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PaymentNotification {

    /**
     * after_balance, before_balance and amount_paid are stored separately; no method here derives
     * one from the others.
     */
    @SerializedName("after_balance")
    private double after_balance;
    @SerializedName("before_balance")
    private double before_balance;
    @SerializedName("amount_paid")
    private double amount_paid;
    /**
     * created, declined and confirmed are separate longs. An absent JSON key leaves its field at
     * 0, and nothing here stops both declined and confirmed from being set.
     */
    @SerializedName("created")
    private long created;
    @SerializedName("declined")
    private long declined;
    @SerializedName("confirmed")
    private long confirmed;
    @SerializedName("tx_id")
    private String tx_id;
    /**
     * Unlike the three long times, payment_date is kept as text and is never parsed here.
     */
    @SerializedName("payment_date")
    private String payment_date;
    @SerializedName("sender_wallet")
    private String sender_wallet;
    /**
     * user_id and ticket_id are bare numbers; no object is held or looked up from them.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("ticket_id")
    private int ticket_id;

    public double getAfter_balance() {
        return after_balance;
    }

    public double getAmount_paid() {
        return amount_paid;
    }

    public double getBefore_balance() {
        return before_balance;
    }

    public long getConfirmed() {
        return confirmed;
    }

    public long getCreated() {
        return created;
    }

    public long getDeclined() {
        return declined;
    }

    public int getId() {
        return id;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public String getSender_wallet() {
        return sender_wallet;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public String getTx_id() {
        return tx_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAfter_balance(double after_balance) {
        this.after_balance = after_balance;
    }

    public void setAmount_paid(double amount_paid) {
        this.amount_paid = amount_paid;
    }

    public void setBefore_balance(double before_balance) {
        this.before_balance = before_balance;
    }

    public void setConfirmed(long confirmed) {
        this.confirmed = confirmed;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setDeclined(long declined) {
        this.declined = declined;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    public void setSender_wallet(String sender_wallet) {
        this.sender_wallet = sender_wallet;
    }

    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
    }

    public void setTx_id(String tx_id) {
        this.tx_id = tx_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
