/*
 * Holds one referral link as Gson reads it from JSON: who referred whom, how much has been earned
 * and the thresholds involved, the referred user's email status, creation and update times, and a
 * status code. Every accessor is a straight read or write of one field.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Referrals {

    /**
     * earn, referred_minimum_earn_doge and referred_user_earn_doge are stored separately; no
     * method compares the user's earnings with the minimum.
     */
    @SerializedName("earn")
    private double earn;
    @SerializedName("referred_minimum_earn_doge")
    private double referred_minimum_earn_doge;
    @SerializedName("referred_user_earn_doge")
    private double referred_user_earn_doge;
    /**
     * Two email fields exist with different types: this long and the int referred_email_confirm.
     * Each is filled from its own key, and nothing keeps them in step.
     */
    @SerializedName("referred_user_confirm_email")
    private long referred_user_confirm_email;
    @SerializedName("created")
    private long created;
    /**
     * created and updated are raw longs; updated is never set from created or from the clock here.
     */
    @SerializedName("updated")
    private long updated;
    @SerializedName("referred_username")
    private String referred_username;
    @SerializedName("id")
    private int id;
    @SerializedName("referred_email_confirm")
    private int referred_email_confirm;
    /**
     * referrer_id and referred_id name two users by number only; no check stops them from being
     * equal.
     */
    @SerializedName("referrer_id")
    private int referrer_id;
    @SerializedName("referred_id")
    private int referred_id;
    /**
     * A raw int code with no named constants here; an absent key reads as 0.
     */
    @SerializedName("status")
    private int status;

    public long getCreated() {
        return created;
    }

    public double getEarn() {
        return earn;
    }

    public int getId() {
        return id;
    }

    public int getReferred_email_confirm() {
        return referred_email_confirm;
    }

    public int getReferred_id() {
        return referred_id;
    }

    public double getReferred_minimum_earn_doge() {
        return referred_minimum_earn_doge;
    }

    public long getReferred_user_confirm_email() {
        return referred_user_confirm_email;
    }

    public double getReferred_user_earn_doge() {
        return referred_user_earn_doge;
    }

    public String getReferred_username() {
        return referred_username;
    }

    public int getReferrer_id() {
        return referrer_id;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdated() {
        return updated;
    }

    public void setCreated(long created) {
        this.created = created;
    }

    public void setEarn(double earn) {
        this.earn = earn;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReferred_email_confirm(int referred_email_confirm) {
        this.referred_email_confirm = referred_email_confirm;
    }

    public void setReferred_id(int referred_id) {
        this.referred_id = referred_id;
    }

    public void setReferred_minimum_earn_doge(double referred_minimum_earn_doge) {
        this.referred_minimum_earn_doge = referred_minimum_earn_doge;
    }

    public void setReferred_user_confirm_email(long referred_user_confirm_email) {
        this.referred_user_confirm_email = referred_user_confirm_email;
    }

    public void setReferred_user_earn_doge(double referred_user_earn_doge) {
        this.referred_user_earn_doge = referred_user_earn_doge;
    }

    public void setReferred_username(String referred_username) {
        this.referred_username = referred_username;
    }

    public void setReferrer_id(int referrer_id) {
        this.referrer_id = referrer_id;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdated(long updated) {
        this.updated = updated;
    }
}
