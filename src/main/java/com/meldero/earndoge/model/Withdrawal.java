/*
 * Carries one withdrawal record parsed by Gson from JSON, with each field bound to its matching
 * @SerializedName key. It holds the doge amounts before and after, the requested quantity, three
 * long values named created, confirmed and declined, several int ids, and the tx_id and
 * user_wallet strings. The getters and setters do no checks or conversions.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Withdrawal {

    /**
     * Each amount is stored exactly as given, and none is computed from the others. Because they
     * are doubles, sums can show rounding; for example, 0.1 + 0.2 gives 0.30000000000000004.
     */
    @SerializedName("after_doge")
    private double after_doge;
    @SerializedName("before_doge")
    private double before_doge;
    /**
     * These are longs, so values larger than the int range still fit, and a key missing from the
     * JSON leaves 0.
     */
    @SerializedName("confirmed")
    private long confirmed;
    @SerializedName("created")
    private long created;
    @SerializedName("declined")
    private long declined;
    @SerializedName("id")
    private int id;
    @SerializedName("requested_doge_quantity")
    private double requested_doge_quantity;
    @SerializedName("ticket_id")
    private int ticket_id;
    /**
     * The string fields stay null when the JSON omits them, whereas the numeric fields fall back
     * to 0.
     */
    @SerializedName("tx_id")
    private String tx_id;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("user_wallet")
    private String user_wallet;

    public double getAfter_doge() {
        return after_doge;
    }

    public double getBefore_doge() {
        return before_doge;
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

    public double getRequested_doge_quantity() {
        return requested_doge_quantity;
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

    public String getUser_wallet() {
        return user_wallet;
    }

    public void setAfter_doge(double after_doge) {
        this.after_doge = after_doge;
    }

    public void setBefore_doge(double before_doge) {
        this.before_doge = before_doge;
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

    public void setRequested_doge_quantity(double requested_doge_quantity) {
        this.requested_doge_quantity = requested_doge_quantity;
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

    public void setUser_wallet(String user_wallet) {
        this.user_wallet = user_wallet;
    }
}
