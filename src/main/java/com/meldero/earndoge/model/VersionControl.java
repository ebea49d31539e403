/*
 * Holds the app's version and status settings as parsed by Gson from JSON, with every field bound
 * to the @SerializedName key of the same name. It combines an int status, an id and two int
 * version codes with text for maintenance, must-update and new-update messages, each kept as an
 * _en and a _tr variant, plus a general title, text and link. The accessors only read and write
 * fields, with one exception: getControl fills in a missing Control so that callers never receive
 * null.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class VersionControl {

    /**
     * Gson leaves any key absent from the JSON at its Java default, so a missing app_status, id or
     * version code reads as 0 and a missing string reads as null.
     */
    @SerializedName("app_status")
    private int app_status;
    /**
     * This field can still be null after parsing when the key is absent or null, so read it
     * through getControl rather than directly.
     */
    @SerializedName("control")
    private Control control;
    @SerializedName("id")
    private int id;
    @SerializedName("link")
    private String link;
    /**
     * Maintenance, must-update and new-update messages each have a title and a description, and
     * each of those is stored under both an _en and a _tr key; nothing in this class chooses
     * between the two, so the caller picks the variant.
     */
    @SerializedName("maintenance_description_en")
    private String maintenance_description_en;
    @SerializedName("maintenance_description_tr")
    private String maintenance_description_tr;
    @SerializedName("maintenance_title_en")
    private String maintenance_title_en;
    @SerializedName("maintenance_title_tr")
    private String maintenance_title_tr;
    /**
     * min_version_code and new_version_code are independent ints; this class never compares them
     * with each other or with any installed version.
     */
    @SerializedName("min_version_code")
    private int min_version_code;
    @SerializedName("must_update_description_en")
    private String must_update_description_en;
    @SerializedName("must_update_description_tr")
    private String must_update_description_tr;
    @SerializedName("must_update_title_en")
    private String must_update_title_en;
    @SerializedName("must_update_title_tr")
    private String must_update_title_tr;
    @SerializedName("new_update_description_en")
    private String new_update_description_en;
    @SerializedName("new_update_description_tr")
    private String new_update_description_tr;
    @SerializedName("new_update_title_en")
    private String new_update_title_en;
    @SerializedName("new_update_title_tr")
    private String new_update_title_tr;
    /**
     * new_version_name is a separate string, and neither value is derived from the other here.
     */
    @SerializedName("new_version_code")
    private int new_version_code;
    @SerializedName("new_version_name")
    private String new_version_name;
    /**
     * text and title follow the same _en/_tr pattern, while link has only a single value.
     */
    @SerializedName("text_en")
    private String text_en;
    @SerializedName("text_tr")
    private String text_tr;
    @SerializedName("title_en")
    private String title_en;
    @SerializedName("title_tr")
    private String title_tr;

    public int getApp_status() {
        return app_status;
    }

    /**
     * A null control is replaced with a new Control that is kept in the field, so this getter
     * never returns null and repeated calls return the same object until setControl replaces it.
     */
    public Control getControl() {
        if (control == null) {
            control = new Control();
        }
        return control;
    }

    public int getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getMaintenance_description_en() {
        return maintenance_description_en;
    }

    public String getMaintenance_description_tr() {
        return maintenance_description_tr;
    }

    public String getMaintenance_title_en() {
        return maintenance_title_en;
    }

    public String getMaintenance_title_tr() {
        return maintenance_title_tr;
    }

    public int getMin_version_code() {
        return min_version_code;
    }

    public String getMust_update_description_en() {
        return must_update_description_en;
    }

    public String getMust_update_description_tr() {
        return must_update_description_tr;
    }

    public String getMust_update_title_en() {
        return must_update_title_en;
    }

    public String getMust_update_title_tr() {
        return must_update_title_tr;
    }

    public String getNew_update_description_en() {
        return new_update_description_en;
    }

    public String getNew_update_description_tr() {
        return new_update_description_tr;
    }

    public String getNew_update_title_en() {
        return new_update_title_en;
    }

    public String getNew_update_title_tr() {
        return new_update_title_tr;
    }

    public int getNew_version_code() {
        return new_version_code;
    }

    public String getNew_version_name() {
        return new_version_name;
    }

    public String getText_en() {
        return text_en;
    }

    public String getText_tr() {
        return text_tr;
    }

    public String getTitle_en() {
        return title_en;
    }

    public String getTitle_tr() {
        return title_tr;
    }

    public void setApp_status(int app_status) {
        this.app_status = app_status;
    }

    /**
     * Null is accepted here, in which case the next getControl call creates and stores a fresh
     * Control.
     */
    public void setControl(Control control) {
        this.control = control;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setMaintenance_description_en(String maintenance_description_en) {
        this.maintenance_description_en = maintenance_description_en;
    }

    public void setMaintenance_description_tr(String maintenance_description_tr) {
        this.maintenance_description_tr = maintenance_description_tr;
    }

    public void setMaintenance_title_en(String maintenance_title_en) {
        this.maintenance_title_en = maintenance_title_en;
    }

    public void setMaintenance_title_tr(String maintenance_title_tr) {
        this.maintenance_title_tr = maintenance_title_tr;
    }

    public void setMin_version_code(int min_version_code) {
        this.min_version_code = min_version_code;
    }

    public void setMust_update_description_en(String must_update_description_en) {
        this.must_update_description_en = must_update_description_en;
    }

    public void setMust_update_description_tr(String must_update_description_tr) {
        this.must_update_description_tr = must_update_description_tr;
    }

    public void setMust_update_title_en(String must_update_title_en) {
        this.must_update_title_en = must_update_title_en;
    }

    public void setMust_update_title_tr(String must_update_title_tr) {
        this.must_update_title_tr = must_update_title_tr;
    }

    public void setNew_update_description_en(String new_update_description_en) {
        this.new_update_description_en = new_update_description_en;
    }

    public void setNew_update_description_tr(String new_update_description_tr) {
        this.new_update_description_tr = new_update_description_tr;
    }

    public void setNew_update_title_en(String new_update_title_en) {
        this.new_update_title_en = new_update_title_en;
    }

    public void setNew_update_title_tr(String new_update_title_tr) {
        this.new_update_title_tr = new_update_title_tr;
    }

    public void setNew_version_code(int new_version_code) {
        this.new_version_code = new_version_code;
    }

    public void setNew_version_name(String new_version_name) {
        this.new_version_name = new_version_name;
    }

    public void setText_en(String text_en) {
        this.text_en = text_en;
    }

    public void setText_tr(String text_tr) {
        this.text_tr = text_tr;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public void setTitle_tr(String title_tr) {
        this.title_tr = title_tr;
    }
}
