/*
 * Wraps one float array from the JSON key price; the getter returns the stored array itself, not a
 * copy.
 */
package com.meldero.earndoge.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Keep
public class SparklineIn7d implements Serializable {

    @SerializedName("price")
    private float[] price;

    public float[] getPrice() {
        return price;
    }

    public void setPrice(float[] price) {
        this.price = price;
    }
}
