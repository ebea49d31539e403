/*
 * Stores one premium purchase record from JSON: a price as a double, purchase, end and server time
 * values as longs, and record and user ids. Getters and setters pass values through unchanged.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PremiumLog {

    /**
     * Read as a double, so a JSON number with a fraction keeps its fraction; an absent key leaves
     * 0.
     */
    @SerializedName("buy_price")
    private double buy_price;
    /**
     * current_date is mapped here, unlike the same-named field in UserPackages, which has no SerializedName
     * key.
     */
    @SerializedName("current_date")
    private long current_date;
    /**
     * buy_date and end_date are independent; no method checks that end_date comes after buy_date
     * or computes a remaining time from current_date.
     */
    @SerializedName("buy_date")
    private long buy_date;
    @SerializedName("end_date")
    private long end_date;
    @SerializedName("id")
    private int id;
    /**
     * A user number only; no Users object is linked.
     */
    @SerializedName("user_id")
    private int user_id;

    public long getBuy_date() {
        return buy_date;
    }

    public double getBuy_price() {
        return buy_price;
    }

    public long getCurrent_date() {
        return current_date;
    }

    public long getEnd_date() {
        return end_date;
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setBuy_date(long buy_date) {
        this.buy_date = buy_date;
    }

    public void setBuy_price(double buy_price) {
        this.buy_price = buy_price;
    }

    public void setCurrent_date(long current_date) {
        this.current_date = current_date;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
