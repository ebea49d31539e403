/*
 * Holds one ban entry that Gson fills from JSON through the @SerializedName keys. It stores the
 * user_id the ban applies to, its own id, a reason, a description, and a start and end kept as
 * longs. The getters and setters pass these values through with no checks.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class BanLog {

    @SerializedName("ban_description")
    private String ban_description;

    /**
     * Nothing here checks that ban_end_date falls after ban_start_date or decides whether a ban is
     * still running. Callers compare these longs themselves.
     */
    @SerializedName("ban_end_date")
    private long ban_end_date;

    @SerializedName("ban_reason")
    private String ban_reason;

    @SerializedName("ban_start_date")
    private long ban_start_date;

    @SerializedName("id")
    private int id;

    @SerializedName("user_id")
    private int user_id;

    public String getBan_description() {
        return ban_description;
    }

    public long getBan_end_date() {
        return ban_end_date;
    }

    public String getBan_reason() {
        return ban_reason;
    }

    public long getBan_start_date() {
        return ban_start_date;
    }

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setBan_description(String ban_description) {
        this.ban_description = ban_description;
    }

    public void setBan_end_date(long ban_end_date) {
        this.ban_end_date = ban_end_date;
    }

    public void setBan_reason(String ban_reason) {
        this.ban_reason = ban_reason;
    }

    public void setBan_start_date(long ban_start_date) {
        this.ban_start_date = ban_start_date;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
