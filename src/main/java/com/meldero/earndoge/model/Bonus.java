/*
 * Holds one bonus record mapped by Gson from JSON: the user_id, the bonus amount, the balance
 * before and after it, a long date and its id. Each value is read and written through plain
 * getters and setters.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Bonus {
    /**
     * Nothing here checks that after_balance equals before_balance plus bonus. Because these are
     * doubles, an exact check can fail: 0.1 + 0.2 gives 0.30000000000000004, not 0.3.
     */
    @SerializedName("after_balance")
    private double after_balance;

    @SerializedName("before_balance")
    private double before_balance;

    @SerializedName("bonus")
    private double bonus;

    @SerializedName("date")
    private long date;

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int user_id;

    public double getAfter_balance() {
        return after_balance;
    }

    public double getBefore_balance() {
        return before_balance;
    }

    public double getBonus() {
        return bonus;
    }

    public long getDate() {
        return date;
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setAfter_balance(double after_balance) {
        this.after_balance = after_balance;
    }

    public void setBefore_balance(double before_balance) {
        this.before_balance = before_balance;
    }

    public void setBonus(double bonus) {
        this.bonus = bonus;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
