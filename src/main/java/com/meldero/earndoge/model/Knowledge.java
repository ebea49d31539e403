/*
 * Plain data holder for one knowledge entry read from JSON by Gson: each field is filled from the
 * key named in its SerializedName, and the getters and setters only read and write those fields,
 * with no checks or conversion.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Knowledge {

    /**
     * English and Turkish texts sit side by side; nothing here picks one, so the caller decides
     * which getter to read.
     */
    @SerializedName("description_en")
    private String description_en;
    @SerializedName("description_tr")
    private String description_tr;
    @SerializedName("title_en")
    private String title_en;
    @SerializedName("title_tr")
    private String title_tr;
    /**
     * Kept as the raw long from the JSON; no unit or time zone is applied here.
     */
    @SerializedName("date")
    private long date;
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

    public String getTitle_en() {
        return title_en;
    }

    public String getTitle_tr() {
        return title_tr;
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

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public void setTitle_tr(String title_tr) {
        this.title_tr = title_tr;
    }
}
