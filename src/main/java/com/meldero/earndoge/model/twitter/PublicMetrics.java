/*
 * Holds four int counters for likes, quotes, replies and retweets, parsed by Gson from JSON. It
 * exposes plain getters and setters and has no logic.
 */
package com.meldero.earndoge.model.twitter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class PublicMetrics {

    /**
     * Each counter is an int, capped at 2147483647, and an absent key reads as 0. Because of this,
     * a real zero cannot be told apart from a missing count.
     */
    @SerializedName("like_count")
    private int like_count;
    @SerializedName("quote_count")
    private int quote_count;
    @SerializedName("reply_count")
    private int reply_count;
    @SerializedName("retweet_count")
    private int retweet_count;

    public int getLike_count() {
        return like_count;
    }

    public int getQuote_count() {
        return quote_count;
    }

    public int getReply_count() {
        return reply_count;
    }

    public int getRetweet_count() {
        return retweet_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public void setQuote_count(int quote_count) {
        this.quote_count = quote_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public void setRetweet_count(int retweet_count) {
        this.retweet_count = retweet_count;
    }
}
