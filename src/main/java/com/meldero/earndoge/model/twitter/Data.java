/*
 * Gson model of one tweet, with its counters in a nested PublicMetrics object.
 */
package com.meldero.earndoge.model.twitter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one tweet. created_at is an ISO-8601 time.
 */
@Keep
public class Data {

    @SerializedName("author_id")
    private String author_id;
    @SerializedName("created_at")
    private String created_at;
    @SerializedName("id")
    private String id;
    /**
     * The nested metrics object. It is null when the JSON has no public_metrics key.
     */
    @SerializedName("public_metrics")
    private PublicMetrics public_metrics;
    @SerializedName("text")
    private String text;

    public String getCreated_at() {
        return created_at;
    }

    public PublicMetrics getPublic_metrics() {
        return public_metrics;
    }

    public String getText() {
        return text;
    }
}
