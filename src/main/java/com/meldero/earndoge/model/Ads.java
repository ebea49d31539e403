/*
 * Holds one ad record as Gson fills it from JSON. Each private field is bound by @SerializedName
 * to a snake_case key, and the public getters and setters read and write those fields directly,
 * with no checks or conversion. The class picks no text variant and does not decide whether the ad
 * is current, so callers make those choices from the raw values.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Ads {
    @SerializedName("color")
    private String color;
    /**
     * end_date and start_date are plain longs that nothing here compares. A record whose end comes
     * before its start is stored as given, and an absent key leaves 0.
     */
    @SerializedName("end_date")
    private long end_date;
    @SerializedName("icon")
    private String icon;
    @SerializedName("id")
    private int id;
    /**
     * price is a double, so it holds binary fractions: 0.1 is stored as the nearest double, not
     * exactly 0.1, and summing several prices can build up small errors.
     */
    @SerializedName("price")
    private double price;
    @SerializedName("start_date")
    private long start_date;
    /**
     * status is kept as the raw int from the JSON, and this class gives its values no meaning.
     */
    @SerializedName("status")
    private int status;
    /**
     * Each text comes as an _en and _tr pair. Either one may be null when its key is absent, and
     * nothing here falls back from one to the other.
     */
    @SerializedName("text_one_en")
    private String text_one_en;
    @SerializedName("text_one_tr")
    private String text_one_tr;
    @SerializedName("text_telegram_en")
    private String text_telegram_en;
    @SerializedName("text_telegram_tr")
    private String text_telegram_tr;
    @SerializedName("text_three_en")
    private String text_three_en;
    @SerializedName("text_three_tr")
    private String text_three_tr;
    @SerializedName("text_two_en")
    private String text_two_en;
    @SerializedName("text_two_tr")
    private String text_two_tr;
    @SerializedName("title_en")
    private String title_en;
    @SerializedName("title_tr")
    private String title_tr;
    /**
     * Both URLs are plain strings that nothing here parses or checks. An absent key leaves null,
     * which a caller must handle before opening the URL.
     */
    @SerializedName("url_ads")
    private String url_ads;
    @SerializedName("url_telegram")
    private String url_telegram;

    public String getColor() {
        return color;
    }

    public long getEnd_date() {
        return end_date;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public double getPrice() {
        return price;
    }

    public long getStart_date() {
        return start_date;
    }

    public int getStatus() {
        return status;
    }

    public String getText_one_en() {
        return text_one_en;
    }

    public String getText_one_tr() {
        return text_one_tr;
    }

    public String getText_telegram_en() {
        return text_telegram_en;
    }

    public String getText_telegram_tr() {
        return text_telegram_tr;
    }

    public String getText_three_en() {
        return text_three_en;
    }

    public String getText_three_tr() {
        return text_three_tr;
    }

    public String getText_two_en() {
        return text_two_en;
    }

    public String getText_two_tr() {
        return text_two_tr;
    }

    public String getTitle_en() {
        return title_en;
    }

    public String getTitle_tr() {
        return title_tr;
    }

    public String getUrl_ads() {
        return url_ads;
    }

    public String getUrl_telegram() {
        return url_telegram;
    }

    /**
     * Setters store their argument unchanged, including null for the String fields, so the
     * matching getter reads back exactly what was set.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setEnd_date(long end_date) {
        this.end_date = end_date;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setStart_date(long start_date) {
        this.start_date = start_date;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setText_one_en(String text_one_en) {
        this.text_one_en = text_one_en;
    }

    public void setText_one_tr(String text_one_tr) {
        this.text_one_tr = text_one_tr;
    }

    public void setText_telegram_en(String text_telegram_en) {
        this.text_telegram_en = text_telegram_en;
    }

    public void setText_telegram_tr(String text_telegram_tr) {
        this.text_telegram_tr = text_telegram_tr;
    }

    public void setText_three_en(String text_three_en) {
        this.text_three_en = text_three_en;
    }

    public void setText_three_tr(String text_three_tr) {
        this.text_three_tr = text_three_tr;
    }

    public void setText_two_en(String text_two_en) {
        this.text_two_en = text_two_en;
    }

    public void setText_two_tr(String text_two_tr) {
        this.text_two_tr = text_two_tr;
    }

    public void setTitle_en(String title_en) {
        this.title_en = title_en;
    }

    public void setTitle_tr(String title_tr) {
        this.title_tr = title_tr;
    }

    public void setUrl_ads(String url_ads) {
        this.url_ads = url_ads;
    }

    public void setUrl_telegram(String url_telegram) {
        this.url_telegram = url_telegram;
    }
}
