/*
 * Gson model of one item of the news feed, read through getters after parsing. @Keep and
 * @SerializedName keep the JSON keys bound to these fields when the app is shrunk.
 */
package com.meldero.earndoge.model.news;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * A news item. url opens the item's page; published_at is an ISO-8601 time.
 */
@Keep
public class Data {

    @SerializedName("description")
    private String description;

    /**
     * An int, so a missing key leaves it at 0.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("image")
    private String image;

    /**
     * Kept as the raw String. Parsing it into a time is left to the reader.
     */
    @SerializedName("published_at")
    private String published_at;

    @SerializedName("source")
    private String source;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public String getPublished_at() {
        return published_at;
    }

    public String getSource() {
        return source;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
