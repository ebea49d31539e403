package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SparklineIn7d {

    @SerializedName("price")
    private float[] price;

    /**
     * Returns the stored array itself, not a copy, so writes by callers change this object. Null
     * until set.
     */
    public float[] getPrice() {
        return price;
    }

    public void setPrice(float[] price) {
        this.price = price;
    }
}
