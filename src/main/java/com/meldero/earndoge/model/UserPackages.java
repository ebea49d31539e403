/*
 * Describes one package owned by a user as Gson reads it: price, purchase time, mining start and
 * end, expiry, links to the user and the package by number, and a status code. Accessors only move
 * values in and out of fields.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Keep leaves the class and its field names intact under shrinking, so Gson's reflective mapping
 * still works.
 */
@Keep
public class UserPackages {

    /**
     * Held as a double, separate from the float price in Packages; no conversion between the two
     * happens here.
     */
    @SerializedName("buy_price")
    private double buy_price;
    /**
     * current_date has no SerializedName key, unlike every other field here and unlike PremiumLog's
     * current_date. Only setCurrent_date changes it in this class.
     */
    private long current_date;
    @SerializedName("buy_date")
    private long buy_date;
    /**
     * Mining start, mining end and expire_date are independent longs; the class checks no order
     * among them and never compares them with current_date.
     */
    @SerializedName("mining_end_date")
    private long mining_end_date;
    @SerializedName("mining_start_date")
    private long mining_start_date;
    @SerializedName("expire_date")
    private long expire_date;
    @SerializedName("user_id")
    private int user_id;
    @SerializedName("id")
    private int id;
    /**
     * A package number only; matching it to a Packages entry is left to callers.
     */
    @SerializedName("package_id")
    private int package_id;
    /**
     * A raw int; no constants here name its values.
     */
    @SerializedName("status")
    private int status;

    public long getBuy_date() {
        return buy_date;
    }

    public double getBuy_price() {
        return buy_price;
    }

    public long getCurrent_date() {
        return current_date;
    }

    public long getExpire_date() {
        return expire_date;
    }

    public int getId() {
        return id;
    }

    public long getMining_end_date() {
        return mining_end_date;
    }

    public long getMining_start_date() {
        return mining_start_date;
    }

    public int getPackage_id() {
        return package_id;
    }

    public int getStatus() {
        return status;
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

    public void setExpire_date(long expire_date) {
        this.expire_date = expire_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMining_end_date(long mining_end_date) {
        this.mining_end_date = mining_end_date;
    }

    public void setMining_start_date(long mining_start_date) {
        this.mining_start_date = mining_start_date;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
