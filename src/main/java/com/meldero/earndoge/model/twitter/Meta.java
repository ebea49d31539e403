/*
 * Holds four values from a response's meta block as parsed by Gson: three strings named newest_id,
 * next_token and oldest_id, plus an int result_count. It has only plain accessors and no logic.
 */
package com.meldero.earndoge.model.twitter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Meta {

    /**
     * The ids are kept as strings rather than numbers, so a value of any length keeps every digit
     * exactly as sent.
     */
    @SerializedName("newest_id")
    private String newest_id;
    /**
     * Any of these strings is null when its key is absent.
     */
    @SerializedName("next_token")
    private String next_token;
    @SerializedName("oldest_id")
    private String oldest_id;
    @SerializedName("result_count")
    private int result_count;

    public String getNewest_id() {
        return newest_id;
    }

    public String getNext_token() {
        return next_token;
    }

    public String getOldest_id() {
        return oldest_id;
    }

    public int getResult_count() {
        return result_count;
    }

    public void setNewest_id(String newest_id) {
        this.newest_id = newest_id;
    }

    public void setNext_token(String next_token) {
        this.next_token = next_token;
    }

    public void setOldest_id(String oldest_id) {
        this.oldest_id = oldest_id;
    }

    public void setResult_count(int result_count) {
        this.result_count = result_count;
    }
}
