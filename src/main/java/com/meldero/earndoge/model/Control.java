/*
 * Holds a Gson-mapped pair of _en and _tr texts alongside a boolean tf, all exposed through plain
 * getters and setters.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Control {
    @SerializedName("text_en")
    private String text_en;

    @SerializedName("text_tr")
    private String text_tr;

    /**
     * tf stays false when its key is absent, and its getter uses the isX form that Java uses for
     * booleans.
     */
    @SerializedName("tf")
    private boolean tf;

    public String getText_en() {
        return text_en;
    }

    public String getText_tr() {
        return text_tr;
    }

    public boolean isTf() {
        return tf;
    }

    public void setText_en(String text_en) {
        this.text_en = text_en;
    }

    public void setText_tr(String text_tr) {
        this.text_tr = text_tr;
    }

    public void setTf(boolean tf) {
        this.tf = tf;
    }
}
