/*
 * Gson model of the news feed's top level, a single data list.
 */
package com.meldero.earndoge.model.news;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The news.json feed: a list of news items.
 */
@Keep
public class New {

    @SerializedName("data")
    private List<Data> data;

    /**
     * Returns the stored list, never null, so callers can add items to a new New.
     */
    public List<Data> getData() {
        // Lazy creation means a feed with no data key reads as an empty list rather than null.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
