/*
 * Gson model of a tweet list reply, holding the tweets and a meta object.
 */
package com.meldero.earndoge.model.twitter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a Twitter API tweet list: the tweets and the paging metadata.
 */
@Keep
public class Tweets {

    @SerializedName("data")
    private List<Data> data;
    @SerializedName("meta")
    private Meta meta;

    /**
     * Never null: a missing data key gives an empty list.
     */
    public List<Data> getData() {
        // The created list is stored, so later calls return the same instance.
        if (data == null) {
            data = new ArrayList<>();
        }
        return data;
    }
}
