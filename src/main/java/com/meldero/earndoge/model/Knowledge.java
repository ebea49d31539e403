package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import y9.c_2;

@Keep
public class Knowledge {

    @c_2("description_en")
    private String description_en;
    @c_2("description_tr")
    private String description_tr;
    @c_2("title_en")
    private String title_en;
    @c_2("title_tr")
    private String title_tr;
    /**
     * date and id are primitives, so they read 0 when never set.
     */
    @c_2("date")
    private long date;
    @c_2("id")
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
