/*
 * Holds one announcement as Gson reads it from JSON, binding each field to its key by
 * @SerializedName: a long date, an int id, and the description as a paired _en and _tr string, all
 * passed through plain getters and setters.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Announcements {

    @SerializedName("date")
    private long date;

    /**
     * Either description may be null when its key is absent, and nothing here falls back from one
     * to the other.
     */
    @SerializedName("description_en")
    private String description_en;

    @SerializedName("description_tr")
    private String description_tr;

    @SerializedName("id")
    private int id;

    public long getDate() {
        return date;
    }

    public String getDescription_en() {
        return description_en;
    }

    public String getDescription_tr() {
        return description_tr;
    }

    public int getId() {
        return id;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDescription_en(String description_en) {
        this.description_en = description_en;
    }

    public void setDescription_tr(String description_tr) {
        this.description_tr = description_tr;
    }

    public void setId(int id) {
        this.id = id;
    }
}
